/*
 * Holds the result of a QR code creation call (trade number, bill id, code content and two integer
 * amounts) and implements Parcelable so it can be passed between Android components. writeToParcel
 * and the Parcel constructor move all five fields in one fixed order, and CREATOR lets the
 * platform rebuild instances from that stream.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateQrcodeResponse implements Parcelable {
    private String tradeNo;
    private String billId;
    private String qrCode;
    private int amount;
    private int fqAmount;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getFqAmount() {
        return fqAmount;
    }

    public void setFqAmount(int fqAmount) {
        this.fqAmount = fqAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three Strings, then the two ints, in declaration order. The Parcel constructor
     * reads in this exact order, so reordering or adding a field here without the same change
     * there shifts every later value. A null String comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tradeNo);
        dest.writeString(this.billId);
        dest.writeString(this.qrCode);
        dest.writeInt(this.amount);
        dest.writeInt(this.fqAmount);
    }

    public CreateQrcodeResponse() {
    }

    protected CreateQrcodeResponse(Parcel in) {
        this.tradeNo = in.readString();
        this.billId = in.readString();
        this.qrCode = in.readString();
        this.amount = in.readInt();
        this.fqAmount = in.readInt();
    }

    public static final Creator<CreateQrcodeResponse> CREATOR = new Creator<CreateQrcodeResponse>() {
        @Override
        public CreateQrcodeResponse createFromParcel(Parcel source) {
            return new CreateQrcodeResponse(source);
        }

        @Override
        public CreateQrcodeResponse[] newArray(int size) {
            return new CreateQrcodeResponse[size];
        }
    };
}
