/*
 * Unbind request whose device type is fixed at 4; only the serial number and the vendor id come
 * from the caller.
 */
package com.example.phoenixant.model;

/**
 * 解绑人脸识别设备
 */

public class UnbindFaceDeviceRequest {
    /**
     * type : 4
     * sn : 3518332
     * vendorId : 1000000001
     */

    private int type = 4;
    private String sn;
    private String vendorId;

    public UnbindFaceDeviceRequest(String sn, String vendorId) {
        this.sn = sn;
        this.vendorId = vendorId;
    }
}
