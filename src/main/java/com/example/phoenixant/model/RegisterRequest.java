/*
 * Request body of a login name, an SMS verification code and a channel code, each set once by the
 * constructor.
 */
package com.example.phoenixant.model;

/**
 *注册
 */

public class RegisterRequest {
    private String loginName;
    private String smsCode;
    private String channelCode;

    public RegisterRequest(String loginName, String smsCode, String channelCode) {
        this.loginName = loginName;
        this.smsCode = smsCode;
        this.channelCode = channelCode;
    }
}
