/*
 * Request body carrying alipayAccount, alipayAuthenticator, the legal person's name and phone, and
 * an activeType, all fixed in the constructor; it has no getters.
 */
package com.example.phoenixant.model;

public class AliAuthPayRequest {

    private String alipayAccount;
    private String alipayAuthenticator;
    private String legalPersonName;
    private String legalPersonPhone;
    private String activeType;

    public AliAuthPayRequest(String alipayAccount, String alipayAuthenticator, String legalPersonName, String legalPersonPhone, String activeType) {
        this.alipayAccount = alipayAccount;
        this.alipayAuthenticator = alipayAuthenticator;
        this.legalPersonName = legalPersonName;
        this.legalPersonPhone = legalPersonPhone;
        this.activeType = activeType;
    }
}
