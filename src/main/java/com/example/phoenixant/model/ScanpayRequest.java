/*
 * Barcode-payment request body whose constructor sets six fields. Nothing in the class assigns
 * clientPhone, vehicleSn or payType, so they remain null after construction.
 */
package com.example.phoenixant.model;

/**
 * 条码支付
 */

public class ScanpayRequest {


    /**
     * vendorId : 1000000001
     * storeId : 1
     * userId : 100110
     * amount : 1000
     * authCode : 123456
     */

    private String vendorId;
    private int storeId;
    private String userId;
    /**
     * The amount travels as text, unlike the int storeId.
     */
    private String amount;
    private String authCode;
    private String remark;
    private String clientPhone;
    private String vehicleSn;
    private String payType;

    public ScanpayRequest(String vendorId, int storeId, String userId, String amount, String authCode, String remark) {
        this.vendorId = vendorId;
        this.storeId = storeId;
        this.userId = userId;
        this.amount = amount;
        this.authCode = authCode;
        this.remark = remark;
    }
}
