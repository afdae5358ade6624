/*
 * Takes no caller input: the constructor fills vendor, store, duty and user ids from the current
 * login info, so the values match whoever is logged in when it is built.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class DeviceQuantityRequest {
    private String vendorId;
    private int storeId;
    private String dutyId;
    private String loginUserId;

    public DeviceQuantityRequest() {
        vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        storeId = UserUtils.getLoginInfo().getUserAtStore().getStoreId();
        dutyId = UserUtils.getLoginInfo().getUserInfo().getDutyId();
        loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
    }
}
