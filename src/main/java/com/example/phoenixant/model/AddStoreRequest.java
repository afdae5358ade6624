/*
 * Request body for creating a store with its address, region codes and an initial list of
 * employees.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

import java.util.List;

public class AddStoreRequest {

    private String storeName;
    private String address;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * The field initializer runs before the constructor body and reads the vendor id current at
     * construction time.
     */
    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
    /**
     * Keeps the caller's list reference; later changes to that list show up here.
     */
    private List<EmployeeResponse> userList;

    public AddStoreRequest(String storeName, String address, String provinceCode, String cityCode, String countyCode, List<EmployeeResponse> userList) {
        this.storeName = storeName;
        this.address = address;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.countyCode = countyCode;
        this.userList = userList;
    }
}
