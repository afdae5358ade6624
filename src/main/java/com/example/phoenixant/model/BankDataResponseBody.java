/*
 * One bank entry, an id and a display name, readable only through getters.
 */
package com.example.phoenixant.model;

/**
 * 银行
 */
public class BankDataResponseBody {
    private int id;
    private String bankName;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }
}
