/*
 * Carries the server's description of one super QR code record (ids, store and vendor, status,
 * type, code URL, uuid key and display name) and implements Parcelable so it can be handed between
 * Android components. All ten fields move through writeToParcel and the Parcel constructor in one
 * shared order. CREATOR is the factory the platform uses to rebuild the object and to allocate
 * typed arrays.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateSuperQrcodeResponse implements Parcelable {
    /**
     * An int here, while DeviceResponse keeps a same-named field as a String; it defaults to 0
     * when never set.
     */
    private int beDeleted;
    private String codeUrl;
    private int fqSulotionId;
    private int id;
    private int status;
    private int storeId;
    private int type;
    private String uuidKey;
    private int vendorId;
    /**
     * Written and read last in the Parcel stream; keep it last on both sides, or move it in both
     * together.
     */
    private String fqSulotionShowName;

    public String getFqSulotionShowName() {
        return fqSulotionShowName;
    }

    public void setFqSulotionShowName(String fqSulotionShowName) {
        this.fqSulotionShowName = fqSulotionShowName;
    }

    public int getBeDeleted() {
        return beDeleted;
    }

    public void setBeDeleted(int beDeleted) {
        this.beDeleted = beDeleted;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public int getFqSulotionId() {
        return fqSulotionId;
    }

    public void setFqSulotionId(int fqSulotionId) {
        this.fqSulotionId = fqSulotionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuidKey() {
        return uuidKey;
    }

    public void setUuidKey(String uuidKey) {
        this.uuidKey = uuidKey;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: int, String, five ints, String, int, String. The Parcel
     * constructor must read the same types in the same order, since a Parcel carries no field
     * names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.beDeleted);
        dest.writeString(this.codeUrl);
        dest.writeInt(this.fqSulotionId);
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.storeId);
        dest.writeInt(this.type);
        dest.writeString(this.uuidKey);
        dest.writeInt(this.vendorId);
        dest.writeString(this.fqSulotionShowName);
    }

    public CreateSuperQrcodeResponse() {
    }

    protected CreateSuperQrcodeResponse(Parcel in) {
        this.beDeleted = in.readInt();
        this.codeUrl = in.readString();
        this.fqSulotionId = in.readInt();
        this.id = in.readInt();
        this.status = in.readInt();
        this.storeId = in.readInt();
        this.type = in.readInt();
        this.uuidKey = in.readString();
        this.vendorId = in.readInt();
        this.fqSulotionShowName = in.readString();
    }

    /**
     * Android needs a public static field with exactly this name to unmarshal the class.
     */
    public static final Creator<CreateSuperQrcodeResponse> CREATOR = new Creator<CreateSuperQrcodeResponse>() {
        @Override
        public CreateSuperQrcodeResponse createFromParcel(Parcel source) {
            return new CreateSuperQrcodeResponse(source);
        }

        @Override
        public CreateSuperQrcodeResponse[] newArray(int size) {
            return new CreateSuperQrcodeResponse[size];
        }
    };
}
