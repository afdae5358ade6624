/*
 * Takes no arguments; its single field is the vendor id copied from the current login info.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class EmployeeListRequest {
    private String vendorId;

    public EmployeeListRequest() {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
    }
}
