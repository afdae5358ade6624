/*
 * Holds a phone number plus the old and new passwords, set once at construction.
 */
package com.example.phoenixant.model;

/**
 * 修改密码
 */
public class UpdatePwdRequest {
    private String phone;
    private String oldPwd;
    private String newPwd;

    public UpdatePwdRequest(String phone, String oldPwd, String newPwd) {
        this.phone = phone;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
