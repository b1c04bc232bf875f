package com.lljjcoder.bean;

/**
 * Stand-in for lljjcoder citypicker's DistrictBean (not served on Maven Central). The app picks
 * country and state only (WheelType.PRO_CITY) and reads nothing of a district.
 */
public class DistrictBean {
}
