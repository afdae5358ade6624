/*
 * Request body binding a device serial number sn to a store, with vendorId read from the stored
 * login when built.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class BindCloudAudioRequest {

    private String sn;
    private String storeId;
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();

    public BindCloudAudioRequest(String sn, String storeId) {
        this.sn = sn;
        this.storeId = storeId;
    }
}
