/*
 * Drives the global hotel tab of the home page's hotel card the way a person would: it taps the
 * tab's fields, answers each picker the tab starts with a result intent, and then checks the list
 * intent, the server requests and what is saved on disk. Each test opens a new HomeActivity
 * through openGlobalTab, which first closes any earlier one held in homes, so a test can reopen
 * the page to see what survives a restart. The helpers tap, chooseCity, chooseKeyword and
 * chooseDates each wait out the tab's tap guard and then settle the main looper, so a test runs
 * them one after another. tearDown puts back the two switch properties and the location manager
 * fields that tests change.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.velralio.android.home.fragment.HomeCardHotelFragment;
import com.velralio.android.home.hotel.GlobalHotelSearchActivity;
import com.velralio.android.home.hotel.glentity.GlobalHotelDatepickerParam;
import com.velralio.android.home.hotel.glentity.GlobalHotelToHotelEntity;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.GlobalHotelCityDataUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.utils.BDLocationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The global hotel search: tab 1 of the home page's hotel card (GlobalHotelSearchActivity), from
 * its city, dates and star/price fields to the list page it opens, its hot-city list and its list
 * preload.
 */
public class GlobalHotelSearchTest extends HomeTestBase {

    /**
     * Server paths that tests prime with server.reply and read back with server.requests.
     */
    private static final String HOT_CITY = "globalHotelv2/hotCityList";
    private static final String PAGE_TYPE = "globalHotelv2/toPageListTypeInfo";
    private static final String PRELOAD = "globalHotelv2/iHotelListV2";
    /**
     * Class names that a started list intent's component is compared with: the global list, or the
     * domestic list that China cities can be sent to.
     */
    private static final String GLOBAL_LIST = "com.velralio.globalhotel.activity.GlobalHotelListActivity";
    private static final String HOTEL_LIST = "HotelListActivity";
    /**
     * The city picker's answer used by most tests; its string cityNum comes back as the integer
     * regionId 178235 in both the list filter and the preload request.
     */
    private static final String TOKYO = "{\"cityName\":\"东京\",\"cityNum\":\"178235\",\"country\":\"日本\"}";

    /**
     * Every HomeActivity started by openHome, kept so that closeHomes can pause, stop and destroy
     * it before the next one starts and again in tearDown.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<ActivityController<HomeActivity>>();
    /**
     * The latest home page and its global tab fragment; every helper reads and taps through these,
     * so they must be refreshed by openHome after each restart.
     */
    private Activity activity;
    private GlobalHotelSearchActivity global;
    /**
     * Captured when JUnit builds the test instance, before the test body runs, so tearDown can
     * restore the singleton's fix and overseas flag after locatedAbroad has overwritten them.
     */
    private final BDLocation savedLocation = BDLocationManager.getInstance().mCurrentLocation;
    private final boolean savedOverSea = BDLocationManager.getInstance().mIsOverSea;

    @After
    public void tearDown() {
        // Clears the two switches that some tests set with System.setProperty, so a later test
        // sees the default behaviour.
        System.clearProperty("stubs.mvt.425.415");
        System.clearProperty("stubs.mvt.447.440");
        closeHomes();
        // Without this restore, a Bangkok fix written by locatedAbroad would still be in the
        // singleton for the next test.
        BDLocationManager.getInstance().mCurrentLocation = savedLocation;
        BDLocationManager.getInstance().mIsOverSea = savedOverSea;
    }

