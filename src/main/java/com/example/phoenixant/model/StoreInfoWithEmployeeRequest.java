/*
 * Request of a caller-given store id plus the vendor id read from the current login session at
 * construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 查询业务员所属门店
 */

public class StoreInfoWithEmployeeRequest {
    /**
     * vendorId : 1000000002
     * storeId : 1
     */

    private String vendorId;
    private String storeId;

    public StoreInfoWithEmployeeRequest(String storeId) {
        this.storeId = storeId;
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
    }
}
