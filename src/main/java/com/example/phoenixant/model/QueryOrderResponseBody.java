/*
 * Read-only payment status, order number and result text. payStatus is a string, so compare it
 * with equals.
 */
package com.example.phoenixant.model;

/**
 * 订单支付状态
 */
public class QueryOrderResponseBody {
    private String payStatus;//1:支付成功
    private String outTradeNo;
    private String payResult;

    public String getPayStatus() {
        return payStatus;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayResult() {
        return payResult;
    }
}
