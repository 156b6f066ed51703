package com.velralio.activity.others;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.home.ActivityConfig;

import java.util.Calendar;

/**
 * Stand-in for the host app's tab home page: an Activity that takes its intent and shows nothing.
 * s_instance is set only in its own onCreate, so it stays null when HomeActivity is the start.
 * The static helpers start the host's pages (plug-in pages through Mantis, web pages through
 * WebViewActivity) with the given values as extras; the instance setters keep their values.
 */
public class TabHomeActivity extends Activity {

    /** The running tab home page; null while none runs. */
    public static TabHomeActivity s_instance;

    private String selectedCityId;
    private String selectedCityName;
    private Calendar checkInDate;
    private Calendar checkOutDate;
    private Calendar globalCheckInDate;
    private Calendar globalCheckOutDate;
    private String globalCityNum;
    private int selectedTabIndex;
    private int searchTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_instance = this;
    }

    @Override
    protected void onDestroy() {
        if (s_instance == this) {
            s_instance = null;
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------- pages of the host

    public static void gotoHotelPage(Activity activity, String strEntraceId, String strActivityId) {
        Intent intent = pluginIntent(activity, ActivityConfig.HotelSearchActivity);
        if (intent != null) {
            intent.putExtra(AppConstants.SEARCH_FROM_ID, strEntraceId);
            intent.putExtra(AppConstants.SEARCH_HUODONG_ID, strActivityId);
            activity.startActivity(intent);
        }
    }

    public static void gotoHotelDetailPage(Activity activity, String hotelId, String strEntraceId,
            String strActivityId) {
        Intent intent = pluginIntent(activity, ActivityConfig.HotelDetailsActivity);
        if (intent != null) {
            intent.putExtra("hotelId", hotelId);
            intent.putExtra(AppConstants.SEARCH_FROM_ID, strEntraceId);
            intent.putExtra(AppConstants.SEARCH_HUODONG_ID, strActivityId);
            activity.startActivity(intent);
        }
    }

    /**
     * The hotel list of the given city (the partner hotels' entry).
     */
    public static void gotoLMHotelPage(Activity activity, String cityName, String strEntraceId,
            String strActivityId) {
        Intent intent = pluginIntent(activity, ActivityConfig.HotelListActivity);
        if (intent != null) {
            intent.putExtra("city_name", cityName);
            intent.putExtra(AppConstants.SEARCH_FROM_ID, strEntraceId);
            intent.putExtra(AppConstants.SEARCH_HUODONG_ID, strActivityId);
            activity.startActivity(intent);
        }
    }

    /**
     * The hotel list around a point; null coordinates mean around the user's own location.
     */
    public static void gotoNearByHotelListPage(Activity activity, String latitude, String longitude,
            String strEntraceId, String strActivityId) {
        Intent intent = pluginIntent(activity, ActivityConfig.HotelListActivity);
        if (intent != null) {
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra(AppConstants.SEARCH_FROM_ID, strEntraceId);
            intent.putExtra(AppConstants.SEARCH_HUODONG_ID, strActivityId);
            activity.startActivity(intent);
        }
    }

    /**
     * The hotel promotion of the given activity id, with the link's tracking values.
     */
    public static void gotoHotelPromotionPage(Activity activity, int activityId, String ifStr,
            String ofStr, String chStr, String chidStr) {
        Intent intent = pluginIntent(activity, ActivityConfig.HotelSpecialPriceListActivity);
        if (intent != null) {
            intent.putExtra("activityId", activityId);
            intent.putExtra("if", ifStr);
            intent.putExtra("of", ofStr);
            intent.putExtra("ch", chStr);
            intent.putExtra("channelID", chidStr);
            activity.startActivity(intent);
        }
    }

    public static void gotoFlightPage(Activity activity) {
        Intent intent = pluginIntent(activity, ActivityConfig.FlightsSearchActivity);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void gotoRailwayPage(Activity activity) {
        Intent intent = pluginIntent(activity, ActivityConfig.RailwaySearchActicvity);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * The host's own custom travel page.
     */
    public static void gotoCustomActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity, "com.velralio.activity.others.CustomActivity"));
        activity.startActivity(intent);
    }

    /**
     * The host's own news page, where links the home page does not know lead.
     */
    public static void gotoNewsActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity, "com.velralio.activity.others.NewsActivity"));
        activity.startActivity(intent);
    }

    public static void startWebView(Activity activity, String url, String title) {
        startWebViewActivity(activity, url, title, false);
    }

    public static void gotoWebViewMessage(Activity activity, String url, Object title) {
        startWebViewActivity(activity, url, title == null ? null : title.toString(), false);
    }

    /**
     * As gotoWebViewMessage, with "needsession" set so the web page adds the user's session.
     */
    public static void gotoWebViewMessageNeedSession(Activity activity, String url, String title) {
        startWebViewActivity(activity, url, title, true);
    }

    // ---------------------------------------------------------------- the running tab page

    /**
     * Opens the hotel discovery page.
     */
    public void boutiqueToFindhotel() {
        try {
            startActivity(Mantis.getPluginMainIntent(this, "com.velralio.android.findhotel",
                    "com.velralio.android.findhotel.MainActivity"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void gotoGlobalHotelDetail(String hotelId) {
        Intent intent = pluginIntent(this, ActivityConfig.GlobalHotelRestructDetailsActivity);
        if (intent != null) {
            intent.putExtra("hotelId", hotelId);
            startActivity(intent);
        }
    }

    public void gotoGlobalHotelList() {
        Intent intent = pluginIntent(this, ActivityConfig.GlobalHotelListActivity);
        if (intent != null) {
            startActivity(intent);
        }
    }

    public String getSelectedCityName() {
        return selectedCityName;
    }

    public void setSelectedCityId(String cityId, String cityName) {
        selectedCityId = cityId;
        selectedCityName = cityName;
    }

    public void setCheckInOutDate(Calendar checkIn, Calendar checkOut) {
        checkInDate = checkIn;
        checkOutDate = checkOut;
    }

    public void setGlobalCheckInAndOut(Calendar checkIn, Calendar checkOut) {
        globalCheckInDate = checkIn;
        globalCheckOutDate = checkOut;
    }

    public void setGlobalCityNum(String cityNum) {
        globalCityNum = cityNum;
    }

    public void selectTabByIndex(int index) {
        selectedTabIndex = index;
    }

    public void onSearchTabSelectChanged(int index) {
        searchTabIndex = index;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The plug-in page's intent, or null when the plug-in is missing.
     */
    private static Intent pluginIntent(Activity activity, ActivityConfig page) {
        try {
            return Mantis.getPluginMainIntent(activity, page.getPackageName(), page.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * WebViewActivity with the extras the module's own code gives it. An empty URL opens nothing.
     */
    private static void startWebViewActivity(Activity activity, String url, String title,
            boolean needSession) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (needSession) {
            intent.putExtra("needsession", true);
        }
        activity.startActivity(intent);
    }
}
