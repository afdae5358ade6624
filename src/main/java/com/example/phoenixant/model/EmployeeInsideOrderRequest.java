/*
 * Pairs a store id given by the caller with the logged-in user's id, which is read from the login
 * info once, at construction.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class EmployeeInsideOrderRequest {
    private String loginUserId;
    private String storeId;

    public EmployeeInsideOrderRequest(String storeId) {
        loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
        this.storeId = storeId;
    }

}
