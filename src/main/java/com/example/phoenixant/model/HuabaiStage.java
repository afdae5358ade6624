/*
 * One selectable plan: an id and the name shown for it, read only.
 */
package com.example.phoenixant.model;

/**
 * 花呗分期方案
 */
public class HuabaiStage {
    private String fqId;
    private String fqShowName;

    public String getFqId() {
        return fqId;
    }

    public String getFqShowName() {
        return fqShowName;
    }
}
