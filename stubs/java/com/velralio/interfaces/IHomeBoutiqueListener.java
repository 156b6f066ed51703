package com.velralio.interfaces;

import java.util.Calendar;

/**
 * Stand-in for the host app's callbacks to the home page's boutique hotel block: city and dates
 * changed, "more" and a hotel tapped.
 */
public interface IHomeBoutiqueListener {

    void onGlobalCityChange(String id);

    void onGlobalDateChange(Calendar mIn, Calendar mOut);

    void onBottomHasMoreClick();

    void onBottomHotelItemClick(String hotelId);
}
