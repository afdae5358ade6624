/*
 * Single int binding status returned for a box query.
 */
package com.example.phoenixant.model;

/**
 * 金云宝盒子绑定状态
 */
public class IntelligentBoxStatusResponse {
    private int status;//0:未绑定,可以绑定

    public int getStatus() {
        return status;
    }
}