    @Test
    public void cityDatesAndStarPriceEndInTheGlobalListIntent() {
        openGlobalTab();
        chooseCity(TOKYO);
        assertEquals("东京", text(R.id.hotelsearch_general_city));

        // Check-in is 20 days ahead and check-out three nights later, so the filter below can
        // compare both days of month.
        Calendar checkin = CalendarUtils.getCalendarInstance();
        checkin.add(Calendar.DAY_OF_MONTH, 20);
        Calendar checkout = (Calendar) checkin.clone();
        checkout.add(Calendar.DAY_OF_MONTH, 3);
        chooseDates(checkin, checkout);
        // Calendar months count from zero, hence the +1; %02d pads month and day to two digits the
        // way the card shows them.
        assertEquals(String.format("%02d月%02d日", checkin.get(Calendar.MONTH) + 1, checkin.get(Calendar.DAY_OF_MONTH)),
                text(R.id.hotelsearch_general_checkindata));

        tap(R.id.hotelsearch_general_price);
        View panel = panel().getView();
        View stars = panel.findViewById(R.id.star_select_view);
        drag(stars, stars.getWidth() * 0.7f, stars.getWidth() * 0.7f, 5);   // the 4th item: four stars
        View bar = panel.findViewById(R.id.rangeseekbar);
        // Both drags on the bar run at one y, 5 pixels above its bottom edge.
        float y = bar.getHeight() - 5;
        drag(bar, bar.getWidth() - 1, bar.getWidth() * 0.4f, y);           // high thumb to 800
        drag(bar, 0, bar.getWidth() * 0.2f, y);                             // low thumb to 400
        assertEquals("￥400 - ￥800", ((TextView) panel.findViewById(R.id.price_range_selected)).getText().toString());
        panel.findViewById(R.id.price_confirm).performClick();
        // Idling lets the panel's removal run on the main looper before the fragment is looked up.
        idle();
        assertNull("the panel closes on confirm", panelOrNull());
        // The price field joins the price range and the star label with two spaces.
        assertEquals("¥400-800  四星/高档", text(R.id.hotelsearch_general_price));

        tap(R.id.hotelsearch_general_submit);
        Intent list = nextStarted().intent;
        assertEquals(GLOBAL_LIST, list.getComponent().getClassName());
        // The filter travels as a JSON string extra keyed by the entity's class name; parsing it
        // with fastjson lets each field be checked without the entity class.
        JSONObject filter = JSON.parseObject(list.getStringExtra("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity"));
        assertEquals("东京", filter.getString("globalCityName"));
        assertEquals(178235, filter.getIntValue("regionId"));
        assertEquals("日本", filter.getString("country"));
        assertEquals(checkin.get(Calendar.DAY_OF_MONTH), filter.getJSONObject("checkInDate").getIntValue("dayOfMonth"));
        assertEquals(checkout.get(Calendar.DAY_OF_MONTH), filter.getJSONObject("checkOutDate").getIntValue("dayOfMonth"));
        assertEquals(400, filter.getIntValue("lowestPrice"));
        assertEquals(800, filter.getIntValue("highestPrice"));
        // The four-star choice from the first drag is sent as a one-element starLevels array.
        assertEquals("[4]", filter.getJSONArray("starLevels").toJSONString());
    }

    @Test
    public void aChinaCityWithoutIdFollowsThePageTypeOfToPageListTypeInfo() {
        // With pageType 1 the reply sends the search to the domestic list.
        server.reply(PAGE_TYPE, "{\"IsError\":false,\"pageType\":1,\"toCityName\":\"三亚\"}");
        openGlobalTab();
        // A China city with no chinaCityId, so the tab has to ask toPageListTypeInfo which list to
        // open.
        chooseCity("{\"cityName\":\"三亚\",\"cityNum\":\"178400\",\"chinaCity\":true}");

        tap(R.id.hotelsearch_general_submit);
        // Settling lets the reply arrive before the started activity is read.
        settle();
        List<StandInServer.Request> asked = server.requests(PAGE_TYPE);
        assertEquals(1, asked.size());
        // The request carries the city's cityNum as its regionId.
        assertEquals(178400, JSON.parseObject(asked.get(0).json()).getIntValue("regionId"));
        Intent list = nextStarted().intent;
        assertEquals(HOTEL_LIST, list.getComponent().getClassName());
        JSONObject param = JSON.parseObject(list.getStringExtra("HotelSearchParam"));
        assertEquals("三亚", param.getString("CityName"));
        // The chosen city carried no domestic id, so CityID goes out as an empty string.
        assertEquals("", param.getString("CityID"));
    }

