/*
 * Serializable settings for a date picker: a start date, a range, holiday lists keyed by month,
 * the chosen check-in and check-out dates, whether picking began from check-out, and a city type.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HotelDatepickerParam implements Serializable {

    public Calendar startDate = null;

    /**
     * Defaults to 90 when the caller sets nothing. The calendars and the holiday map default to
     * null.
     */
    public int dateRange = 90;

    public Map<String, List<String>> holidaysOfMonth = null;

    public Calendar checkInDate = null;

    public Calendar checkOutDate = null;

    public boolean pickerFromCheckout = false;

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    public static final String TAG = "HotelDatepickerParam";
    public int currentCityType;
}
