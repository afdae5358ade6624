/*
 * Request body asking for a verification code for a phone, tagged with an authType and a vendorId.
 * Only the phone can be read back, which MineFragment.getAuthCode uses for its local check.
 */
package com.example.phoenixant.model;

import android.text.TextUtils;

public class AuthCodeRequest {
    /**
     * Values for the third constructor argument; MineFragment passes AUTH_TYPE_OLD_PHONE for the
     * phone-change flow.
     */
    public static final String AUTH_TYPE_LOGIN = "1";
    public static final String AUTH_TYPE_REGISTER = "50";
    public static final String AUTH_TYPE_WX_REGISTER = "53";
    public static final String AUTH_TYPE_JD_REGISTER = "54";
    public static final String AUTH_TYPE_RESET_PASSWORD = "9";
    public static final String AUTH_TYPE_ZFT_REGISTER = "10";
    public static final String AUTH_TYPE_HUABAI_REGISTER = "160";
    public static final String AUTH_TYPE_UPDATE_ALIPAY = "4";
    public static final String AUTH_TYPE_UPDATE_TRIPLICATE = "5";
    public static final String AUTH_TYPE_UPDATE_ELECTRONICS = "6";
    public static final String AUTH_TYPE_OLD_PHONE = "22";
    public static final String AUTH_TYPE_NEW_PHONE = "23";
    public static final String AUTH_TYPE_CHANGE_CARD = "157";

    private String phone;
    private String vendorId;
    private String authType;

    public AuthCodeRequest(String phone, String vendorId, String authType) {
        this.authType = authType;
        this.phone = phone;
        this.vendorId = vendorId;
        // A null or empty vendorId is replaced by "0", so after construction the field is never
        // null or empty.
        if (TextUtils.isEmpty(vendorId)) {
            this.vendorId = "0";
        }
    }

    public String getPhone() {
        return phone;
    }
}
