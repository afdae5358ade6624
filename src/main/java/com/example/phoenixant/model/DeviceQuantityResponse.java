/*
 * Plain holder of per-kind device counts. Each count is an int that stays 0 unless a setter
 * assigns it, and only qtCount and trumpetCount carry notes on their kind. There is only the
 * default constructor, so instances are filled field by field through the setters.
 */
package com.example.phoenixant.model;

public class DeviceQuantityResponse {

    private int qrBoxCount;
    private int posCount;
    private int boxCount;
    private int superCodeCount;
    private int qtCount; //盈图网红盒子数量
    private int trumpetCount;//云端语音数量

    public int getQrBoxCount() {
        return qrBoxCount;
    }

    public void setQrBoxCount(int qrBoxCount) {
        this.qrBoxCount = qrBoxCount;
    }

    public int getPosCount() {
        return posCount;
    }

    public void setPosCount(int posCount) {
        this.posCount = posCount;
    }

    public int getBoxCount() {
        return boxCount;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public int getSuperCodeCount() {
        return superCodeCount;
    }

    public void setSuperCodeCount(int superCodeCount) {
        this.superCodeCount = superCodeCount;
    }

    public int getQtCount() {
        return qtCount;
    }

    public void setQtCount(int qtCount) {
        this.qtCount = qtCount;
    }

    public int getTrumpetCount() {
        return trumpetCount;
    }

    public void setTrumpetCount(int trumpetCount) {
        this.trumpetCount = trumpetCount;
    }
}
