/*
 * A read-only view of a contract's detail response. objectFromData parses a JSON string with Gson
 * into this object and its static nested beans, and the getters only return what was parsed. There
 * are no setters or constructors, so reflection is the only writer, and any key the JSON omits
 * leaves its field null, 0 or false. No method here interprets the numeric codes; the nested
 * classes only carry values.
 */
package com.evvaren.housekeeper.bean.contract;

import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A contract's details: header, signers, fees, tax, invoices, related contracts and files.
 */
public class ContractDetailBean implements Serializable {

    /**
     * Progress values are ints with no range enforced here; a response that omits them leaves 0.
     */
    private int moneyProgress;
    private int billProgress;
    private ContractHeaderBean contractHeader;
    private ContractSignerBean contractSigner;
    private List<ProjectListBean> projectList;
    private List<String> sealTypeList;
    private List<TaxListBean> taxList;
    private List<VatInfoListBean> vatInfoList;
    private List<RelevanceListBean> relevanceList;
    private List<FileListBean> fileList;
    private List<AttachmentListBean> attachmentList;

    /**
     * Builds a new Gson on every call. Null input returns null, malformed JSON throws
     * JsonSyntaxException, and keys that match no field are ignored. The nested beans are static
     * classes, so Gson can create them without an outer instance.
     */
    public static ContractDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, ContractDetailBean.class);
    }

    public int getMoneyProgress() {
        return moneyProgress;
    }

    public int getBillProgress() {
        return billProgress;
    }

    public ContractHeaderBean getContractHeader() {
        return contractHeader;
    }

    public ContractSignerBean getContractSigner() {
        return contractSigner;
    }

    /**
     * Lists are returned as the parsed instances, not copies, so changing one changes this bean;
     * an absent list is null, not empty.
     */
    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public List<String> getSealTypeList() {
        return sealTypeList;
    }

    public List<TaxListBean> getTaxList() {
        return taxList;
    }

    public List<VatInfoListBean> getVatInfoList() {
        return vatInfoList;
    }

    public List<RelevanceListBean> getRelevanceList() {
        return relevanceList;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * contractCreateType: 1 drafted, 2 changed, 3 imported; contractNature: 1 payment, 2 receipt;
     * auditStatus as in the contract list (4 cancelled).
     */
    public static class ContractHeaderBean implements Serializable {
        /**
         * Header fields come straight from the JSON: text fields are null and ints 0 when their
         * key is absent.
         */
        private String contractName;
        private String contractNum;
        private int contractCreateType;
        private String ctmUrl;
        private String contractSubject;
        private int contractNature;
        /**
         * Separate text from the server; nothing here derives it from contractNature, so the two
         * can disagree.
         */
        private String contractNatureDescr;
        private String contractStatus;
        private String contractWay;
        private String inchargeDepartment;
        private String inchargeName;
        private String signingDate;
        private String contractPeriodFrom;
        private String contractPeriodTo;
        private String createName;
        private String createTime;
        private String supplement;
        private String costSubject;
        /**
         * Reads false both when the server sent false and when the key was absent.
         */
        private boolean standardContract;
        /**
         * Reads 0 when absent. cancelReason is a separate field that nothing here ties to status
         * 4.
         */
        private int auditStatus;
        private String cancelReason;

        public String getContractName() {
            return contractName;
        }

        public String getContractNum() {
            return contractNum;
        }

        public int getContractCreateType() {
            return contractCreateType;
        }

        public String getCtmUrl() {
            return ctmUrl;
        }

        public String getContractSubject() {
            return contractSubject;
        }

        public int getContractNature() {
            return contractNature;
        }

        public String getContractNatureDescr() {
            return contractNatureDescr;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public String getContractWay() {
            return contractWay;
        }

        public String getInchargeDepartment() {
            return inchargeDepartment;
        }

        public String getInchargeName() {
            return inchargeName;
        }

        public String getSigningDate() {
            return signingDate;
        }

        public String getContractPeriodFrom() {
            return contractPeriodFrom;
        }

        public String getContractPeriodTo() {
            return contractPeriodTo;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSupplement() {
            return supplement;
        }

        public String getCostSubject() {
            return costSubject;
        }

        public boolean isStandardContract() {
            return standardContract;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCancelReason() {
            return cancelReason;
        }
    }

    /** The parties A, B and C, the payee's account, the price and the contract file (0: online). */
    public static class ContractSignerBean implements Serializable {
        /**
         * 0 marks an online file, but an omitted key also reads 0, so an absent value looks like
         * an online file.
         */
        private long contractFileId;
        /**
         * An exact decimal, null when absent. Compare amounts with compareTo, because equals also
         * compares scale: 2.0 and 2.00 are not equal.
         */
        private BigDecimal contactPrice;
        private boolean taxInclude;
        /**
         * Parties A, B and C each have the same seven text fields; a party missing from the JSON
         * leaves all seven null.
         */
        private String signerA, legalPersonA, addressA, zipCodeA, contactA, contactPhoneA, faxA;
        private String signerB, legalPersonB, addressB, zipCodeB, contactB, contactPhoneB, faxB;
        private String signerC, legalPersonC, addressC, zipCodeC, contactC, contactPhoneC, faxC;
        /**
         * The payee fields are independent text, each null when absent.
         */
        private String payeeCompany, payeeBank, payeeAccount;

        public long getContractFileId() {
            return contractFileId;
        }

        public BigDecimal getContactPrice() {
            return contactPrice;
        }

        public boolean isTaxInclude() {
            return taxInclude;
        }

        public String getSignerA() {
            return signerA;
        }

        public String getLegalPersonA() {
            return legalPersonA;
        }

        public String getAddressA() {
            return addressA;
        }

        public String getZipCodeA() {
            return zipCodeA;
        }

        public String getContactA() {
            return contactA;
        }

        public String getContactPhoneA() {
            return contactPhoneA;
        }

        public String getFaxA() {
            return faxA;
        }

        public String getSignerB() {
            return signerB;
        }

        public String getLegalPersonB() {
            return legalPersonB;
        }

        public String getAddressB() {
            return addressB;
        }

        public String getZipCodeB() {
            return zipCodeB;
        }

        public String getContactB() {
            return contactB;
        }

        public String getContactPhoneB() {
            return contactPhoneB;
        }

        public String getFaxB() {
            return faxB;
        }

        public String getSignerC() {
            return signerC;
        }

        public String getLegalPersonC() {
            return legalPersonC;
        }

        public String getAddressC() {
            return addressC;
        }

        public String getZipCodeC() {
            return zipCodeC;
        }

        public String getContactC() {
            return contactC;
        }

        public String getContactPhoneC() {
            return contactPhoneC;
        }

        public String getFaxC() {
            return faxC;
        }

        public String getPayeeCompany() {
            return payeeCompany;
        }

        public String getPayeeBank() {
            return payeeBank;
        }

        public String getPayeeAccount() {
            return payeeAccount;
        }
    }

    public static class ProjectListBean implements Serializable {
        private String projectName;

        public String getProjectName() {
            return projectName;
        }
    }

    /** taxType: 1 ordinary, else differential; taxRate in percent. */
    public static class TaxListBean implements Serializable {
        /**
         * Any value other than 1, including the 0 of an omitted key, falls into the differential
         * case.
         */
        private int taxType;
        /**
         * A percent, so divide by 100 before use: rate 6 applied to 1000.00 gives 60.00. Dividing
         * a BigDecimal by other values can throw ArithmeticException unless a scale and rounding
         * mode are given.
         */
        private BigDecimal taxRate;
        private String taxDescr;

        public int getTaxType() {
            return taxType;
        }

        public BigDecimal getTaxRate() {
            return taxRate;
        }

        public String getTaxDescr() {
            return taxDescr;
        }
    }

    /** Invoice details. */
    public static class VatInfoListBean implements Serializable {
        private String company;
        /**
         * Text fields, each null when absent; nothing here checks their format.
         */
        private String unifiedSocialCode;
        private String depositBank;
        private String bankAccount;

        public String getCompany() {
            return company;
        }

        public String getUnifiedSocialCode() {
            return unifiedSocialCode;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public String getBankAccount() {
            return bankAccount;
        }
    }

    public static class RelevanceListBean implements Serializable {
        /**
         * Reads 0 when absent, which looks the same as an id of 0.
         */
        private long relevanceContractId;
        private String relevanceContractName;

        public long getRelevanceContractId() {
            return relevanceContractId;
        }

        public String getRelevanceContractName() {
            return relevanceContractName;
        }
    }

    /** A file of the contract; fileType 1 is a related file. */
    public static class FileListBean implements Serializable {
        /**
         * Only 1 has a stated meaning; an omitted key reads 0.
         */
        private int fileType;
        private long fileId;

        public int getFileType() {
            return fileType;
        }

        public long getFileId() {
            return fileId;
        }
    }

    /** A labelled group of attached files. */
    public static class AttachmentListBean implements Serializable {
        private String fileLabel;
        /**
         * Null when the key is absent; the ids are boxed, so JSON nulls inside the list become
         * null elements.
         */
        private List<Long> fileIdList;

        public String getFileLabel() {
            return fileLabel;
        }

        public List<Long> getFileIdList() {
            return fileIdList;
        }
    }
}