    @Test
    public void theHotCityReplyIsSavedWithItsVersion() {
        // Edition 7 with one group holding one city.
        server.reply(HOT_CITY, "{\"IsError\":false,\"editionID\":\"7\",\"hotCityList\":[{\"typeName\":\"热门城市\","
                + "\"cityList\":[{\"cityName\":\"首尔\",\"cityNum\":\"178237\",\"country\":\"韩国\"}]}]}");
        openGlobalTab();
        // Nothing is stored yet, so the first request asks with edition 0.0.
        assertEquals("0.0", JSON.parseObject(server.requests(HOT_CITY).get(0).json()).getString("editionID"));
        assertEquals("7", GlobalHotelCityDataUtils.getGlobalHotelCityListLocalVersion(activity));
        // The reply's list is also serialized to the file GlobalHotelCitiesData in the cache
        // directory.
        Object saved = Utils.restoreObject(activity.getCacheDir() + "/GlobalHotelCitiesData");
        assertTrue(String.valueOf(saved).contains("首尔"));

        // Only the request log is cleared; the stored edition and file stay for the next start.
        server.clearRequests();
        // An empty list under edition 8: the asserts below show that it is not stored and that
        // edition 7 stays.
        server.reply(HOT_CITY, "{\"IsError\":false,\"editionID\":\"8\",\"hotCityList\":[]}");
        openGlobalTab();
        assertEquals("the next start sends the stored edition",
                "7", JSON.parseObject(server.requests(HOT_CITY).get(0).json()).getString("editionID"));
        assertEquals("an empty list keeps the stored edition", "7",
                GlobalHotelCityDataUtils.getGlobalHotelCityListLocalVersion(activity));
    }

    @Test
    public void aPreloadRunLeavesItsRowInTheDatabaseWithTheReply() {
        // The whole reply string is expected back in the result column of the preload row.
        String reply = "{\"IsError\":false,\"preLoadExpireIn\":300,\"hotelCount\":1}";
        server.reply(PRELOAD, reply);
        openGlobalTab();
        chooseCity(TOKYO);

        // Choosing the city alone sends one preload request, with no tap on search.
        List<StandInServer.Request> asked = server.requests(PRELOAD);
        assertEquals(1, asked.size());
        JSONObject sent = JSON.parseObject(asked.get(0).json());
        assertEquals(178235, sent.getIntValue("regionId"));
        // The request's checkInDate is yyyy-MM-dd; substring(5) drops the year and its dash,
        // leaving MM-dd, and replacing the dash with 月 and appending 日 gives the card's MM月dd日
        // form.
        assertEquals("the day the card shows", text(R.id.hotelsearch_general_checkindata),
                sent.getString("checkInDate").substring(5).replace("-", "月") + "日");
        // preloadRow reads "state result": state 1 and the reply.
        assertEquals("1 " + reply, preloadRow());
    }

    // ---- rules ----

    @Test
    public void searchRoutesByTheKindOfCity() {
        // pageType 2 serves the third case below; the first two cities never ask for it, as the
        // final request count of 1 shows.
        server.reply(PAGE_TYPE, "{\"IsError\":false,\"pageType\":2}");
        openGlobalTab();

        // A China city with its domestic id goes straight to the domestic list with that id.
        chooseCity("{\"cityName\":\"上海\",\"cityNum\":\"178500\",\"chinaCity\":true,\"chinaCityId\":\"0201\",\"chinaCityName\":\"上海\"}");
        // This city carries chinaCityId, so the search goes straight to the domestic list with no
        // server question.
        tap(R.id.hotelsearch_general_submit);
        Intent list = nextStarted().intent;
        assertEquals(HOTEL_LIST, list.getComponent().getClassName());
        assertEquals("0201", JSON.parseObject(list.getStringExtra("HotelSearchParam")).getString("CityID"));

        // A GAT city with its id goes to the global list, its region being that id.
        chooseCity("{\"cityName\":\"香港\",\"cityNum\":\"178312\",\"chinaCity\":true,\"chinaCityId\":\"3201\",\"isGAT\":1}");
        tap(R.id.hotelsearch_general_submit);
        list = nextStarted().intent;
        assertEquals(GLOBAL_LIST, list.getComponent().getClassName());
        // The GAT city's chinaCityId 3201 replaces its cityNum 178312 as regionId.
        assertEquals(3201, JSON.parseObject(list.getStringExtra("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity")).getIntValue("regionId"));

        // A China city without an id and a pageType other than 1: the global list.
        chooseCity("{\"cityName\":\"三亚\",\"cityNum\":\"178400\",\"chinaCity\":true}");
        tap(R.id.hotelsearch_general_submit);
        settle();
        // Only the city without an id asked for the page type.
        assertEquals(1, server.requests(PAGE_TYPE).size());
        assertEquals(GLOBAL_LIST, nextStarted().intent.getComponent().getClassName());
        // The progress layout is hidden once the page-type reply has led to the list.
        assertEquals(View.GONE, global.getView().findViewById(R.id.hotel_wait_progressbar_layout).getVisibility());
    }

