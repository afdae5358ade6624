/*
 * One branch entry: an int id and its name, read only.
 */
package com.example.phoenixant.model;

/**
 * 支行
 */
public class SubBankResponse {
    private int id;
    private String bankBranchName;

    public int getId() {
        return id;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }
}
