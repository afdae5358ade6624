/*
 * Request body carrying mobile, merchanName and name; company is always an empty string, and
 * vendorId comes from the stored login.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class BindPosRequest {

    private String mobile;
    private String merchanName;
    private String name;
    private String company = "";
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();

    public BindPosRequest(String mobile, String merchanName, String name) {
        this.mobile = mobile;
        this.merchanName = merchanName;
        this.name = name;
    }
}
