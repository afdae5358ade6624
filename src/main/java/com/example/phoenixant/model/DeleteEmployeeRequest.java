/*
 * Carries the user id and store id for an employee removal, both Strings set once.
 */
package com.example.phoenixant.model;

public class DeleteEmployeeRequest {
    private String userId;
    private String storeId;

    public DeleteEmployeeRequest(String userId, String storeId) {
        this.userId = userId;
        this.storeId = storeId;
    }
}
