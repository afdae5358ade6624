/*
 * Request body binding a box's sn to a store under an fqSulotionId, with vendorId and loginUserId
 * taken from the stored login at construction; parameters are storeId, fqSulotionId, sn.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class BindYintuBoxRequest {

    private String fqSulotionId;
    private String sn;
    private String storeId;
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
    private String loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();

    public BindYintuBoxRequest(String storeId, String fqSulotionId, String sn) {
        this.storeId = storeId;
        this.fqSulotionId = fqSulotionId;
        this.sn = sn;
    }
}
