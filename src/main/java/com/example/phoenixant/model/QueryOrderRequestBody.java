/*
 * Status query for one order. type picks the kind of order, and the vendor id is read from login
 * info at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 查询订单支付状态
 */
public class QueryOrderRequestBody {
    private String vendorId;
    private String type;//空:收款订单 hb:退款时返还红包的订单
    private String outTradeNo;

    public QueryOrderRequestBody(String type, String outTradeNo) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.type = type;
        this.outTradeNo = outTradeNo;
    }
}
