/*
 * Constants shared across the home module: broadcast actions and extras that carry ad and
 * hotel-tab background colours, class names given as strings, minimum version numbers,
 * confirm-dialog types, and relative server paths that are appended to a base URL (initMVT appends
 * SERVER_URL_MTOOLS).
 */
package com.velralio.android.home;

public class HomeConstants {
	/***广告切换背景色更新的Broadcast Action***/
    public final static String ACTION_ONADVSBGCHANGED = "com.velralio.android.home.action.onadvsbgchanged";
    /***当前被选择的广告的背景色Extra***/
    public static final String EXTRA_SELECTEDADVBGCOLOR = "bgcolor_selected_adv";
    /***是否立即改变背景色的Extra***/
    public static final String  EXTRA_CHANGENOW = "bgcolor_change_now";
    /*** hotel tab切换改变背景色的Broadcast Action ***/
    public final static String  ACTION_HOTEL_TAB_CHANGED  = "com.velralio.android.home.action.hoteltabchange";
    /**
     * Used as the background colour when no ad colour is given.
     */
    public static final String DEFAULT_COLOR = "#e6f2ff";

	/**
	 * Fully qualified class names, kept as plain strings.
	 */
	public static final String CLASS_RESTARTSERVICR = "com.velralio.utils.ElongRestartService";
	public static final String CLASS_URGENTPAGEACTIVITY = "com.velralio.activity.others.UrgentPageActivity";
	public static final String CLASS_WEBVIEWACTIVITY = "com.velralio.activity.others.WebViewActivity";
	public static final String CLASS_CURRENCYWIDGETACTIVITY = "com.velralio.activity.exrate.CurrencyWidgetActivity";
	
	/**
	 * Version thresholds, compared as plain integers. For example, 91200101 is both the price and
	 * the global date picker limit.
	 */
	public static final int LIMITED_BASE_VERSION = 9900101;
	public static final int LIMITED_NEW_DATEPICKER_VERSION = 91100101;
	public static final int LIMITED_PRICE_VERSION = 91200101;
	public static final int LIMITED_GLOBAL_NEW_DATEPICKER_VERSION = 91200101;//海外新日历
	public static final int LIMITED_NEW_CITY_SELECT_VERSION = 91300101;
	
	 public static final String EXTRA_HOTEL_CHANGE_DATA = "hotel_change_data";
	 public static final int     CONFIRMDIALOG_TYPE_YESNO = 1;   //没有扩展Extra信息的YesNo模式
	 public static final int     CONFIRMDIALOG_TYPE_YESDIAL = 2; //一键通的YesNo模式

    public static final String SERVER_URL_HOTEL = "hotel/";
    /**
     * These paths are not final, so code can reassign them at runtime, unlike the final ones
     * around them.
     */
    public static String SERVER_URL_ADV = "adv/";
    public static String SERVER_URL_IHOTEL = "globalHotelv2/";
    public static final String SERVER_URL_MYELONG = "myelong/";
    public static final String SERVER_URL_MTOOLS = "mtools/";
    public static final String SERVER_URL_ADVS = "adv/";
    public static String SERVER_URL_NEWHOTEL = "hotel/";
}
