/*
 * Carries the user, store and duty ids for a role change; all three are Strings from the caller,
 * with no login lookup.
 */
package com.example.phoenixant.model;

public class EditEmployeeRoleRequest {
    private String userId;
    private String storeId;
    private String dutyId;

    public EditEmployeeRoleRequest(String userId, String storeId, String dutyId) {
        this.userId = userId;
        this.storeId = storeId;
        this.dutyId = dutyId;
    }
}
