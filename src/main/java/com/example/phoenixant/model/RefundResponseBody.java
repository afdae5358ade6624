/*
 * Read-only refund outcome holding a qrCode string and an order number. Test qrCode for null or
 * empty before using it.
 */
package com.example.phoenixant.model;

/**
 * 退款结果,qrCode 不为空时需先返还红包
 */
public class RefundResponseBody {
    private String qrCode;
    private String outTradeNo;

    public String getQrCode() {
        return qrCode;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
