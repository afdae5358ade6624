/*
 * Sets a target user's status. The acting user's id is taken from the login info at construction,
 * and status is a String passed through unchanged.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class EmployeePermissionRequest {
    private String userId;
    private String loginUserId;
    private String status;

    public EmployeePermissionRequest(String userId, String status) {
        loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
        this.userId = userId;
        this.status = status;
    }
}
