/*
 * Holds the logged-in vendor's id, captured from login info at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 花呗分期进件信息
 */
public class QueryFaceToFacePayRequest {
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
}
