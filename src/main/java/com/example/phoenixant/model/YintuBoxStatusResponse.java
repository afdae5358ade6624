/*
 * Response model that exposes only the box's binding status code.
 */
package com.example.phoenixant.model;

/**
 * 盈图盒子绑定状态
 */
public class YintuBoxStatusResponse {
    private int status;//0:未绑定,可以绑定

    public int getStatus() {
        return status;
    }
}
