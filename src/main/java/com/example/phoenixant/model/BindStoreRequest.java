/*
 * Request body pairing the logged-in user's userId, read at construction, with a numeric storeId.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class BindStoreRequest {

    private String userId = UserUtils.getLoginInfo().getUserInfo().getUserId();
    private int storeId;

    public BindStoreRequest(int storeId) {
        this.storeId = storeId;
    }
}