    @Test
    public void aChinaCityGoesToTheDomesticTabWhenTheGatSwitchIsOff() {
        // With this switch at 1, choosing a China city moves the card to its domestic tab instead
        // of keeping the city on the global tab.
        System.setProperty("stubs.mvt.447.440", "1");
        openGlobalTab();
        chooseCity("{\"cityName\":\"上海\",\"cityNum\":\"178500\",\"chinaCity\":true,\"chinaCityId\":\"0201\",\"chinaCityName\":\"上海\"}");

        assertTrue(card().getView().findViewById(R.id.homeTabHotel).isSelected());
        // The global tab's city field keeps its default, 曼谷, because the China city was not taken.
        assertEquals("曼谷", text(R.id.hotelsearch_general_city));
    }

    @Test
    public void aCityHandedOverFromTheDomesticTabIsSearchedOnTheGlobalTab() {
        openHome();
        // The card starts on the domestic tab; the broadcast below has to switch it.
        assertTrue(card().getView().findViewById(R.id.homeTabHotel).isSelected());
        GlobalHotelToHotelEntity handed = new GlobalHotelToHotelEntity();
        handed.chinaCityName = "香港";
        handed.chinaCityId = "3201";
        handed.composedName = "铜锣湾";
        handed.composedId = 77;
        // Check-in tomorrow and check-out two days later give the 共2晚 checked below.
        handed.checkinDate = CalendarUtils.getTomorrowDay();
        handed.checkoutDate = CalendarUtils.getTomorrowDay();
        handed.checkoutDate.add(Calendar.DAY_OF_MONTH, 2);
        // The handover arrives as a local broadcast with the action hoteltab_global and the entity
        // under hotel_change_data.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.velralio.android.home.action.hoteltab_global").putExtra("hotel_change_data", handed));
        // Local broadcasts are delivered on the main looper, so settling is needed before the tab
        // is checked.
        settle();

        assertTrue(card().getView().findViewById(R.id.homeTabGHotel).isSelected());
        assertEquals("香港", text(R.id.hotelsearch_general_city));
        assertEquals("铜锣湾", text(R.id.hotelsearch_general_hotelname));
        assertEquals("共2晚", text(R.id.hotel_search_total_days));
        tap(R.id.hotelsearch_general_submit);
        Intent list = nextStarted().intent;
        JSONObject filter = JSON.parseObject(list.getStringExtra("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity"));
        // The handed chinaCityId 3201 becomes the global list's regionId.
        assertEquals(3201, filter.getIntValue("regionId"));
        assertEquals(1, filter.getIntValue("isGAT"));
        JSONObject keyword = JSON.parseObject(list.getStringExtra("IHotelSugDataTypeEntity"));
        // The handed composedId 77 arrives as the keyword's locationID.
        assertEquals(77, keyword.getIntValue("locationID"));
    }

    @Test
    public void clearResetsStarAndPrice() {
        openGlobalTab();
        tap(R.id.hotelsearch_general_price);
        View panel = panel().getView();
        View stars = panel.findViewById(R.id.star_select_view);
        // A drag at 90% of the star row's width picks the five-star item, as the label below
        // shows.
        drag(stars, stars.getWidth() * 0.9f, stars.getWidth() * 0.9f, 5);
        panel.findViewById(R.id.price_confirm).performClick();
        idle();
        // No price was moved, so the field shows 价格不限 before the star label, again joined by two
        // spaces.
        assertEquals("价格不限  五星/豪华", text(R.id.hotelsearch_general_price));
        View clear = global.getView().findViewById(R.id.hotelsearch_general_price_clear);
        // The clear button shows only while a star or price choice is set.
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        idle();
        assertEquals("", text(R.id.hotelsearch_general_price));
        assertEquals(View.GONE, clear.getVisibility());
        tap(R.id.hotelsearch_general_submit);
        JSONObject filter = JSON.parseObject(nextStarted().intent.getStringExtra("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity"));
        // A cleared price goes out as -1 at both ends, and starLevels is left out of the filter
        // altogether.
        assertEquals(-1, filter.getIntValue("lowestPrice"));
        assertEquals(-1, filter.getIntValue("highestPrice"));
        assertFalse(filter.containsKey("starLevels"));
    }

