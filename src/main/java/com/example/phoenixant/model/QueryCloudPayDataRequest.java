/*
 * Holds the logged-in vendor's id, read from login info at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 云闪付进件信息
 */
public class QueryCloudPayDataRequest {
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
}
