/*
 * Holds only the logged-in vendor's id, which is read from login info when the instance is
 * created.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 超级二维码进件状态
 */
public class CheckCloudStatusRequest {
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
}
