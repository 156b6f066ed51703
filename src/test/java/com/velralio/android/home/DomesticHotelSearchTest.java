/*
 * Drives HomeActivity through an ActivityController, finds the HotelSearchActivity fragment inside
 * its fragment tree, and plays the host by answering each page started for a result with an
 * Intent. Static settings the page can change (price range, price index, star states, guest
 * location, the clear flag) are saved in keepSettings and put back in restore, together with the
 * location property and the MorningClock hour, so one test cannot leak into the next. Each test
 * calls start() before touching activity, shadow or search. Taps wait one second first so the
 * page's tap throttle never drops them, and request codes 0x33330002, 0x33330004, 0x33330006 and
 * 0x33330007 tell the city, keyword, date and list pages apart.
 */
package com.velralio.android.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.google.gson.Gson;
import com.velralio.android.home.hotel.HotelConstants;
import com.velralio.android.home.hotel.HotelSearchActivity;
import com.velralio.android.home.hotel.entity.HotelDatepickerParam;
import com.velralio.android.home.hotel.entity.LatAndLonInfo;
import com.velralio.android.home.hotel.utils.HotelSearchUtils;
import com.velralio.android.home.utils.CalendarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The domestic hotel search (HotelSearchActivity, tab 0 of the hotel card), driven from the home
 * page: the pickers answer through HomeActivity's activity results, the star and price panel by
 * its own views, and the search ends in the page the program starts.
 */
public class DomesticHotelSearchTest extends HomeTestBase {

    /**
     * The same zone as the one CalendarUtils uses, so day(), label() and the page agree on which
     * date is today.
     */
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");

    /**
     * Filled by keepSettings and written back by restore.
     */
    private int[] priceRange;
    private int priceIndexHigh;
    private boolean[] starStates;
    private LatAndLonInfo guestGps;
    private boolean clearStarPrice;
    /**
     * Stays null until start(); restore only tears it down when set, and the morning test nulls it
     * after its own teardown so that it is not destroyed twice.
     */
    private ActivityController<HomeActivity> home;
    private Activity activity;
    private ShadowActivity shadow;
    /**
     * The root view of the search fragment; text() and most taps look views up from it.
     */
    private View search;

    @Before
    public void keepSettings() {
        priceRange = HotelConstants.HOTEL_FILTERPRICE_RANGE;
        priceIndexHigh = HotelConstants.PRICE_INDEX_HIGH;
        starStates = HotelSearchUtils.m_starStates;
        guestGps = HotelSearchUtils.GuestGPS;
        clearStarPrice = AppConstants.isClearStarPrice;
    }

    @After
    public void restore() {
        // Skipped when a test never called start().
        if (home != null) {
            home.pause().stop().destroy();
        }
        // Only the location test sets this property; clearing a property that was never set does
        // nothing.
        System.clearProperty("stubs.location");
        HotelConstants.HOTEL_FILTERPRICE_RANGE = priceRange;
        HotelConstants.PRICE_INDEX_HIGH = priceIndexHigh;
        HotelSearchUtils.m_starStates = starStates;
        HotelSearchUtils.GuestGPS = guestGps;
        AppConstants.isClearStarPrice = clearStarPrice;
        // A negative hour makes MorningClock hand back the real time again.
        MorningClock.hour = -1;
    }

