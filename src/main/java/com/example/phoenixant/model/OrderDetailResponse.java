/*
 * Order detail record that can be written into a Parcel, for example as an Intent extra. Amounts
 * are int cents: an amount of 1050 is 10.50 in the main unit, and fqAmount uses the same unit. The
 * int range caps a value at 2147483647 cents. Fields are filled only by reflection or by the
 * Parcel constructor, as there are no setters.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情
 */
public class OrderDetailResponse implements Parcelable {
    private String billId;
    private String outTradeNo;
    private int amount;//订单金额,分
    private int fqAmount;//分期金额,分
    private int storeId;
    private String storeName;
    private String payTime;
    private String payTypeName;
    private String remark;

    public String getBillId() {
        return billId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getAmount() {
        return amount;
    }

    public int getFqAmount() {
        return fqAmount;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine fields in a fixed order: two strings, three ints, then four strings. The Parcel
     * constructor reads the same sequence, so an added field must go at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billId);
        dest.writeString(this.outTradeNo);
        dest.writeInt(this.amount);
        dest.writeInt(this.fqAmount);
        dest.writeInt(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.payTime);
        dest.writeString(this.payTypeName);
        dest.writeString(this.remark);
    }

    public OrderDetailResponse() {
    }

    protected OrderDetailResponse(Parcel in) {
        this.billId = in.readString();
        this.outTradeNo = in.readString();
        this.amount = in.readInt();
        this.fqAmount = in.readInt();
        this.storeId = in.readInt();
        this.storeName = in.readString();
        this.payTime = in.readString();
        this.payTypeName = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR. createFromParcel hands off to the
     * protected constructor, and newArray only allocates, leaving every element null.
     */
    public static final Creator<OrderDetailResponse> CREATOR = new Creator<OrderDetailResponse>() {
        @Override
        public OrderDetailResponse createFromParcel(Parcel source) {
            return new OrderDetailResponse(source);
        }

        @Override
        public OrderDetailResponse[] newArray(int size) {
            return new OrderDetailResponse[size];
        }
    };
}
