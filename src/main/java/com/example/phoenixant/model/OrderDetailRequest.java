/*
 * Asks for one order by outTradeNo, tagged with the logged-in vendor's id read at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 订单详情
 */
public class OrderDetailRequest {
    private String vendorId;
    private String outTradeNo;

    public OrderDetailRequest(String outTradeNo) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.outTradeNo = outTradeNo;
    }
}
