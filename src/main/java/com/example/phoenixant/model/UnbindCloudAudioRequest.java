/*
 * Pairs a caller-given device serial number with the session's vendor id, read when the request is
 * constructed.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 从云端解绑云音箱
 */

public class UnbindCloudAudioRequest {

    /**
     * vendorId : 1000000001
     * sn : 3002775
     */

    private String vendorId;
    private String sn;

    public UnbindCloudAudioRequest(String sn) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.sn = sn;
    }
}
