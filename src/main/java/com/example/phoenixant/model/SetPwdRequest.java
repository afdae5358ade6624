/*
 * Request body pairing a user id with a new password, both set at construction.
 */
package com.example.phoenixant.model;

//注册后设置密码
public class SetPwdRequest {
    private String userId;
    private String pwd;

    public SetPwdRequest(String userId, String pwd) {
        this.userId = userId;
        this.pwd = pwd;
    }
}
