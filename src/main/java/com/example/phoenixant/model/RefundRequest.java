/*
 * Refund request built only from caller values. billId and fqAmount have the same types as the
 * billId and fqAmount fields of OrderDetailResponse.
 */
package com.example.phoenixant.model;

/**
 * 退款
 */
public class RefundRequest {
    private String vendorId;
    private String userId;
    private String billId;
    private String authCode;
    private String reason;
    private int fqAmount;

    public RefundRequest(String vendorId, String userId, String billId, String authCode, String reason, int fqAmount) {
        this.vendorId = vendorId;
        this.userId = userId;
        this.billId = billId;
        this.authCode = authCode;
        this.reason = reason;
        this.fqAmount = fqAmount;
    }
}
