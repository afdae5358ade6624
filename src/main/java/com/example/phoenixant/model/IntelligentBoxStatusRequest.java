/*
 * Pairs a device serial number given by the caller with the logged-in vendor's id, which is read
 * from login info at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 金云宝盒子绑定状态
 */
public class IntelligentBoxStatusRequest {
    private String vendorId;
    private String sn;

    public IntelligentBoxStatusRequest(String sn) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.sn = sn;
    }
}