    @Test
    public void theLastSearchIsRestoredWithinThirtyDaysOnly() {
        openGlobalTab();
        chooseCity(TOKYO);
        Calendar checkin = CalendarUtils.getCalendarInstance();
        checkin.add(Calendar.DAY_OF_MONTH, 10);
        Calendar checkout = (Calendar) checkin.clone();
        checkout.add(Calendar.DAY_OF_MONTH, 2);
        chooseDates(checkin, checkout);
        tap(R.id.hotelsearch_general_submit);
        // Read after the search, which is what saves the city and dates for the next start.
        String shownCheckin = text(R.id.hotelsearch_general_checkindata);

        // A new page restores the saved city, check-in and two nights.
        openGlobalTab();
        assertEquals("东京", text(R.id.hotelsearch_general_city));
        assertEquals(shownCheckin, text(R.id.hotelsearch_general_checkindata));
        assertEquals("共2晚", text(R.id.hotel_search_total_days));

        // Sets lastSaveTime 31 days back, one past the 30-day limit: 31 × 24 × 3600 × 1000 =
        // 2,678,400,000 ms, which is more than int's 2,147,483,647, hence the 31L.
        activity.getSharedPreferences("global_city_data", Context.MODE_PRIVATE).edit()
                .putLong("lastSaveTime", System.currentTimeMillis() - 31L * 24 * 3600 * 1000).commit();
        openGlobalTab();
        // The expired save is ignored: the default city and a one-night stay come back.
        assertEquals("曼谷", text(R.id.hotelsearch_general_city));
        assertEquals("共1晚", text(R.id.hotel_search_total_days));
    }

    @Test
    public void keywordsGoIntoThePreloadAndTheListAndAHotelOpensItsDetailPage() {
        openGlobalTab();
        // toIListDataType 2 makes the answer a place keyword that fills the keyword field.
        Intent page = chooseKeyword("{\"composedName\":\"素坤逸\",\"toIListDataType\":2,\"locationID\":55}");
        assertEquals("com.velralio.globalhotel.activity.GlobalHotelRestructSearchKeyWordSelectActivity",
                page.getComponent().getClassName());
        // No city was chosen, so the keyword page is asked with 178236, the number of the city the
        // tab shows by default.
        assertEquals("178236", page.getStringExtra("cityId"));
        assertEquals("素坤逸", text(R.id.hotelsearch_general_hotelname));
        assertEquals(View.VISIBLE, global.getView().findViewById(R.id.hotelsearch_general_hotelname_clear).getVisibility());
        // The keyword change sends a new preload; the last request carries the keyword as poiInfo,
        // with the locationID as its id.
        JSONObject preload = JSON.parseObject(last(server.requests(PRELOAD)).json());
        assertEquals(55, preload.getJSONObject("poiInfo").getIntValue("id"));
        assertEquals("素坤逸", preload.getJSONObject("poiInfo").getString("word"));
        tap(R.id.hotelsearch_general_submit);
        Intent list = nextStarted().intent;
        assertEquals("素坤逸", JSON.parseObject(list.getStringExtra("IHotelSugDataTypeEntity")).getString("composedName"));

        // toIListDataType 1 with a hotelId opens that hotel's detail page instead, and the keyword
        // field keeps 素坤逸.
        chooseKeyword("{\"composedName\":\"河畔酒店\",\"toIListDataType\":1,\"hotelId\":50100001}");
        Intent detail = nextStarted().intent;
        assertEquals("com.velralio.globalhotel.activity.GlobalHotelRestructDetailsActivity", detail.getComponent().getClassName());
        assertEquals("50100001", detail.getStringExtra("hotelId"));
        assertEquals("素坤逸", text(R.id.hotelsearch_general_hotelname));

        // A city's advised keyword joins the city's search history on search, newest first.
        chooseCity("{\"cityName\":\"首尔\",\"cityNum\":\"178237\",\"advisedkeyword\":\"明洞\",\"composedId\":7}");
        tap(R.id.hotelsearch_general_submit);
        chooseCity("{\"cityName\":\"首尔\",\"cityNum\":\"178237\",\"advisedkeyword\":\"江南\",\"composedId\":8}");
        tap(R.id.hotelsearch_general_submit);
        // The history is stored in these preferences as a string keyed by the city's number;
        // newest first means 江南 sits before 明洞.
        String history = activity.getSharedPreferences("GlobalHotelRestructSearchHistroty", Context.MODE_PRIVATE).getString("178237", "");
        assertTrue(history, history.indexOf("江南") >= 0 && history.indexOf("江南") < history.indexOf("明洞"));
    }

