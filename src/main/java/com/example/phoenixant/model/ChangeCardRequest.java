/*
 * Carries the new settlement card details for a change-card request, and can travel between
 * Android components as a Parcelable. The public constructor fills the vendor id from the stored
 * login info and takes the account and bank fields. The phone is set only through its setter.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.phoenixant.util.UserUtils;

/**
 * 更换结算卡
 */
public class ChangeCardRequest implements Parcelable {
    private String vendorId;
    private String accountNo;
    private String accountName;
    private String bankId;
    private String bankBranchId;
    private String balanceAccountPhone;

    /**
     * Needs a logged-in user, since the vendor id is read from the login info here and has no
     * setter.
     */
    public ChangeCardRequest(String accountNo, String accountName, String bankId, String bankBranchId) {
        this.vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
        this.accountNo = accountNo;
        this.accountName = accountName;
        this.bankId = bankId;
        this.bankBranchId = bankBranchId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBalanceAccountPhone(String balanceAccountPhone) {
        this.balanceAccountPhone = balanceAccountPhone;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings in a fixed order, which the Parcel constructor reads back one by one. A
     * new field has to be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendorId);
        dest.writeString(this.accountNo);
        dest.writeString(this.accountName);
        dest.writeString(this.bankId);
        dest.writeString(this.bankBranchId);
        dest.writeString(this.balanceAccountPhone);
    }

    /**
     * Reads the fields in writeToParcel's order. Swapping two reads would silently move values
     * between fields, for example accountNo into vendorId.
     */
    protected ChangeCardRequest(Parcel in) {
        this.vendorId = in.readString();
        this.accountNo = in.readString();
        this.accountName = in.readString();
        this.bankId = in.readString();
        this.bankBranchId = in.readString();
        this.balanceAccountPhone = in.readString();
    }

    /**
     * CREATOR is the public static field Android looks up to rebuild this object from a Parcel.
     */
    public static final Creator<ChangeCardRequest> CREATOR = new Creator<ChangeCardRequest>() {
        @Override
        public ChangeCardRequest createFromParcel(Parcel source) {
            return new ChangeCardRequest(source);
        }

        @Override
        public ChangeCardRequest[] newArray(int size) {
            return new ChangeCardRequest[size];
        }
    };
}
