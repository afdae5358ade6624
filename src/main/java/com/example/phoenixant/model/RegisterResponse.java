/*
 * Reuses LoginResponse's nested UserInfo and Vendorinfo types, so changing those classes changes
 * this bean too. The token is plain text, and every field stays null until its setter runs.
 */
package com.example.phoenixant.model;

/**
 * 登录和注册返回数据
 */

public class RegisterResponse {
    private LoginResponse.UserInfo userInfo;
    private LoginResponse.Vendorinfo vendorInfo;
    private String token;

    public LoginResponse.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginResponse.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public LoginResponse.Vendorinfo getVendorInfo() {
        return vendorInfo;
    }

    public void setVendorInfo(LoginResponse.Vendorinfo vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
