package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Stand-in for lljjcoder citypicker's OnCityItemClickListener (the library is not served on Maven
 * Central): the picker's confirm and cancel callback.
 */
public interface OnCityItemClickListener {
    /** district is null: the stand-in picks down to the city level only (WheelType.PRO_CITY). */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
