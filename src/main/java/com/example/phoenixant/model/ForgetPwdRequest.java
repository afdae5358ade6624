/*
 * Bundles a new password, an auth code and a phone number for a reset, all fixed once the object
 * is constructed.
 */
package com.example.phoenixant.model;

/**
 * 忘记密码
 */
public class ForgetPwdRequest {
    private String password;
    private String authCode;
    private String phone;

    public ForgetPwdRequest(String password, String authCode, String phone) {
        this.password = password;
        this.authCode = authCode;
        this.phone = phone;
    }
}
