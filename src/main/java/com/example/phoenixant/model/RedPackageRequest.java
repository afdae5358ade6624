/*
 * Request body of a vendor id and a salesman id, both fixed at construction because the class has
 * no setters.
 */
package com.example.phoenixant.model;

/**
 * 查询用户是否有红包
 */

public class RedPackageRequest {


    /**
     * vendorId : 1000000002
     * salesmanId : 3002775
     */

    private String vendorId;
    private String salesmanId;

    public RedPackageRequest(String vendorId, String salesmanId) {
        this.vendorId = vendorId;
        this.salesmanId = salesmanId;
    }
}
