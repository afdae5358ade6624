/*
 * Request to change the payout account. The caller supplies the account, the account name and a
 * verification code. The vendor id, store id and login phone come from the current session.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

/**
 * 更改支付宝账户
 */

public class UpdateAlipayRequest {
    /**
     * vendorId : 1000000002
     * storeId : 1
     * alipayAccount : admin
     */

    private String vendorId;
    private String storeId;
    private String loginName;
    private String alipayAccount;
    private String alipayName;
    private String authCode;//验证码

    public UpdateAlipayRequest(String alipayAccount, String alipayName, String authCode) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        // Concatenation turns the session's int store id into text; for example, 12 becomes "12".
        this.storeId = UserUtils.getLoginInfo().getUserAtStore().getStoreId() + "";
        this.loginName = UserUtils.getLoginInfo().getUserInfo().getPhone();
        this.authCode = authCode;
        this.alipayAccount = alipayAccount;
        this.alipayName = alipayName;
    }
}
