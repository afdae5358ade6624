package com.example.phoenixant.model;

/**
 * 解绑人脸设备结果
 */
public class UnbindFaceDeviceResponse {
}
