/*
 * Wraps a caller's sn with type fixed to "app"; nothing can change either value after
 * construction.
 */
package com.example.phoenixant.model;

public class FaceDeviceStatusRequest {
    private String sn;
    private String type;

    public FaceDeviceStatusRequest(String sn) {
        this.sn = sn;
        this.type = "app";
    }
}
