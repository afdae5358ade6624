/*
 * Requests the device list of one type for the current store. The caller picks the type, and the
 * constructor fills vendor, store and user ids from the login info.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class DeviceRequest {
    public static final int TYPE_SUPER_CODE = 2;//超级码
    public static final int TYPE_INTELLIGENT_BOX = 3;//智能盒子
    public static final int TYPE_FACE = 4; //人脸吧
    public static final int TYPE_YINTU_BOX = 7; //盈图网红盒子
    /**
     * The type codes are not contiguous: 1 and 5 have no constant here, and 6 is declared after 7.
     */
    public static final int TYPE_CLOUD_AUDIO = 6; //云端语音
    private int type;
    private String vendorId;
    private int storeId;
    private String loginUserId;

    public DeviceRequest(int type) {
        vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        storeId = UserUtils.getLoginInfo().getUserAtStore().getStoreId();
        loginUserId = UserUtils.getLoginInfo().getUserInfo().getUserId();
        this.type = type;
    }
}
