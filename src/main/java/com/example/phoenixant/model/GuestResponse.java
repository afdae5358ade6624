/*
 * Read-only guest flag and user name. guestFlag is a string, so compare it as text.
 */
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

    public String getUserName() {
        return userName;
    }
}