    @Test
    public void aLastSearchByLocationAbroadStaysANearbySearchAbroad() {
        openGlobalTab();
        // Known to be abroad when the location is chosen, so 我的位置 becomes a nearby search on the
        // global list.
        locatedAbroad(true);
        // isFromLocation marks the answer as the device's own position rather than a picked city.
        chooseCity(new Intent().putExtra("cityInfo", "{\"cityName\":\"我的位置\"}").putExtra("isFromLocation", true));
        tap(R.id.hotelsearch_general_submit);
        assertEquals(GLOBAL_LIST, nextStarted().intent.getComponent().getClassName());

        // Reopened before the device has learnt again that it is abroad.
        openGlobalTab();
        // The flag now says not abroad, yet the restored search is expected to stay a nearby
        // search on the global list.
        locatedAbroad(false);
        tap(R.id.hotelsearch_general_submit);
        Intent list = nextStarted().intent;
        assertEquals(GLOBAL_LIST, list.getComponent().getClassName());
        JSONObject latlng = JSON.parseObject(list.getStringExtra("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity"))
                .getJSONObject("latlngInfo");
        // latlngInfo carries the nearby search's radius and latitude.
        assertEquals(5, latlng.getIntValue("radius"));
        assertEquals(13.75, latlng.getDoubleValue("latiude"), 0.001);
    }

    @Test
    public void preloadRecordsFailureStopsOnExpiryZeroAndRunsOnlyUnderAbZero() {
        // A 500 reply makes the preload fail.
        server.reply(PRELOAD, 500, "down");
        openGlobalTab();
        chooseCity(TOKYO);
        // State 2 with an empty result after the space.
        assertEquals("a failed preload leaves state 2", "2 ", preloadRow());

        // An expiry of 0: this second request is still sent, but after it no city change sends
        // another.
        server.reply(PRELOAD, "{\"IsError\":false,\"preLoadExpireIn\":0}");
        chooseCity("{\"cityName\":\"首尔\",\"cityNum\":\"178237\",\"country\":\"韩国\"}");
        assertEquals(2, server.requests(PRELOAD).size());
        chooseCity("{\"cityName\":\"新加坡\",\"cityNum\":\"178238\",\"country\":\"新加坡\"}");
        assertEquals("preLoadExpireIn 0 stops the later preloads", 2, server.requests(PRELOAD).size());

        // At value 1 this switch gives the A/B branch in which the tab sends no preload.
        System.setProperty("stubs.mvt.425.415", "1");
        // Replies and requests are both cleared, so the count starts at zero and no earlier reply
        // is served.
        server.clearReplies();
        server.clearRequests();
        openGlobalTab();
        chooseCity(TOKYO);
        assertEquals("no preload under another A/B value", 0, server.requests(PRELOAD).size());
    }

    // ---- a person's steps ----

    private void closeHomes() {
        for (ActivityController<HomeActivity> home : homes) {
            // Each page is taken down through pause, stop and destroy, in the reverse order of a
            // start, before a new one is built.
            home.pause().stop().destroy();
        }
        homes.clear();
    }

    /** Closes the home page open before, starts it anew and taps the hotel card's global tab. */
    private void openGlobalTab() {
        openHome();
        // The click only switches tabs; global was already found by openHome, so the fragment
        // exists before its tab is picked.
        card().getView().findViewById(R.id.homeTabGHotel).performClick();
        settle();
    }

    private void openHome() {
        // The earlier page is closed first, so homes never holds more than one page after this
        // call.
        closeHomes();
        ActivityController<HomeActivity> home = startHome();
        homes.add(home);
        activity = home.get();
        // The global tab's fragment is nested under the activity's fragments, so find walks the
        // child managers.
        global = find(activity.getFragmentManager(), GlobalHotelSearchActivity.class);
    }

    private HomeCardHotelFragment card() {
        // Looked up on each call, because every new activity holds a new card fragment.
        return find(activity.getFragmentManager(), HomeCardHotelFragment.class);
    }

