/*
 * Same shape as EditBoxStoreRequest: sn and storeId come from the caller as Strings, and the
 * vendor id comes from the current login info at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class EditCloudAudioStoreRequest {
    private String vendorId;
    private String sn;
    private String storeId;

    public EditCloudAudioStoreRequest(String sn, String storeId) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.sn = sn;
        this.storeId = storeId;
    }
}
