/*
 * Bean returned after an image upload: a file id kept as text, as in the sample, and a small
 * display URL. Both stay null until set.
 */
package com.example.phoenixant.model;

/**
 *云账户图片
 */

public class UploadCloudPayResponse {


    /**
     * fileId : 10600000000000000001
     */

    private String smallShowUrl;
    private String fileId;

    public String getSmallShowUrl() {
        return smallShowUrl;
    }

    public void setSmallShowUrl(String smallShowUrl) {
        this.smallShowUrl = smallShowUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