    @Test
    public void cityDatesKeywordAndStarPriceReachTheHotelList() {
        // The host's price table for Shenzhen, read by the panel's price-range grid.
        RuntimeEnvironment.getApplication().getSharedPreferences("PriceRangeData", Context.MODE_PRIVATE).edit()
                .putString("priceRangeData", "{\"priceRangeInfoList\":[{\"destData\":[{\"cityId\":\"2003\"}],"
                        + "\"priceRange\":[{\"priceRangeTitle\":\"不限\",\"minPrice\":\"0\",\"maxPrice\":\"0\"},"
                        + "{\"priceRangeTitle\":\"¥150-300\",\"minPrice\":\"150\",\"maxPrice\":\"300\"},"
                        + "{\"priceRangeTitle\":\"¥1000以上\",\"minPrice\":\"1000\",\"maxPrice\":\"0\"}]}]}")
                .commit();
        // The table is written before the page is built, so it is already there when the panel
        // reads it.
        start();
        pickCity("2003", "深圳");
        // Days 10 to 13 ahead of today: 13 - 10 = 3 nights, hence "共3晚".
        pickDates(10, 13);
        assertEquals("共3晚", text(R.id.hotel_search_total_days));

        tap(search.findViewById(R.id.hotelsearch_general_hotelname));
        // The keyword page answers with a JSON object; its name is what fills the keyword row.
        answer(0x33330004, new Intent().putExtra("keyword_object", "{\"name\":\"会展中心\",\"id\":\"88\",\"type\":-1}"));
        assertEquals("会展中心", text(R.id.hotelsearch_general_hotelname));

        tap(search.findViewById(R.id.hotelsearch_general_price));
        // Lets the star and price panel finish opening; its views are then looked up from the
        // activity, not from search.
        settle();
        tap(activity.findViewById(R.id.home_starselect_four));
        // Child 1 is the second row of the price table saved above, "¥150-300"; child 0 is "不限".
        tap(((RecyclerView) activity.findViewById(R.id.home_price_range)).getChildAt(1));
        tap(activity.findViewById(R.id.price_confirm));
        // The label puts the price, in full-width ￥, before the star text, with two spaces between
        // them.
        assertEquals("￥150-￥300  四星/高档", text(R.id.hotelsearch_general_price));

        tap(search.findViewById(R.id.hotelsearch_general_submit));
        // The hotel list is opened for a result with request code 0x33330007.
        ShadowActivity.IntentForResult list = shadow.getNextStartedActivityForResult();
        assertEquals(0x33330007, list.requestCode);
        assertEquals("com.velralio.hotel.activity.HotelListActivity", list.intent.getComponent().getClassName());
        // The whole search is passed as one JSON string extra.
        JSONObject param = JSON.parseObject(list.intent.getStringExtra("HotelSearchParam"));
        assertEquals("2003", param.getString("CityID"));
        assertEquals("深圳", param.getString("CityName"));
        // assertDay compares only the year, month and day of the JSON date, so the times of day
        // are free.
        assertDay(10, param.getJSONObject("CheckInDate"));
        assertDay(13, param.getJSONObject("CheckOutDate"));
        assertEquals("会展中心", param.getString("IntelligentSearchText"));
        // The four-star choice goes out as StarCode "4"; the price bounds come from the chosen
        // row's minPrice and maxPrice.
        assertEquals("4", param.getString("StarCode"));
        assertEquals(150, param.getIntValue("LowestPrice"));
        assertEquals(300, param.getIntValue("HighestPrice"));
        // Besides the price bounds, the list also gets index extras, 3 and 6 for this choice.
        assertEquals(3, list.intent.getIntExtra("lowindex", -1));
        assertEquals(6, list.intent.getIntExtra("highindex", -1));
    }

    @Test
    public void emptyCityShowsTheDialogAndStartsNothing() {
        start();
        // A fresh page has no city, so the check on submit has something to refuse.
        assertEquals("", text(R.id.hotelsearch_general_city));

        tap(search.findViewById(R.id.hotelsearch_general_submit));

        // getLatestDialog gives null when no dialog was shown, so assertNotNull fails if the
        // refusal came some other way.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // hasText searches the dialog's whole view tree by text, so the dialog's layout ids do not
        // matter.
        assertTrue(hasText(dialog.getWindow().getDecorView(), "请选择城市"));
        // Nothing was started: the check stops the search before any page opens.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void skipGlobalCityGoesToTheGlobalHotelList() {
        start();
        // Hong Kong (3201) is in the stand-in server's skip-global table as global city 178312.
        pickCity("3201", "香港");

        // The city is in the global table, so the submit goes to the global list instead of the
        // domestic one.
        tap(search.findViewById(R.id.hotelsearch_general_submit));

        Intent global = shadow.getNextStartedActivity();
        assertEquals("com.velralio.globalhotel.activity.GlobalHotelListActivity", global.getComponent().getClassName());
        JSONObject hotelData = JSON.parseObject(global.getStringExtra("hotelData"));
        // regionId is the global city id from that table, while the name is the one picked.
        assertEquals(178312, hotelData.getIntValue("regionId"));
        assertEquals("香港", hotelData.getString("globalCityName"));
        // Exactly one request for the table was seen during this search.
        assertEquals(1, server.requests("hotel/getSkipGlobalHotelCityList").size());
    }

