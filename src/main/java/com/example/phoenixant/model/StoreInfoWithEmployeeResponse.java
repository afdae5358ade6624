/*
 * Store record with address parts and a nested list of salesmen, both Parcelable, so the whole
 * tree can be written into one Parcel. The outer writeToParcel hands each list item to
 * SalesmanList.writeToParcel through writeTypedList, and reading rebuilds the items with
 * SalesmanList.CREATOR, so the two classes must stay in step. getSalesmanList returns the live
 * list, not a copy.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店及员工
 */
public class StoreInfoWithEmployeeResponse implements Parcelable {
    private int storeId;
    private String storeName;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String storeAddress;
    /**
     * Starts as an empty list. After reading from a Parcel, it holds whatever list
     * createTypedArrayList built in place of this default.
     */
    private List<SalesmanList> salesmanList = new ArrayList<>();

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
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

    public String getStoreAddress() {
        return storeAddress;
    }

    public List<SalesmanList> getSalesmanList() {
        return salesmanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes storeId, then five strings, then the list. The Parcel constructor must read in
     * exactly this order, because a Parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.countyName);
        dest.writeString(this.storeAddress);
        // Writes the element count and then each element through its own writeToParcel, so an
        // empty list costs only the count.
        dest.writeTypedList(this.salesmanList);
    }

    public StoreInfoWithEmployeeResponse() {
    }

    protected StoreInfoWithEmployeeResponse(Parcel in) {
        this.storeId = in.readInt();
        this.storeName = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.countyName = in.readString();
        this.storeAddress = in.readString();
        // Must pair with the writeTypedList call above. Reading the list as a different type would
        // misread the element records.
        this.salesmanList = in.createTypedArrayList(SalesmanList.CREATOR);
    }

    public static final Creator<StoreInfoWithEmployeeResponse> CREATOR = new Creator<StoreInfoWithEmployeeResponse>() {
        @Override
        public StoreInfoWithEmployeeResponse createFromParcel(Parcel source) {
            return new StoreInfoWithEmployeeResponse(source);
        }

        @Override
        public StoreInfoWithEmployeeResponse[] newArray(int size) {
            return new StoreInfoWithEmployeeResponse[size];
        }
    };

    /**
     * Static nested and Parcelable on its own. Its userId is an int, unlike the String userId in
     * LoginResponse.UserInfo.
     */
    public static class SalesmanList implements Parcelable {
        private int userId;
        private String userName;
        private String loginName;
        private String dutyName;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getDutyName() {
            return dutyName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes userId, userName, loginName and dutyName. The protected constructor below reads
         * the same four fields in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.loginName);
            dest.writeString(this.dutyName);
        }

        public SalesmanList() {
        }

        protected SalesmanList(Parcel in) {
            this.userId = in.readInt();
            this.userName = in.readString();
            this.loginName = in.readString();
            this.dutyName = in.readString();
        }

        /**
         * Must be public static final and named CREATOR, because the outer class passes it to
         * createTypedArrayList.
         */
        public static final Creator<SalesmanList> CREATOR = new Creator<SalesmanList>() {
            @Override
            public SalesmanList createFromParcel(Parcel source) {
                return new SalesmanList(source);
            }

            @Override
            public SalesmanList[] newArray(int size) {
                return new SalesmanList[size];
            }
        };
    }
}
