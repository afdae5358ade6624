/*
 * Bean for one entry of the trade list. Amount and fqAmount are ints, while creation time, trade
 * number, buyer login and fqType are strings. No field is derived or validated: getters return
 * what the setters stored, and unset ints read 0.
 */
package com.example.phoenixant.model;

public class SuperQrcodeTradeListResponse {

    /**
     * amount : 1
     * createTime : 2018-07-31 18:04:42
     * fqAmount : 0
     * fqType : ZCFQ
     * outTradeNo : 77220180731180441340
     */

    private int amount;
    private String buyerLogonId;
    /**
     * Kept as text in the sample's date-time layout and never parsed here.
     */
    private String createTime;
    private int fqAmount;
    private String fqType;
    private String outTradeNo;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBuyerLogonId() {
        return buyerLogonId;
    }

    public void setBuyerLogonId(String buyerLogonId) {
        this.buyerLogonId = buyerLogonId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFqAmount() {
        return fqAmount;
    }

    public void setFqAmount(int fqAmount) {
        this.fqAmount = fqAmount;
    }

    public String getFqType() {
        return fqType;
    }

    public void setFqType(String fqType) {
        this.fqType = fqType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
