/*
 * Holds the session vendor id parsed to int; a non-numeric id throws.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class StageRequest {
    private int vendorId = Integer.parseInt(UserUtils.getLoginInfo().getVendorinfo().getId());
}
