/*
 * Vendor status bean holding id, applyStatus and status codes, plus a shutdown reason key and
 * remark. Getters and setters pass values through unchanged. The constants give the codes that
 * callers compare against.
 */
package com.example.phoenixant.model;

public class VendorStatusResponse {
    /**
     * These are the values for status, separate from the APPLY_STATUS values for applyStatus. Both
     * sets use 1, so compare each field only against its own set.
     */
    public final static int STATUS_NORMAL = 1;
    public final static int STATUS_PAUSE = 2;
    public final static int STATUS_BROKEN = 3;
    public final static int APPLY_STATUS_HIDE = 0;//申请隐藏
    public final static int APPLY_STATUS_SHOW = 1;//申请显示
    public final static int APPLY_STATUS_APPLYED = 2;//已申请
    //{"id":1000000002,"applyStatus":1,"status":1}
    private int id;
    private int applyStatus;
    private int status;
    /**
     * An unset reason key reads 0 and an unset remark reads null.
     */
    private int shutdownReasonKey;
    private String shutdownRemark;

    public int getShutdownReasonKey() {
        return shutdownReasonKey;
    }

    public void setShutdownReasonKey(int shutdownReasonKey) {
        this.shutdownReasonKey = shutdownReasonKey;
    }

    public String getShutdownRemark() {
        return shutdownRemark;
    }

    public void setShutdownRemark(String shutdownRemark) {
        this.shutdownRemark = shutdownRemark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
