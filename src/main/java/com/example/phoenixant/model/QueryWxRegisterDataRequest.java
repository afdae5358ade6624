/*
 * Request body whose only field is the logged-in vendor's id, set by an instance initializer.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 微信二级商户配置
 */

public class QueryWxRegisterDataRequest {
    /**
     * vendorId : 1000000001
     */

    private String vendorId;

    {
        vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
    }
}
