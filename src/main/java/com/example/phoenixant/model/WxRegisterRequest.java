/*
 * Fifteen string fields of application data that can be written into a Parcel, so a filled
 * instance can move between components. There are no setters, so only reflection or the Parcel
 * constructor can fill the fields, and the default constructor leaves every field null. Many field
 * names match those in QueryCloudPayResponse.SubmitBean, though companyAddress and servicePhone
 * have no counterpart there.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信二级商户进件资料
 */
public class WxRegisterRequest implements Parcelable {
    private String vendorOffcialName;
    private String vendorShortName;
    private String email;
    private String socialCreditCode;
    private String linkmanProvinceName;
    private String linkmanCityName;
    private String linkmanCountyName;
    private String companyAddress;
    private String servicePhone;
    private String balanceAccountPhone;
    private String lpIdName;
    private String lpIdNo;
    private String balanceAccountNo;
    private String balanceBank;
    private String balanceSubbankName;

    public String getVendorOffcialName() {
        return vendorOffcialName;
    }

    public String getVendorShortName() {
        return vendorShortName;
    }

    public String getEmail() {
        return email;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public String getLinkmanProvinceName() {
        return linkmanProvinceName;
    }

    public String getLinkmanCityName() {
        return linkmanCityName;
    }

    public String getLinkmanCountyName() {
        return linkmanCountyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getBalanceAccountPhone() {
        return balanceAccountPhone;
    }

    public String getLpIdName() {
        return lpIdName;
    }

    public String getLpIdNo() {
        return lpIdNo;
    }

    public String getBalanceAccountNo() {
        return balanceAccountNo;
    }

    public String getBalanceBank() {
        return balanceBank;
    }

    public String getBalanceSubbankName() {
        return balanceSubbankName;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen strings in declaration order. A null string is written as a null marker
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendorOffcialName);
        dest.writeString(this.vendorShortName);
        dest.writeString(this.email);
        dest.writeString(this.socialCreditCode);
        dest.writeString(this.linkmanProvinceName);
        dest.writeString(this.linkmanCityName);
        dest.writeString(this.linkmanCountyName);
        dest.writeString(this.companyAddress);
        dest.writeString(this.servicePhone);
        dest.writeString(this.balanceAccountPhone);
        dest.writeString(this.lpIdName);
        dest.writeString(this.lpIdNo);
        dest.writeString(this.balanceAccountNo);
        dest.writeString(this.balanceBank);
        dest.writeString(this.balanceSubbankName);
    }

    /**
     * Leaves every field null, for use when an instance is not built from a Parcel.
     */
    public WxRegisterRequest() {
    }

    /**
     * Reads the fifteen strings in the same order that writeToParcel writes them. Adding a field
     * to one method but not the other shifts every later value; for example, companyAddress would
     * then receive the text meant for servicePhone.
     */
    protected WxRegisterRequest(Parcel in) {
        this.vendorOffcialName = in.readString();
        this.vendorShortName = in.readString();
        this.email = in.readString();
        this.socialCreditCode = in.readString();
        this.linkmanProvinceName = in.readString();
        this.linkmanCityName = in.readString();
        this.linkmanCountyName = in.readString();
        this.companyAddress = in.readString();
        this.servicePhone = in.readString();
        this.balanceAccountPhone = in.readString();
        this.lpIdName = in.readString();
        this.lpIdNo = in.readString();
        this.balanceAccountNo = in.readString();
        this.balanceBank = in.readString();
        this.balanceSubbankName = in.readString();
    }

    /**
     * The Parcelable contract requires this exact public static final field name. createFromParcel
     * calls the protected constructor, and newArray returns an array of nulls for typed-array
     * reads.
     */
    public static final Creator<WxRegisterRequest> CREATOR = new Creator<WxRegisterRequest>() {
        @Override
        public WxRegisterRequest createFromParcel(Parcel source) {
            return new WxRegisterRequest(source);
        }

        @Override
        public WxRegisterRequest[] newArray(int size) {
            return new WxRegisterRequest[size];
        }
    };
}
