package com.example.phoenixant.model;

/**
 * guestFlag : 1 游客
 * userName : 张三
 */
public class GuestResponse {
    private String guestFlag;
    private String userName;

    public String getGuestFlag() {
        return guestFlag;
    }

    public void setGuestFlag(String guestFlag) {
        this.guestFlag = guestFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
