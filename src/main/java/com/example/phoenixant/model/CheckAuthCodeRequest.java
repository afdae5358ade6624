/*
 * Carries a phone number, an auth type and a code, all fixed at construction with no getters to
 * read them back.
 */
package com.example.phoenixant.model;

/**
 * 校验验证码
 */
public class CheckAuthCodeRequest {
    private String phone;
    private String authType;
    private String authCode;

    public CheckAuthCodeRequest(String phone, String authType, String authCode) {
        this.phone = phone;
        this.authType = authType;
        this.authCode = authCode;
    }
}
