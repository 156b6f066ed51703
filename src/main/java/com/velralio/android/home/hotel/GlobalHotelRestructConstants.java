package com.velralio.android.home.hotel;

/**
 * Values shared by the global hotel search page and the pages it opens.
 */
public class GlobalHotelRestructConstants {

    /**
     * Intent extra telling the domestic hotel list how its search was started: 0 from the home
     * page, 1 a nearby search from the current location.
     */
    public static final String BUNDLEKEY_SEARCHTYPE = "searchType";

    /**
     * True while a virtual location stands in for the device's fix; the page then takes the
     * coordinates from BDLocationManager and searches with them as if overseas. Off by default.
     */
    public static boolean isVirtualLocation = false;
}
