/*
 * Picker item that shows the province name. Its cityList starts as an empty list rather than null.
 * getCityList returns the live list, so callers who add cities change this object directly.
 */
package com.example.phoenixant.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份,带下属城市
 */
public class Province implements IPickerViewData {
    private String provinceCode;
    private String provinceName;
    private List<City> cityList = new ArrayList<>();

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return provinceName;
    }
}
