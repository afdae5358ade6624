/*
 * One channel's name and status. status is a string code, so compare it as text.
 */
package com.example.phoenixant.model;

/**
 * 支付通道
 */
public class PassageResponse {
    private String channelName;
    private String status;//1:已开通 0:未开通 2:审核中 3:已停用

    public String getChannelName() {
        return channelName;
    }

    public String getStatus() {
        return status;
    }
}
