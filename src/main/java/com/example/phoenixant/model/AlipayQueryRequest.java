/*
 * Request body built from outTradeNo plus alipayAccount and alipayAuthenticator, all fixed in the
 * constructor with no getters.
 */
package com.example.phoenixant.model;

public class AlipayQueryRequest {

    private String outTradeNo;
    private String alipayAccount;
    private String alipayAuthenticator;

    public AlipayQueryRequest(String outTradeNo, String alipayAccount, String alipayAuthenticator) {
        this.outTradeNo = outTradeNo;
        this.alipayAccount = alipayAccount;
        this.alipayAuthenticator = alipayAuthenticator;
    }
}
