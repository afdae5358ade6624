/*
 * Request carrying a bill id and the login user id, both set once by the constructor.
 */
package com.example.phoenixant.model;

public class ReceiveRedPackageRequest {
    private String billId;
    private String loginUserId;

    public ReceiveRedPackageRequest(String billId, String loginUserId) {
        this.billId = billId;
        this.loginUserId = loginUserId;
    }
}
