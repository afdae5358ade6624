/*
 * Store removal request: vendor id comes from the current login info at construction, store id
 * from the caller.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class DeleteStoreRequest {
    private String vendorId;
    private String storeId;

    public DeleteStoreRequest(String storeId) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.storeId = storeId;
    }
}
