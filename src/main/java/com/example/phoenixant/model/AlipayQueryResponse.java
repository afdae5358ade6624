/*
 * Plain response holder for payResult, buyerLogonId and payStatus, each a string with a getter and
 * setter; with only the default constructor, all three start null until set.
 */
package com.example.phoenixant.model;

public class AlipayQueryResponse {

    private String payResult;
    private String buyerLogonId;
    private String payStatus;

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public String getBuyerLogonId() {
        return buyerLogonId;
    }

    public void setBuyerLogonId(String buyerLogonId) {
        this.buyerLogonId = buyerLogonId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
