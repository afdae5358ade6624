/*
 * Branch search by a name fragment within one bank id and one province and city code, with all
 * four values fixed at construction.
 */
package com.example.phoenixant.model;

/**
 * 查询支行
 */
public class QuerySubBankRequest {
    private String bankBranchName;
    private int bankId;
    private String provinceCode;
    private String cityCode;

    public QuerySubBankRequest(String bankBranchName, int bankId, String provinceCode, String cityCode) {
        this.bankBranchName = bankBranchName;
        this.bankId = bankId;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
    }
}
