/*
 * Carries a supplier's full record for a detail screen: text fields for registration, location,
 * contact and business scope, plus two nested lists. One list holds cooperation categories, which
 * point to files only through a list of numeric ids. The other holds the supplier's files as full
 * entries of the contract file shape. Only getters exist, and each returns the field exactly as
 * held.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;
import java.util.List;

/**
 * A supplier's details, with its cooperation categories and its files.
 */
public class SupplierDetailBean implements Serializable {

    private String supplierName;
    private String supplierNo;
    private String unifiedSocialCode;
    private String legalPerson;
    private String industry;
    private String registeredAddress;
    private String regcity;
    private String contact;
    private String contactPhone;
    private String areaName;
    private String supplierType;
    private String businessScope;
    /**
     * Null rather than empty when never filled. The getter hands back this same list object, so
     * changes made through it show in the bean.
     */
    private List<SupplierCooperateRelListBean> supplierCooperateRelList;
    /**
     * Same as the categories list: it may be null, and it is shared with whoever calls the getter.
     */
    private List<SupplierFileListBean> supplierFileList;

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierNo() {
        return supplierNo;
    }

    public String getUnifiedSocialCode() {
        return unifiedSocialCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getIndustry() {
        return industry;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getRegcity() {
        return regcity;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public List<SupplierCooperateRelListBean> getSupplierCooperateRelList() {
        return supplierCooperateRelList;
    }

    public List<SupplierFileListBean> getSupplierFileList() {
        return supplierFileList;
    }

    /** A cooperation category of the supplier, with its qualification number and files. */
    public static class SupplierCooperateRelListBean implements Serializable {
        private String cooperate;
        private String qualificationNum;
        /**
         * The ids of this category's files, held as boxed Long values, so single elements may be
         * null as well as the list itself.
         */
        private List<Long> fileId;

        public String getCooperate() {
            return cooperate;
        }

        public String getQualificationNum() {
            return qualificationNum;
        }

        public List<Long> getFileId() {
            return fileId;
        }
    }

    /** A file of the supplier; fileType 2 is assessment material, 3 the business licence, 4 a proof of cooperation. */
    public static class SupplierFileListBean extends ContractDetailBean.FileListBean {
    }
}
