/*
 * Request carrying only a vendor id, set by the constructor.
 */
package com.example.phoenixant.model;

public class VendorStatusRequest {
    private String vendorId;

    public VendorStatusRequest(String vendorId) {
        this.vendorId = vendorId;
    }
}
