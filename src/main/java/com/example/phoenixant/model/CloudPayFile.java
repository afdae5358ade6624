/*
 * Parcelable pair of a file index and a small preview URL string, so an instance can travel inside
 * an Android Parcel.
 */
package com.example.phoenixant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 进件图片
 */
public class CloudPayFile implements Parcelable {
    private int fileIndex;
    private String smallShowUrl;

    public int getFileIndex() {
        return fileIndex;
    }

    public String getSmallShowUrl() {
        return smallShowUrl;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fileIndex and then smallShowUrl. The Parcel constructor below must read them in that
     * same order, or the int would be read from the string's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fileIndex);
        dest.writeString(this.smallShowUrl);
    }

    public CloudPayFile() {
    }

    protected CloudPayFile(Parcel in) {
        this.fileIndex = in.readInt();
        this.smallShowUrl = in.readString();
    }

    public static final Creator<CloudPayFile> CREATOR = new Creator<CloudPayFile>() {
        @Override
        public CloudPayFile createFromParcel(Parcel source) {
            return new CloudPayFile(source);
        }

        @Override
        public CloudPayFile[] newArray(int size) {
            return new CloudPayFile[size];
        }
    };
}
