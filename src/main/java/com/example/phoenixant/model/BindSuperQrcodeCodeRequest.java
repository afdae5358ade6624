/*
 * Request body tying a key to a numeric storeId and fqId, with vendorId read from the stored login
 * inside the constructor.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class BindSuperQrcodeCodeRequest {

    private String key;
    private int storeId;
    private String vendorId;
    private String fqId;

    public BindSuperQrcodeCodeRequest(String key, int storeId, String fqId) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.key = key;
        this.storeId = storeId;
        this.fqId = fqId;
    }
}
