/*
 * Builds a QR-code payment request from an amount and remark given by the caller, plus ids taken
 * from the stored login info.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 聚合收款生成二维码
 */
public class CreateQrcodeRequest {
    private String vendorId;
    private int storeId;
    private String userId;
    private String amount;
    private String remark;

    public CreateQrcodeRequest(String amount, String remark) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        // Needs a store already chosen in userAtStore, or this chained call throws.
        this.storeId = UserUtils.getLoginInfo().getUserAtStore().getStoreId();
        this.userId = UserUtils.getLoginInfo().getUserInfo().getUserId();
        this.amount = amount;
        this.remark = remark;
    }
}
