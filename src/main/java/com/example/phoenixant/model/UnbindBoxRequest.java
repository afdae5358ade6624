/*
 * Unbind request: the caller passes the device serial number, and the vendor id is read from the
 * current login session.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 解绑金云宝盒子
 */

public class UnbindBoxRequest {

    /**
     * vendorId : 1000000002
     * sn : 3002775
     */

    private String vendorId;
    private String sn;

    public UnbindBoxRequest(String sn) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.sn = sn;
    }
}
