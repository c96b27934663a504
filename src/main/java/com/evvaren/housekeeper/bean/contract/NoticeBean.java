package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A contract notice. warningType: 1 expiry, 2 payment, 3 receipt, 4 dunning, 5 payment overdue;
 * message holds the notice's fields, whose shape depends on the type (the nested beans).
 */
public class NoticeBean implements Serializable {

    private long id;
    private long contractId;
    private int warningType;
    /**
     * Kept as the text it arrives in; nothing here parses or checks its format.
     */
    private String createTime;
    /**
     * A missing value reads as false, the same as unread.
     */
    private boolean readStatus;
    /**
     * Declared Object, so a caller must convert it to the bean that fits warningType before
     * reading fields. A cast to the wrong bean throws ClassCastException.
     */
    private Object message;

    public long getId() {
        return id;
    }

    public long getContractId() {
        return contractId;
    }

    public int getWarningType() {
        return warningType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public Object getMessage() {
        return message;
    }

    /** The message of an expiry notice. */
    public static class ExpireMsgBean implements Serializable {
        private String contractNum;
        private String signer;
        private String contact;
        private String contactPhone;
        /**
         * The period bounds are plain text; nothing here checks that From comes before To.
         */
        private String contractPeriodFrom;
        private String contractPeriodTo;

        public String getContractNum() {
            return contractNum;
        }

        public String getSigner() {
            return signer;
        }

        public String getContact() {
            return contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContractPeriodFrom() {
            return contractPeriodFrom;
        }

        public String getContractPeriodTo() {
            return contractPeriodTo;
        }
    }

    /** What payment and receipt messages share: the amount and its period. */
    public abstract static class PeriodMsgBean implements Serializable {
        /**
         * Abstract, so it exists only as a PaymentMsgBean or ReceiveMsgBean. price is a BigDecimal
         * so the amount keeps its exact decimal digits.
         */
        private BigDecimal price;
        private String contractNum;
        private String paymentTime;
        private String periodFrom;
        private String periodTo;
        private String remark;

        public BigDecimal getPrice() {
            return price;
        }

        public String getContractNum() {
            return contractNum;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getPeriodFrom() {
            return periodFrom;
        }

        public String getPeriodTo() {
            return periodTo;
        }

        public String getRemark() {
            return remark;
        }
    }

    /** A payment or receipt message read with party A's signer and contact. */
    public static class PaymentMsgBean extends PeriodMsgBean {
        /**
         * Party A's fields live only here; ReceiveMsgBean carries party B's fields instead, so the
         * subclass decides which contact can be read.
         */
        private String signerA;
        private String contactA;
        private String contactPhoneA;

        public String getSignerA() {
            return signerA;
        }

        public String getContactA() {
            return contactA;
        }

        public String getContactPhoneA() {
            return contactPhoneA;
        }
    }

    /** A payment or receipt message read with party B's signer and contact. */
    public static class ReceiveMsgBean extends PeriodMsgBean {
        private String signerB;
        private String contactB;
        private String contactPhoneB;

        public String getSignerB() {
            return signerB;
        }

        public String getContactB() {
            return contactB;
        }

        public String getContactPhoneB() {
            return contactPhoneB;
        }
    }
}
