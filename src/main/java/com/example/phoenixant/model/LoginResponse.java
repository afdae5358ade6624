/*
 * Login result tree of user, vendor, store list and third-party account data, held in nested
 * static classes, plus userAtStore as a selection kept by the client. Other request classes in
 * this package read vendorinfo.id, userInfo.userId and userAtStore.storeId straight from this
 * object, so those parts must be non-null before such requests are built. Only some parts have
 * setters: the user info, the store list, the chosen store, a few UserInfo fields and both
 * Thirdacntinfo fields.
 */
package com.example.phoenixant.model;

import java.util.List;

/**
 * 登录返回数据,整体以 JSON 存于 USER_LOGIN_INFO
 */
public class LoginResponse {
    private UserInfo userInfo;
    private Vendorinfo vendorinfo;
    private List<StoreInfo> storeInfo;
    private Thirdacntinfo thirdacntinfo;
    /**
     * 当前所在门店,客户端选择后保存
     */
    private StoreInfo userAtStore;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Vendorinfo getVendorinfo() {
        return vendorinfo;
    }

    public List<StoreInfo> getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(List<StoreInfo> storeInfo) {
        this.storeInfo = storeInfo;
    }

    public Thirdacntinfo getThirdacntinfo() {
        return thirdacntinfo;
    }

    /**
     * Null until setUserAtStore is called, since the field has no initializer. CreateQrcodeRequest
     * dereferences it without a check.
     */
    public StoreInfo getUserAtStore() {
        return userAtStore;
    }

    public void setUserAtStore(StoreInfo userAtStore) {
        this.userAtStore = userAtStore;
    }

    public static class UserInfo {
        private String userId;
        private String loginName;
        private String phone;
        private String dutyId;
        private String dutyName;
        /**
         * 0 未设置密码, 1 已设置
         */
        private String password;
        /**
         * 1 超过120天未修改密码
         */
        private String passwordUpdateStatus;

        public String getUserId() {
            return userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDutyId() {
            return dutyId;
        }

        public String getDutyName() {
            return dutyName;
        }

        /**
         * Returns the string flag telling whether a password is set, not a password value.
         */
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Returns a string flag, so test it with equals rather than parsing it as a number.
         */
        public String getPasswordUpdateStatus() {
            return passwordUpdateStatus;
        }
    }

    /**
     * Of its fields, the request classes in this package read only id, which they send as
     * vendorId.
     */
    public static class Vendorinfo {
        private String id;
        private String legalLoginPhone;

        public String getId() {
            return id;
        }

        public String getLegalLoginPhone() {
            return legalLoginPhone;
        }
    }

    /**
     * storeId is an int here, while RefundAuthCodeRequestBody takes storeId as a String, so
     * callers must convert between the two.
     */
    public static class StoreInfo {
        private int storeId;
        private String storeName;

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }
    }

    /**
     * Both fields have setters, so this object can be updated in place after login.
     */
    public static class Thirdacntinfo {
        private String alipayAccount;
        private String alipayName;

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public void setAlipayName(String alipayName) {
            this.alipayName = alipayName;
        }
    }
}
