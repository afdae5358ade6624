/*
 * Holds one device record with its names, ids, type, deletion flag, store id and fqSulotionId, and
 * implements Parcelable so the record can cross Android component boundaries. writeToParcel and
 * the Parcel constructor share one field order covering all twelve fields, and CREATOR rebuilds
 * instances and typed arrays from that stream. IS_DELETED and NOT_DELETED are Strings, matching
 * the String type of beDeleted, so comparisons need equals rather than ==.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceResponse implements Parcelable {
    /**
     * A check such as IS_DELETED.equals(getBeDeleted()) is simply false, not an exception, when
     * beDeleted is null, because the constant is on the left.
     */
    public static final String IS_DELETED = "1";
    public static final String NOT_DELETED = "0";


    private String imgUrl;
    private String uuidKey;
    private String snName;
    private String loginName;
    private String ogName;
    private int id;
    private int type;
    private String userName;
    /**
     * A String here, although CreateSuperQrcodeResponse stores a same-named field as an int, so
     * values cannot be copied between the two models without conversion.
     */
    private String beDeleted;
    private String fqShowName;


    private int storeId;


    private int fqSulotionId;

    public int getFqSulotionId() {
        return fqSulotionId;
    }

    public void setFqSulotionId(int fqSulotionId) {
        this.fqSulotionId = fqSulotionId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getFqShowName() {
        return fqShowName;
    }

    public void setFqShowName(String fqShowName) {
        this.fqShowName = fqShowName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUuidKey() {
        return uuidKey;
    }

    public void setUuidKey(String uuidKey) {
        this.uuidKey = uuidKey;
    }

    public String getSnName() {
        return snName;
    }

    public void setSnName(String snName) {
        this.snName = snName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOgName() {
        return ogName;
    }

    public void setOgName(String ogName) {
        this.ogName = ogName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBeDeleted() {
        return beDeleted;
    }

    public void setBeDeleted(String beDeleted) {
        this.beDeleted = beDeleted;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five Strings, two ints, three Strings, then two ints, and the Parcel constructor
     * mirrors this exact sequence. A Parcel stores no names, so a field inserted in only one of
     * the two places makes every later read take the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.uuidKey);
        dest.writeString(this.snName);
        dest.writeString(this.loginName);
        dest.writeString(this.ogName);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.userName);
        dest.writeString(this.beDeleted);
        dest.writeString(this.fqShowName);
        dest.writeInt(this.storeId);
        dest.writeInt(this.fqSulotionId);

    }

    public DeviceResponse() {
    }

    protected DeviceResponse(Parcel in) {
        this.imgUrl = in.readString();
        this.uuidKey = in.readString();
        this.snName = in.readString();
        this.loginName = in.readString();
        this.ogName = in.readString();
        this.id = in.readInt();
        this.type = in.readInt();
        this.userName = in.readString();
        this.beDeleted = in.readString();
        this.fqShowName = in.readString();
        this.storeId = in.readInt();
        this.fqSulotionId = in.readInt();
    }

    /**
     * This must be a public static field named CREATOR for the platform to unmarshal
     * DeviceResponse objects and arrays.
     */
    public static final Creator<DeviceResponse> CREATOR = new Creator<DeviceResponse>() {
        @Override
        public DeviceResponse createFromParcel(Parcel source) {
            return new DeviceResponse(source);
        }

        @Override
        public DeviceResponse[] newArray(int size) {
            return new DeviceResponse[size];
        }
    };
}
