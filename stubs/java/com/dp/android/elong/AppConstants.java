package com.dp.android.elong;

import stubs.StubSettings;

/**
 * Stand-in for the host app's constants and run-time flags: the back-end URLs, the key names of
 * the search trace ids, the event names of the home tiles, the broadcast actions and the A/B and
 * switch values the home module reads. The back-end address and the A/B values come from settings
 * (stubs.StubSettings), read when this class is loaded; the fields stay writable as in the host.
 */
public class AppConstants {

    /**
     * Base URL of the app's back-end, ending in "/" (setting stubs.server.url). HomeApi paths such
     * as "adv/" are appended to it. No address is fixed here.
     */
    public static String SERVER_URL = StubSettings.get("stubs.server.url", "");

    /** Path of the domestic flight services, relative to SERVER_URL like the HomeApi paths. */
    public static String SERVER_URL_NEW_FLIGHT = "flight/";

    /** Path of the international flight services, relative to SERVER_URL. */
    public static String SERVER_URL_IFLIGHT = "iflight/";

    /**
     * The travel guide page. It already holds a query, because the caller appends "&of=...".
     * Derived from SERVER_URL; setServerURL derives it again.
     */
    public static String URL_GONGLUE = gonglueUrl(SERVER_URL);

    // Keys of the search trace values, as the hotel search parameters name them in JSON
    // (HotelSearchParam: SearchTraceID, searchEntranceId, searchActivityId).
    public static String SEARCH_TRACE_ID = "SearchTraceID";
    public static String SEARCH_FROM_ID = "searchEntranceId";
    public static String SEARCH_HUODONG_ID = "searchActivityId";

    // Area types of a hotel search, as the keyword picker reports them in "retion_type"
    // ("1" district, "2" scenic spot, "3" trade area); "0" is the whole city.
    public static String AREA_TYPE_CITY = "0";
    public static String AREA_TYPE_DISTRICT = "1";
    public static String AREA_TYPE_SCENIC = "2";
    public static String AREA_TYPE_TRADE = "3";

    // Event names sent when a home tile or a hotel page opens.
    public static String NAVI_HOTEL_GENERAL_STATUS = "navi_hotel_general";
    public static String NAVI_HOTEL_HOTELNEARBY_STATUS = "navi_hotel_nearby";
    public static String NAVI_HOTEL_OFFPRICE_STATUS = "navi_hotel_offprice";
    public static String NAVI_CLOCK_HOTEL = "navi_clock_hotel";
    public static String NAVI_APARTMENT_STATUS = "navi_apartment";
    public static String NAVI_GROUPON_STATUS = "navi_groupon";
    public static String NAVI_FLIGHT_STATUS = "navi_flight";
    public static String NAVI_TICKET_STATUS = "navi_ticket";
    public static String NAVI_CAR_STATUS = "navi_car";
    public static String NAVI_TRAVELGUIDE_STATUS = "navi_travelguide";
    public static String NAVI_BUS_STATUS = "navi_bus";

    /** Local broadcast sent once the A/B (MVT) values have arrived. */
    public static String boardCastWithMVT = "com.velralio.broadcast.action.mvt";

    /** Local broadcast sent when an order was made or changed. */
    public static String refreshOrderStateLabel = "com.velralio.broadcast.action.refreshorderstate";

    /** Set by the tracking module once its A/B values are loaded. */
    public static boolean isMVTInitialized = false;

    // A/B values of the host (0 or 1), from settings.
    public static int pluginHomePageABTest = StubSettings.getInt("stubs.pluginHomePageABTest", 1);
    public static int pluginRNPageABTest = StubSettings.getInt("stubs.pluginRNPageABTest", 1);
    public static int pluginRailwayABTest = StubSettings.getInt("stubs.pluginRailwayABTest", 1);
    public static int pluginReactNativeABTest = StubSettings.getInt("stubs.pluginReactNativeABTest", 1);

    // Handed to the React Native page by the callers.
    public static String pluginReactNative_Intent = "";
    public static String pluginReactNative_Labelid = "";

    // Switches of the host.
    public static boolean isShowGuessYouLike = StubSettings.getBoolean("stubs.isShowGuessYouLike", true);
    public static boolean isUrgentFlightOpen = StubSettings.getBoolean("stubs.isUrgentFlightOpen", false);
    public static boolean isUrgentGrouponOpen = StubSettings.getBoolean("stubs.isUrgentGrouponOpen", false);
    public static boolean isUrgentTrainOpen = StubSettings.getBoolean("stubs.isUrgentTrainOpen", false);
    public static boolean isVirtualLocation = false;
    public static boolean isClearStarPrice = false;
    public static boolean isMonitor = false;
    public static boolean isSendHttpsExceptionOpen = false;

    /** Longest stay in nights the date picker allows; 0 or less leaves the caller's own limit. */
    public static int calendarLimit = 0;

    static String gonglueUrl(String serverUrl) {
        return serverUrl + "gonglue/index.html?ref=app";
    }
}
