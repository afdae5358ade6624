/*
 * Bean for a barcode-payment result: amounts and trade numbers as strings, a status code with its
 * display text, and check and payType fields. The no-argument constructor leaves every field null
 * so setters can fill them. The five-argument constructor fills the trade fields but leaves check
 * and payType null.
 */
package com.example.phoenixant.model;

public class ScanpayResponse {
    /**
     * These four constants mirror the payStatus codes described at that field. Because payStatus
     * is a String, compare with equals; == can miss equal text that came from another source.
     */
    public final static String OPEN="1";
    public final static String NO_OPEN="0";
    public static final String CHECKING="2";
    public static final String REJECTED="3";

    /**
     * receiptAmount : 87
     * tradeNo : 18072421001004470545503151
     * payStatusTxt : 支付成功
     * outTradeNo : 6340180724132218327
     * payStatus : 1
     */

    private String receiptAmount;
    private String tradeNo;
    private String payStatusTxt;
    private String outTradeNo;
    //1为已开通，0为未开通，2为审核中，3为审核未通过。
    private String payStatus;
    /**
     * No constructor takes check; only setCheck fills it.
     */
    private String check;
    private String payType;

    public ScanpayResponse() {
    }

    public ScanpayResponse(String receiptAmount, String tradeNo, String payStatusTxt, String outTradeNo, String payStatus) {
        this.receiptAmount = receiptAmount;
        this.tradeNo = tradeNo;
        this.payStatusTxt = payStatusTxt;
        this.outTradeNo = outTradeNo;
        this.payStatus = payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }


    public String getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(String receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayStatusTxt() {
        return payStatusTxt;
    }

    public void setPayStatusTxt(String payStatusTxt) {
        this.payStatusTxt = payStatusTxt;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
