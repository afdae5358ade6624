/*
 * Holds a WxRegisterRequest submission and its list of CloudPayFile attachments, and moves both
 * across Android Parcels. writeToParcel writes the submit object first and then the typed file
 * list. CREATOR passes each incoming parcel to the protected constructor, which reads the two
 * fields back in that same order. The no-argument constructor keeps the field initializers, so
 * both fields start as empty objects rather than null.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信二级商户配置
 */

public class QueryWxResponse implements Parcelable {
    /**
     * submit : {}
     * fileParams : []
     */

    private WxRegisterRequest submit = new WxRegisterRequest();
    private List<CloudPayFile> fileParams = new ArrayList<>();

    public WxRegisterRequest getSubmit() {
        return submit;
    }

    public void setSubmit(WxRegisterRequest submit) {
        this.submit = submit;
    }

    public List<CloudPayFile> getFileParams() {
        return fileParams;
    }

    public void setFileParams(List<CloudPayFile> fileParams) {
        this.fileParams = fileParams;
    }


    /**
     * Reads must follow the write order in writeToParcel; swapping them would make each read
     * consume the other field's bytes.
     */
    protected QueryWxResponse(Parcel in) {
        submit = in.readParcelable(WxRegisterRequest.class.getClassLoader());
        fileParams = in.createTypedArrayList(CloudPayFile.CREATOR);
    }

    public QueryWxResponse() {

    }

    public static final Creator<QueryWxResponse> CREATOR = new Creator<QueryWxResponse>() {
        @Override
        public QueryWxResponse createFromParcel(Parcel in) {
            return new QueryWxResponse(in);
        }

        @Override
        public QueryWxResponse[] newArray(int size) {
            return new QueryWxResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(submit, flags);
        dest.writeTypedList(fileParams);
    }
}
