/*
 * Unlike the requests that read ids from login info, this one takes every id from the caller, and
 * its storeId is a String.
 */
package com.example.phoenixant.model;

/**
 * 退款验证码
 */
public class RefundAuthCodeRequestBody {
    private String vendorId;
    private String storeId;
    private String userId;
    private String billId;

    public RefundAuthCodeRequestBody(String vendorId, String storeId, String userId, String billId) {
        this.vendorId = vendorId;
        this.storeId = storeId;
        this.userId = userId;
        this.billId = billId;
    }
}
