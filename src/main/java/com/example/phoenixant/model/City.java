/*
 * Immutable pair of a city name and a code. As a picker item it shows the name, so the code is
 * reached only through getCityCode.
 */
package com.example.phoenixant.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 城市
 */
public class City implements IPickerViewData {
    private String cityName;
    private String cityCode;

    public City(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String getPickerViewText() {
        return cityName;
    }
}