    @Test
    public void myLocationSearchesNearbyWithTheCityIdTheServerGives() {
        // Suzhou is not in the local city table, so the id comes from the server.
        System.setProperty("stubs.location", "31.30,120.62,苏州,江苏省苏州市姑苏区人民路1号");
        // A canned answer to the city-id lookup, with cityId 1905.
        server.reply("hotel/getCityIdByNameOrLongLng", "{\"IsError\":false,\"cityId\":\"1905\",\"cityName\":\"苏州\"}");
        start();

        tap(search.findViewById(R.id.hotelsearch_location_layout));
        // Tapping the location row first asks for the location permission; the request shows up as
        // an intent started for a result, whose extra lists the permission names.
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        // The grant is made before the result is delivered, so any later permission check by the
        // page passes as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result has the same shape as the platform's: names and grant results in matching
        // order.
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        // Lets the location and the address lookup finish before the city row is read.
        settle();
        // After locating, the city row shows the full address, not the city name.
        assertEquals("江苏省苏州市姑苏区人民路1号", text(R.id.hotelsearch_general_city));

        tap(search.findViewById(R.id.hotelsearch_general_submit));
        // The submit waits on the city-id lookup, so the looper has to run before the list is
        // started.
        settle();

        // The lookup is sent with the coordinates from the location property.
        JSONObject asked = JSON.parseObject(server.requests("hotel/getCityIdByNameOrLongLng").get(0).json());
        assertEquals(31.30, asked.getDoubleValue("latitude"), 1e-6);
        assertEquals(120.62, asked.getDoubleValue("longitude"), 1e-6);
        ShadowActivity.IntentForResult list = shadow.getNextStartedActivityForResult();
        assertEquals(0x33330007, list.requestCode);
        assertEquals("com.velralio.hotel.activity.HotelListActivity", list.intent.getComponent().getClassName());
        // search_type 1, together with IsPositioning and a 5000 radius, marks a search around the
        // device's position.
        assertEquals(1, list.intent.getIntExtra("search_type", -1));
        JSONObject param = JSON.parseObject(list.intent.getStringExtra("HotelSearchParam"));
        assertEquals("1905", param.getString("CityID"));
        assertTrue(param.getBooleanValue("IsPositioning"));
        assertEquals(5000, param.getIntValue("Radius"));
    }

    // ---- rules ----

    @Test
    @Config(shadows = MorningClock.class, instrumentedPackages = "com.velralio.android.home.utils")
    public void beforeSixTheDefaultStayStartsYesterday() {
        // 05:30 in Beijing is before 06:00, so the default stay runs from yesterday to today (one
        // night) and the early-booking tip is shown. label() reads the real clock, but only the
        // hour was changed, so the dates still match.
        MorningClock.hour = 5;
        start();
        assertEquals(label(-1), text(R.id.hotelsearch_general_checkindata));
        assertEquals(label(0), text(R.id.hotelsearch_general_checkoutdata));
        assertEquals("共1晚", text(R.id.hotel_search_total_days));
        assertTrue(search.findViewById(R.id.hotel_search_morning_booking_tips_ll).isShown());
        // The page is torn down by hand and home is nulled, so the next start() builds a new page
        // that reads the clock again.
        home.pause().stop().destroy();
        home = null;

        // 06:30 is past the cutoff: the stay runs from today to tomorrow and the tip is hidden.
        MorningClock.hour = 6;
        start();
        assertEquals(label(0), text(R.id.hotelsearch_general_checkindata));
        assertEquals(label(1), text(R.id.hotelsearch_general_checkoutdata));
        assertFalse(search.findViewById(R.id.hotel_search_morning_booking_tips_ll).isShown());
    }

