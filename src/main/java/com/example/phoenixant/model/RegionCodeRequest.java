/*
 * Request body of province, city and county names plus a county code, all fixed by the single
 * constructor.
 */
package com.example.phoenixant.model;

public class RegionCodeRequest {
    private String provinceName;
    private String cityName;
    private String countyName;
    private String countyCode;

    public RegionCodeRequest(String provinceName, String cityName, String countyName, String countyCode) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
        this.countyCode = countyCode;
    }
}
