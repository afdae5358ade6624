/*
 * Request holding a caller-given store id plus the login user id and duty id, both read from the
 * current session at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 付耀宝
 */

public class TodayMoneyRequest {
    private String loginUserId;
    private int storeId;
    private String dutyId;

    public TodayMoneyRequest(int storeId) {
        this.loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
        this.storeId = storeId;
        this.dutyId = UserUtils.getLoginInfo().getUserInfo().getDutyId();
    }
}
