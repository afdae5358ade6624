/*
 * Request body for adding an employee to a store from the caller's store, phone, duty and name.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class AddEmployeeRequest {

    private String storeId;
    private String phone;
    private String dutyId;
    /**
     * Filled from the stored login when the object is built, so a login must exist before new is
     * called.
     */
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
    private String userName;

    public AddEmployeeRequest(String storeId, String phone, String dutyId, String userName) {
        this.storeId = storeId;
        this.phone = phone;
        this.dutyId = dutyId;
        this.userName = userName;
    }
}
