/*
 * Generic message pairing an int code with a payload of any type T, plus a catalog of named event
 * keys. The int constants fit the code field directly. The String constants cannot be used as the
 * code, because code is an int.
 */
package com.example.phoenixant.model;

public class Event<T> {
    public static final String STORE_STATUS_UPDATE = "storeStatusUpdate";
    public static final String REFRESH_BIND_CODE_INFO = "refreshBindRecord";
    public static final String REFRESH_BIND_BOX_INFO = "refreshBindBoxInfo";
    public static final String REFRESH_BIND_FACE_DEVICE_INFO = "refreshBindFaceDeviceInfo";
    public static final String REFRESH_BIND_CLOUD_AUDIO_INFO = "refreshBindCloudAudioInfo";
    public static final String FINISH_QRCODE_ACTIVITY = "finishQrcodeActivity";
    public static final String FINISH_CASH_ACTIVITY = "finishCashActivity";
    public static final String FINISH_CLOUD_AUDIO_INFO = "finishCloudAudioInfo";
    public static final String FINISH_PINGAN_REGISTER = "finishPinganRegister";
    /**
     * The int codes 161 to 169 are all taken (161 login, 162 cloud register, then 163 to 169 in
     * order), so a new code needs a value outside that range to stay distinct.
     */
    public static final int FINISH_CLOUD_REGISTER_ACTIVITY = 162;
    public static final int FINISH_LOGIN_ACTIVITY = 161;
    public static final int FINISH_WX_REGISTER_ACTIVITY = 163;
    public static final int FINISH_ZFT_REGISTER_ACTIVITY = 164;
    public static final int FINISH_UPDATE_PHONE_VERIFY_ACTIVITY = 165;
    public static final int REFRESH_YINTU_BOX = 166;
    public static final int REFRESH_INTELLIGENT_BOX = 167;
    public static final int FINISH_CHANGE_CARD_AUTH = 168;
    public static final int FINISH_HUABAI_REGISTER_ACTIVITY = 169;
    public static final String REFRESH_RED_PACKAGE = "refreshRedPackage";
    public static final String FINISH_CAPTURE_ACTIVITY = "finishCaptureActivity";
    public static final String FINISH_CONFIRM_CODE_ACTIVITY = "finishConfirmCodeActivity";
    public static final String FINISH_CONFIRM_FACE_DEVICE_ACTIVITY = "finishConfirmFaceDeviceActivity";
    public static final String FINISH_ASSEMBLE_ACTIVITY = "FINISH_ASSEMBLE_ACTIVITY";
    public static final String FINISH_STAGE_ACTIVITY = "finishStageActivity";
    public static final String CLEAR_TEXT = "clearText";
    public static final String REFRESH_LAST_TRADE = "refreshLastTrade";
    public static final String FINISH_EDIT_TRADE_ACCOUNT_VERIFY = "finishEditTradeAccountVerify";
    public static final String SHOW_HOME_NOTICE = "showHomeNotice";
    public static final String FINISH_UPLOAD_LEGAL_PERSON_DATA = "finishUploadLegalPersonData";
    private int code;
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Both fields are set here and stay mutable through the setters. A receiver holding the same
     * instance therefore sees any later change to code or data.
     */
    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
