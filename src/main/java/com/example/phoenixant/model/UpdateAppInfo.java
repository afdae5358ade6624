/*
 * Read-only update descriptor whose four fields are all strings. vercode must be parsed before any
 * numeric comparison, and beforce must be compared as text.
 */
package com.example.phoenixant.model;

/**
 * 版本更新信息
 * vercode : 4
 * remark : 1.修复已知问题##2.优化体验
 * url : http://.../fengyi.apk
 * beforce : 0 非强制更新
 */
public class UpdateAppInfo {
    private String vercode;
    private String remark;
    private String url;
    private String beforce;

    public String getVercode() {
        return vercode;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public String getBeforce() {
        return beforce;
    }
}
