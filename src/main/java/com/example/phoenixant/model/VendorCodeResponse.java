/*
 * One code entry: a property value with its short code, both strings, read only.
 */
package com.example.phoenixant.model;

/**
 * 商户类别码
 */
public class VendorCodeResponse {
    private String propertyValue;
    private String shortCode;

    public String getPropertyValue() {
        return propertyValue;
    }

    public String getShortCode() {
        return shortCode;
    }
}
