/*
 * Getter-only bean of faceToFaceStatus, a double totalAmount, deviceCount and totalCount. No
 * setter or constructor in the class assigns them, so unset fields read 0.
 */
package com.example.phoenixant.model;

/**
 * 付耀宝
 */

public class TodayMoneyResponse {


    /**
     * faceToFaceStatus : 0
     * totalAmount : 0
     * deviceCount : 1
     * totalCount : 1
     */

    private int faceToFaceStatus;
    private double totalAmount;
    private int deviceCount;
    private int totalCount;

    public int getFaceToFaceStatus() {
        return faceToFaceStatus;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
