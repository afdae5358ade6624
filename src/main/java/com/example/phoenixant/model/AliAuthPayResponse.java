/*
 * Plain holder of two strings, outTradeNo and payString, each with a getter and setter so a
 * deserializer or caller can fill it.
 */
package com.example.phoenixant.model;

public class AliAuthPayResponse {

    private String outTradeNo;
    private String payString;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPayString() {
        return payString;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }
}
