/*
 * Read-only status result made of an int status and two string flags, exposed through getters with
 * no setters.
 */
package com.example.phoenixant.model;

/**
 * 超级二维码进件状态
 */
public class CheckCloudStatusResponse {
    private int status;//-1:未进件
    private String wxFlag;//1:已注册微信
    private String ysfFlag;//1:已注册云闪付

    public int getStatus() {
        return status;
    }

    public String getWxFlag() {
        return wxFlag;
    }

    public String getYsfFlag() {
        return ysfFlag;
    }
}
