package com.lljjcoder.citywheel;

/**
 * Stand-in for lljjcoder citypicker's CityConfig and its Builder, with the app's fork's
 * setCityJsonData (the library is not served on Maven Central). The stand-in picker draws two plain
 * NumberPicker wheels: the options about the look of the library's own wheels (item count, shadows,
 * divider line, and the China-only Hong Kong/Macau/Taiwan entries) are accepted and not used.
 */
public class CityConfig {
    public enum WheelType {
        PRO_CITY
    }

    /** Read by the picker; colours are "#RRGGBB" strings, sizes in sp. */
    public String title, titleTextColor, titleBackgroundColor;
    public int titleTextSize = 18;
    public String confirmText = "OK", confirmTextColor, cancelText = "Cancel", cancelTextColor;
    public int confirmTextSize = 16, cancelTextSize = 16;
    public boolean showBackground = true, provinceCyclic = true, cityCyclic = true;
    public String defaultProvince, defaultCity, cityJsonData;

    public static class Builder {
        private final CityConfig c = new CityConfig();

        public Builder title(String title) { c.title = title; return this; }
        public Builder titleTextSize(int sp) { c.titleTextSize = sp; return this; }
        public Builder titleTextColor(String color) { c.titleTextColor = color; return this; }
        public Builder titleBackgroundColor(String color) { c.titleBackgroundColor = color; return this; }
        public Builder confirTextColor(String color) { c.confirmTextColor = color; return this; }
        public Builder confirmText(String text) { c.confirmText = text; return this; }
        public Builder confirmTextSize(int sp) { c.confirmTextSize = sp; return this; }
        public Builder cancelTextColor(String color) { c.cancelTextColor = color; return this; }
        public Builder cancelText(String text) { c.cancelText = text; return this; }
        public Builder cancelTextSize(int sp) { c.cancelTextSize = sp; return this; }
        public Builder setCityWheelType(WheelType type) { return this; } // PRO_CITY is the only level
        public Builder showBackground(boolean dim) { c.showBackground = dim; return this; }
        public Builder visibleItemsCount(int count) { return this; }
        public Builder province(String name) { c.defaultProvince = name; return this; }
        public Builder city(String name) { c.defaultCity = name; return this; }
        public Builder provinceCyclic(boolean cyclic) { c.provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { c.cityCyclic = cyclic; return this; }
        /**
         * The flag is dropped in this stub, which has no district wheel; the library applies it to
         * its third wheel.
         */
        public Builder districtCyclic(boolean cyclic) { return this; }
        public Builder drawShadows(boolean shadows) { return this; }
        public Builder setLineColor(String color) { return this; }
        public Builder setLineHeigh(int height) { return this; }
        public Builder setShowGAT(boolean show) { return this; }
        /** The fork's data source: a JSON list of ProvinceBean (with their "cityList"). */
        public Builder setCityJsonData(String json) { c.cityJsonData = json; return this; }

        public CityConfig build() { return c; }
    }
}
