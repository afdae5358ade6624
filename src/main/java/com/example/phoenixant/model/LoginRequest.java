/*
 * Login request whose loginType tells how the password field is read. Pass LOGIN_TYPE_PWD or
 * LOGIN_TYPE_AUTH_CODE, so the one field carries either a password or an auth code.
 */
package com.example.phoenixant.model;

/**
 * 登录,密码或验证码
 */
public class LoginRequest {
    public static final String LOGIN_TYPE_PWD = "1";
    public static final String LOGIN_TYPE_AUTH_CODE = "2";

    private String loginName;
    private String password;
    private String loginType;

    public LoginRequest(String loginName, String password, String loginType) {
        this.loginName = loginName;
        this.password = password;
        this.loginType = loginType;
    }
}
