/*
 * Carries the settings for the hotel date picker. These are the first selectable day, how many
 * days may be chosen, holidays keyed by month, the current check-in and check-out dates, whether
 * the picker opened from the check-out side, and the city type.
 */
package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 国际酒店入参选择页面的集合，对应日期选择
 * 
 */

public class GlobalHotelDatepickerParam implements Serializable {

    public static final String TAG = "HotelDatepickerParam";
    private static final long serialVersionUID = 1L;

    /**
     * Starts with no dates and no holiday map, a 180-day range, the check-in side selected and
     * isGAT 0. currentCityType is not set here and keeps Java's default of 0.
     */
    public GlobalHotelDatepickerParam() {
        startDate = null;
        dateRange = 180;
        holidaysOfMonth = null;
        checkInDate = null;
        checkOutDate = null;
        pickerFromCheckout = false;
        isGAT = 0;
    }

    /**
     * 起始日期
     */
    public Calendar startDate;

    /**
     * 日期范围
     */
    public int dateRange;

    /**
     * 节假日集合
     */
    public Map<String, List<String>> holidaysOfMonth;

    /**
     * 入住日期
     */
    public Calendar checkInDate;

    /**
     * 离店日期
     */
    public Calendar checkOutDate;

    /**
     * 选择日历控件 是否从离店日期进入
     */
    public boolean pickerFromCheckout;

    /**
     * 当前城市类型 0--查询默认值，国内酒店 1--GAT ，国际酒店/sat 3--GAT ，国际酒店/sat
     */
    public int isGAT;

    public int currentCityType;
}
