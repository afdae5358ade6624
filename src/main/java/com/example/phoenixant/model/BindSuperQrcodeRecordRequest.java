/*
 * Request body whose only field is the stored login's vendorId.
 */
package com.example.phoenixant.model;

import com.example.phoenixant.util.UserUtils;

public class BindSuperQrcodeRecordRequest {

    private String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
}
