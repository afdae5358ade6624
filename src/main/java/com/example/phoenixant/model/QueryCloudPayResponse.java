/*
 * Holds data submitted earlier, split into one submit record and a list of indexed file previews.
 * Both fields start as empty defaults, so on a fresh instance getSubmit and getFileParams return
 * objects, not null, though reflection can still replace them. SubmitBean shares many field names
 * with WxRegisterRequest. FileParamsBean has the same two fields as CloudPayFile but is not
 * Parcelable.
 */
package com.example.phoenixant.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 云闪付进件信息
 */
public class QueryCloudPayResponse {
    /**
     * With this default, getters on an empty response give nulls and zeros instead of throwing.
     */
    private SubmitBean submit = new SubmitBean();
    private List<FileParamsBean> fileParams = new ArrayList<>();

    public SubmitBean getSubmit() {
        return submit;
    }

    public List<FileParamsBean> getFileParams() {
        return fileParams;
    }

    /**
     * Static nested, so it can be built on its own without an outer instance.
     */
    public static class SubmitBean {
        /**
         * Zero, the int default, is not one of the listed codes, and it is what an absent value
         * reads as.
         */
        private int settleCardStatus;//1:更改中 2:可更改 -1:更改失败
        private String failureReason;
        private String vendorOffcialName;
        private String vendorShortName;
        private String email;
        private String bizScope;
        private String socialCreditCode;
        private String taxRegCode;
        private String organCode;
        private String linkmanProvinceName;
        private String linkmanCityName;
        private String linkmanCountyName;
        private String vendorAddress;
        private String lpIdName;
        private String linkmanPhone;
        private String lpIdNo;
        private String balanceAccountNo;
        private String balanceBank;
        private String balanceSubbankName;
        private String balanceAccountPhone;
        private String balanceAccountName;
        /**
         * Reads 0 when absent, and only the value 1 has a stated meaning on this field.
         */
        private int balanceAccountType;//1:对公账户

        /**
         * Int code with no named constants, so compare it against the literal values.
         */
        public int getSettleCardStatus() {
            return settleCardStatus;
        }

        public String getFailureReason() {
            return failureReason;
        }

        public String getVendorOffcialName() {
            return vendorOffcialName;
        }

        public String getVendorShortName() {
            return vendorShortName;
        }

        public String getEmail() {
            return email;
        }

        public String getBizScope() {
            return bizScope;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public String getTaxRegCode() {
            return taxRegCode;
        }

        public String getOrganCode() {
            return organCode;
        }

        public String getLinkmanProvinceName() {
            return linkmanProvinceName;
        }

        public String getLinkmanCityName() {
            return linkmanCityName;
        }

        public String getLinkmanCountyName() {
            return linkmanCountyName;
        }

        public String getVendorAddress() {
            return vendorAddress;
        }

        public String getLpIdName() {
            return lpIdName;
        }

        public String getLinkmanPhone() {
            return linkmanPhone;
        }

        public String getLpIdNo() {
            return lpIdNo;
        }

        public String getBalanceAccountNo() {
            return balanceAccountNo;
        }

        public String getBalanceBank() {
            return balanceBank;
        }

        public String getBalanceSubbankName() {
            return balanceSubbankName;
        }

        public String getBalanceAccountPhone() {
            return balanceAccountPhone;
        }

        public String getBalanceAccountName() {
            return balanceAccountName;
        }

        public int getBalanceAccountType() {
            return balanceAccountType;
        }
    }

    /**
     * Same shape as CloudPayFile. Converting between the two means copying fileIndex and
     * smallShowUrl by hand, since neither type extends the other.
     */
    public static class FileParamsBean {
        private int fileIndex;
        private String smallShowUrl;

        public int getFileIndex() {
            return fileIndex;
        }

        public String getSmallShowUrl() {
            return smallShowUrl;
        }
    }
}
