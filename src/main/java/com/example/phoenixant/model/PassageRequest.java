/*
 * Carries only the logged-in vendor's id, read when the instance is constructed.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 支付通道
 */
public class PassageRequest {
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
}
