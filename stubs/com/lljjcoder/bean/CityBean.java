package com.lljjcoder.bean;

/**
 * Stand-in for lljjcoder citypicker's CityBean (not served on Maven Central): one entry of a
 * ProvinceBean's "cityList" in the city JSON (for the app, a state of a country).
 */
public class CityBean {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
