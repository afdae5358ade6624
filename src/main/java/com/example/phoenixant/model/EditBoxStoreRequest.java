/*
 * Request carrying sn and the target storeId as Strings, with the vendor id copied from the
 * current login info when constructed.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class EditBoxStoreRequest {
    private String vendorId;
    private String sn;
    private String storeId;

    public EditBoxStoreRequest(String sn, String storeId) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.sn = sn;
        this.storeId = storeId;
    }

}
