/*
 * Carries a single int binding status read back from a response.
 */
package com.example.phoenixant.model;

/**
 * 人脸设备绑定状态
 */
public class FaceDeviceStatusResponse {
    private int status;//0:未绑定,可以绑定

    public int getStatus() {
        return status;
    }
}
