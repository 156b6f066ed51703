/*
 * Serializable city entry with public name, code, selection, mode and region fields, plus a
 * toString that joins three of them.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class CityItem implements Serializable {
    public static final int CITY_MODE_COMMON = 0;
    public static final int CITY_MODE_LOCATION = 1;
    public static final int CITY_MODE_MORE = 2;
    public String cityName;
    public String ShortName;
    public String cityThreeCode;
    public String AirPortCode;
    public boolean isSelected;
    public int cityMode;
    public int demosticOrGlobal;

    @Override
    public String toString() {
        // Joins the three values with no separators, and null names print as "null". For example,
        // "X", "ABC" and 0 give "XABC0".
        return cityName + cityThreeCode + demosticOrGlobal;
    }

}
