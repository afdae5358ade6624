/*
 * Request for a super QR code: the constructor copies vendor, user and store ids from the current
 * login info and takes only fqId from the caller.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class CreateSuperQrcodeRequest {
    private String vendorId;
    private String loginUserId;
    private int storeId;
    private String fqId;

    public CreateSuperQrcodeRequest(String fqId) {
        vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
        storeId = UserUtils.getLoginInfo().getUserAtStore().getStoreId();
        this.fqId = fqId;
    }
}
