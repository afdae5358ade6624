/*
 * Holds a box serial number and the logged-in vendor's id, read once when the object is built.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 盈图盒子绑定状态
 */
public class YintuBoxStatusRequest {
    private String vendorId;
    private String sn;

    public YintuBoxStatusRequest(String sn) {
        // Needs a stored login, because getLoginInfo() returns null without one.
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.sn = sn;
    }
}
