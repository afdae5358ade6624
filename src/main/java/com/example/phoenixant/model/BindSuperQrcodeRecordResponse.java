/*
 * Record of one bound code, kept as plain fields with getters and setters and made Parcelable so
 * it can travel between Android components in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order; storeName comes last in both, even
 * though it is declared first. CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BindSuperQrcodeRecordResponse implements Parcelable {

    private String storeName;

    private int beDeleted;
    private String codeUrl;
    private String createTime;
    private int fqSulotionId;
    private String fqSulotionShowName;
    private int id;
    private int status;
    private int storeId;
    private int type;
    private String uuidKey;
    private int vendorId;

    /**
     * Leaves every field at its default: zero for the ints, null for the strings.
     */
    public BindSuperQrcodeRecordResponse() {
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFqSulotionId() {
        return fqSulotionId;
    }

    public void setFqSulotionId(int fqSulotionId) {
        this.fqSulotionId = fqSulotionId;
    }

    public String getFqSulotionShowName() {
        return fqSulotionShowName;
    }

    public void setFqSulotionShowName(String fqSulotionShowName) {
        this.fqSulotionShowName = fqSulotionShowName;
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
     * Reads in exactly the order writeToParcel writes, ending with storeName. A new field must be
     * added at the same position in both methods, or every later value lands in the wrong field.
     */
    protected BindSuperQrcodeRecordResponse(Parcel in) {
        beDeleted = in.readInt();
        codeUrl = in.readString();
        createTime = in.readString();
        fqSulotionId = in.readInt();
        fqSulotionShowName = in.readString();
        id = in.readInt();
        status = in.readInt();
        storeId = in.readInt();
        type = in.readInt();
        uuidKey = in.readString();
        vendorId = in.readInt();
        storeName = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds one record from a Parcel, and newArray
     * makes arrays of records.
     */
    public static final Creator<BindSuperQrcodeRecordResponse> CREATOR = new Creator<BindSuperQrcodeRecordResponse>() {
        @Override
        public BindSuperQrcodeRecordResponse createFromParcel(Parcel in) {
            return new BindSuperQrcodeRecordResponse(in);
        }

        @Override
        public BindSuperQrcodeRecordResponse[] newArray(int size) {
            // Returns an array of the given size whose slots all start as null.
            return new BindSuperQrcodeRecordResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(beDeleted);
        dest.writeString(codeUrl);
        dest.writeString(createTime);
        dest.writeInt(fqSulotionId);
        dest.writeString(fqSulotionShowName);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(storeId);
        dest.writeInt(type);
        dest.writeString(uuidKey);
        dest.writeInt(vendorId);
        dest.writeString(storeName);
    }
}