    /** Taps the city field and answers the host's city picker with this GlobalHotelCityInfo. */
    private void chooseCity(String cityInfoJson) {
        chooseCity(new Intent().putExtra("cityInfo", cityInfoJson));
    }

    private void chooseCity(Intent answer) {
        tap(R.id.hotelSearchCitySpan);
        // The picker is started for a result, so its request code is checked before it is
        // answered.
        ShadowActivity.IntentForResult picker = nextStarted();
        assertEquals(GlobalHotelSearchActivity.REQUSET_CODE_SELECT_CITY, picker.requestCode);
        // The tab asks its picker with city_type 4, and this check pins that value.
        assertEquals(4, picker.intent.getIntExtra("city_type", -1));
        // receiveResult hands the answer to the activity as RESULT_OK for the request that started
        // this picker intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, answer);
        settle();
    }

    /** Taps the keyword field and answers the keyword page with this IHotelSugDataTypeEntity. */
    private Intent chooseKeyword(String suggestionJson) {
        tap(R.id.hotelsearch_general_hotelname);
        ShadowActivity.IntentForResult page = nextStarted();
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("IHotelSugDataTypeEntity", suggestionJson));
        settle();
        // The keyword page's intent is returned so that a test can check how the page was opened.
        return page.intent;
    }

    /** The host's location manager has a fix in Bangkok, known (or not yet known) to be abroad. */
    private static void locatedAbroad(boolean known) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(13.7563);
        fix.setLongitude(100.5018);
        fix.setAddrStr("Sukhumvit Road Bangkok");
        // Writes straight into the location manager singleton's public fields; tearDown restores
        // both.
        BDLocationManager.getInstance().mCurrentLocation = fix;
        BDLocationManager.getInstance().mIsOverSea = known;
    }

    /** Taps the dates and answers the global date picker. */
    private void chooseDates(Calendar checkin, Calendar checkout) {
        tap(R.id.hotelsearch_checkin_checkout);
        ShadowActivity.IntentForResult picker = nextStarted();
        GlobalHotelDatepickerParam answer = new GlobalHotelDatepickerParam();
        answer.checkInDate = checkin;
        answer.checkOutDate = checkout;
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("HotelDatepickerParam", new Gson().toJson(answer)));
        settle();
    }

    /** Taps a view of the global tab; the tab drops taps closer than 700 ms together. */
    private void tap(int id) {
        // Idling for a second first moves the clock past the 700 ms guard since the last tap.
        idle();
        global.getView().findViewById(id).performClick();
        // Settling runs whatever the click posted, such as a picker start or a request's reply.
        settle();
    }

    private static void idle() {
        // Moves the main looper's clock one second ahead and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) global.getView().findViewById(id)).getText().toString();
    }

    private static StandInServer.Request last(List<StandInServer.Request> requests) {
        // An empty list fails here with an assertion instead of an index error.
        assertFalse(requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    private ShadowActivity.IntentForResult nextStarted() {
        // Each call takes the next activity started for a result off the queue, so repeated calls
        // see newer starts; asserting non-null makes a missing start fail at this point.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    private Fragment panelOrNull() {
        // The star and price panel is added under this tag; null means it is closed.
        return activity.getFragmentManager().findFragmentByTag("starPriceRangeFragment");
    }

    private Fragment panel() {
        Fragment panel = panelOrNull();
        assertNotNull(panel);
        return panel;
    }

    /** "state result" of the preload table's rows. */
    private String preloadRow() {
        // Opened read-only, so the check cannot change the table that the app writes.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("preload").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor c = db.rawQuery("select state, result from PreLoadListData", null);
            try {
                // Exactly one row is expected in the table.
                assertEquals(1, c.getCount());
                c.moveToFirst();
                // The row reads as "state result", for example "1 " followed by the reply.
                return c.getInt(0) + " " + c.getString(1);
            } finally {
                // The cursor and the database are closed in finally blocks, so a failed assert
                // leaves no open handle.
                c.close();
            }
        } finally {
            db.close();
        }
    }

    private static void drag(View view, float fromX, float toX, float y) {
        // DOWN at fromX, one MOVE to toX 10 ms later and UP 20 ms after the DOWN, all at the same
        // y; with fromX equal to toX this is a tap at that point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth first: each fragment is tested, then its children, before its next sibling; the
        // first match wins, and null comes back when none matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
