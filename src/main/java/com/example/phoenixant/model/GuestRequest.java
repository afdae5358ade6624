/*
 * Captures the logged-in user's id at creation, so login info must already be stored.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 是否游客
 */
public class GuestRequest {
    private String loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
}
