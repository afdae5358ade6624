/*
 * Wraps only a store id, given as a String by the caller.
 */
package com.example.phoenixant.model;

public class EmployeeListByStoreRequest {
    private String storeId;

    public EmployeeListByStoreRequest(String storeId) {
        this.storeId = storeId;
    }
}
