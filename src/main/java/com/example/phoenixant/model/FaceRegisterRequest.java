/*
 * Holds one set of application data: strings, an int company nature and a list of indexed images.
 * There are no setters and no constructor beyond the default, so only reflection can fill the
 * fields. Every getter returns the stored reference as it is, including the list, so changes made
 * to that list change this object.
 */
package com.example.phoenixant.model;

import java.util.List;

/**
 * 花呗分期进件资料
 */
public class FaceRegisterRequest {
    private int companyNature;//1:企业
    private String vendorName;
    private String channelCode;
    private String businessLicenseNo;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String address;
    private String contactName;
    private String contactMobile;
    private String lpIdNo;
    private String accountName;
    private String account;
    /**
     * Has no initializer, so it stays null unless filled. Each ImageData pairs an index with a
     * display URL, and this code does not tie list order to imageIndex.
     */
    private List<ImageData> imageDataList;

    public int getCompanyNature() {
        return companyNature;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getLpIdNo() {
        return lpIdNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccount() {
        return account;
    }

    public List<ImageData> getImageDataList() {
        return imageDataList;
    }

    /**
     * Static nested, so an ImageData can be created without an outer FaceRegisterRequest instance.
     */
    public static class ImageData {
        private int imageIndex;
        private String showUrl;

        public int getImageIndex() {
            return imageIndex;
        }

        public String getShowUrl() {
            return showUrl;
        }
    }
}