    @Test
    public void searchRefusesCheckInBeyond180DaysAndStaysOver20Nights() {
        start();
        pickCity("2003", "深圳");

        // A check-in 181 days ahead is beyond the 180-day limit.
        pickDates(181, 182);
        tap(search.findViewById(R.id.hotelsearch_general_submit));
        assertEquals("入住日期超出可预订范围", ShadowToast.getTextOfLatestToast());
        // answer() cleared the started pages, so only a start caused by the submit could show up
        // here.
        assertNull(shadow.getNextStartedActivity());

        // From day 1 to day 22 is 21 nights, one more than the 20 allowed.
        pickDates(1, 22);
        tap(search.findViewById(R.id.hotelsearch_general_submit));
        assertEquals("入住天数不能超过20天", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // Check-in on day 180 with exactly 20 nights meets both limits, so the search goes ahead.
        pickDates(180, 200);
        tap(search.findViewById(R.id.hotelsearch_general_submit));
        // startActivityForResult is recorded in both of the shadow's lists, so this also sees the
        // list that was started for a result.
        assertEquals("com.velralio.hotel.activity.HotelListActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewCityClearsKeywordStarAndPrice() {
        start();
        pickCity("2003", "深圳");
        tap(search.findViewById(R.id.hotelsearch_general_hotelname));
        // This keyword has no id, unlike the one in the first test.
        answer(0x33330004, new Intent().putExtra("keyword_object", "{\"name\":\"会展中心\",\"type\":-1}"));
        tap(search.findViewById(R.id.hotelsearch_general_price));
        settle();
        // Only a star is chosen, with no price row.
        tap(activity.findViewById(R.id.home_starselect_five));
        tap(activity.findViewById(R.id.price_confirm));
        // trim() removes the spacing the label keeps in front of the star text when no price is
        // chosen.
        assertEquals("五星/豪华", text(R.id.hotelsearch_general_price).trim());

        // A different city must reset the keyword, star and price, both on screen and in the
        // search that is sent.
        pickCity("0101", "北京");

        assertEquals("", text(R.id.hotelsearch_general_hotelname));
        assertEquals("", text(R.id.hotelsearch_general_price));
        tap(search.findViewById(R.id.hotelsearch_general_submit));
        JSONObject param = JSON.parseObject(shadow.getNextStartedActivityForResult().intent.getStringExtra("HotelSearchParam"));
        assertEquals("0101", param.getString("CityID"));
        assertEquals("", param.getString("IntelligentSearchText"));
        // "-1" is the star code sent when no star is chosen.
        assertEquals("-1", param.getString("StarCode"));
    }

    /**
     * The device clock at the given hour of today in Beijing (the zone CalendarUtils reads), so
     * the before-06:00 rule can be seen at any time of day.
     */
    @Implements(CalendarUtils.class)
    public static class MorningClock {
        /**
         * The hour to report; below 0 the real current time is returned.
         */
        static int hour = -1;

        @Implementation
        public static Calendar getCalendarInstance() {
            Calendar now = Calendar.getInstance(BEIJING);
            if (hour >= 0) {
                now.set(Calendar.HOUR_OF_DAY, hour);
                // Minute 30 puts hour 5 safely before 06:00 and hour 6 after it, on today's date.
                now.set(Calendar.MINUTE, 30);
            }
            return now;
        }
    }

    // ---- helpers ----

    private void start() {
        // startHome comes from the base class; the shadow and the fragment's view are taken from
        // its activity.
        home = startHome();
        activity = home.get();
        shadow = shadowOf(activity);
        // The search fragment can sit inside other fragments; find() returns null when it is
        // missing, and getView() then throws.
        search = find(activity.getFragmentManager().getFragments()).getView();
    }

    private void pickCity(String id, String name) {
        // The city row opens the city picker, request code 0x33330002.
        tap(search.findViewById(R.id.hotelSearchCitySpan));
        answer(0x33330002, new Intent().putExtra("city_type", 0).putExtra("city_id", id).putExtra("city_name", name));
        assertEquals(name, text(R.id.hotelsearch_general_city));
    }

    private void pickDates(int in, int out) {
        tap(search.findViewById(R.id.hotelsearch_checkin));
        HotelDatepickerParam picked = new HotelDatepickerParam();
        // The times of day are the current ones; only the dates show up in the labels.
        picked.checkInDate = day(in);
        picked.checkOutDate = day(out);
        // The date picker's result is the param serialised with Gson under one extra.
        answer(0x33330006, new Intent().putExtra("HotelDatepickerParam", new Gson().toJson(picked)));
        assertEquals(label(in), text(R.id.hotelsearch_general_checkindata));
        assertEquals(label(out), text(R.id.hotelsearch_general_checkoutdata));
    }

    /** Answers the page the last tap started, as the host returns its result to HomeActivity. */
    private void answer(int requestCode, Intent data) {
        // Fails when the last tap started nothing, because started is then null, or when it
        // started a page with another request code.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
        // Clearing keeps this start from being found by a later getNextStartedActivity check.
        shadow.clearNextStartedActivities();
        settle();
    }

    /** A tap, after the time a person takes between taps (the page drops taps within 700 ms). */
    private static void tap(View view) {
        // Waiting one second first passes the 700 ms throttle left by the previous tap, and the
        // idle() after the click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    private static Calendar day(int ahead) {
        // Now in Beijing, moved by ahead days; a negative value goes back, so -1 is yesterday.
        Calendar day = Calendar.getInstance(BEIJING);
        day.add(Calendar.DATE, ahead);
        return day;
    }

    private static String label(int ahead) {
        Calendar day = day(ahead);
        // The same format as the page's date label; Calendar months count from 0, hence the + 1,
        // so 5 March gives "3月5日".
        return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
    }

    private static void assertDay(int ahead, JSONObject date) {
        Calendar day = day(ahead);
        assertEquals(day.get(Calendar.YEAR), date.getIntValue("year"));
        // The JSON date carries Calendar's own fields, so the month stays 0-based here.
        assertEquals(day.get(Calendar.MONTH), date.getIntValue("month"));
        assertEquals(day.get(Calendar.DAY_OF_MONTH), date.getIntValue("dayOfMonth"));
    }

    private static boolean hasText(View view, String text) {
        // A depth-first search for a TextView whose text equals the given text exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static HotelSearchActivity find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof HotelSearchActivity) {
                return (HotelSearchActivity) fragment;
            }
            // Looks inside each fragment's children before moving on to its next sibling, and
            // returns the first match found.
            HotelSearchActivity child = find(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
