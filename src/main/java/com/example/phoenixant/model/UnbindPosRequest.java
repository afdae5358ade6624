/*
 * Request carrying only a mobile number, set by the constructor.
 */
package com.example.phoenixant.model;

/**
 * 解绑手机
 */

public class UnbindPosRequest {
    private String mobile;

    public UnbindPosRequest(String mobile) {
        this.mobile = mobile;
    }
}
