/*
 * Wraps a bank name used as a search term, set once at construction.
 */
package com.example.phoenixant.model;

/**
 * 查询银行
 */
public class QueryBankRequest {
    private String bankName;

    public QueryBankRequest(String bankName) {
        this.bankName = bankName;
    }
}
