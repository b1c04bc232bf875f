package com.lljjcoder.bean;

import java.util.ArrayList;

/**
 * Stand-in for lljjcoder citypicker's ProvinceBean, as in the app's fork of the library (not served
 * on Maven Central): one entry of the city JSON the app gets from its server, read with Gson. Here a
 * "province" is a country: {"name":..,"code":<phone code>,"formula":<freight formula>,
 * "cityList":[{"name":<state>}, ..]}.
 */
public class ProvinceBean {
    private String name;
    private String code;
    private String formula;
    private ArrayList<CityBean> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFormula() {
        return formula;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList == null ? new ArrayList<CityBean>() : cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
