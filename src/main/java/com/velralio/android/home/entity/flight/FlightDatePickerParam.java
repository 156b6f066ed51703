/*
 * Serializable set of options for opening a flight date picker: whether the trip is round-way, the
 * start date and range, the preselected day, the title, and the cities and flags for domestic or
 * international and departure or return.
 */
package com.velralio.android.home.entity.flight;

import java.io.Serializable;
import java.util.Calendar;

public class FlightDatePickerParam implements Serializable
{

    private static final long serialVersionUID = 1L;
    public static final String TAG = "FlightDatepickerParam";
    public boolean isRoundWay;
    /**
     * Null and 0 until assigned, meaning no start date or range has been given.
     */
    public Calendar startDate = null;
    public int dateRange = 0;
    public Calendar selectedDay = null;
    public String title = "出发日期";
    public int selectedFrom;
    public String issueCityName;
    public String departCity;
    public String arriveCity;
    public boolean flightGlobal; // 是否国际机票 true:国际机票 false：国内机票
    public boolean flightReturn; // 出发日期(false)/返回日期(true)
}
