/*
 * An instance initializer copies both the vendor id and the login user id from the current login
 * session.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class StoreListInOrderRequest {
    /**
     * vendorId : 1000000001
     * loginUserId : 100110
     */

    private String vendorId;
    private String loginUserId;
    {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
    }
}
