/*
 * Store-list request with vendor and user ids. allStatus stays 0 under the two-argument
 * constructor, and the three-argument constructor overrides it.
 */
package com.example.phoenixant.model;

/**
 * 获取门店列表
 */

public class StoreListRequest {
    /**
     * vendorId : 1000000002
     * loginUserId : 100110
     */

    private String vendorId;
    private String loginUserId;
    private int allStatus = 0;

    public StoreListRequest(String vendorId, String loginUserId) {
        this.vendorId = vendorId;
        this.loginUserId = loginUserId;
    }

    public StoreListRequest(String vendorId, String loginUserId, int allStatus) {
        this.vendorId = vendorId;
        this.loginUserId = loginUserId;
        this.allStatus = allStatus;
    }
}
