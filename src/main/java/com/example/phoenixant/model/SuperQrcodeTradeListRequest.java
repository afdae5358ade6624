/*
 * Every field comes from the current login session: vendor id, store id and login user id, read by
 * field initializers at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class SuperQrcodeTradeListRequest {
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
    private int storeId = UserUtils.getLoginInfo().getUserAtStore().getStoreId();
    private String loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
}
