/*
 * Request body holding one aliAccount, set once in the constructor.
 */
package com.example.phoenixant.model;

public class ActivateStatusRequest {

    private String aliAccount;

    public ActivateStatusRequest(String aliAccount) {
        this.aliAccount = aliAccount;
    }
}
