/*
 * Pairs a caller-supplied serial number with the vendor id taken from the current login session at
 * construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class UnbindYintuBoxRequest {

    /**
     * vendorId : 1000000002
     * sn : 3002775
     */

    private String vendorId;
    private String sn;

    public UnbindYintuBoxRequest(String sn) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.sn = sn;
    }
}
