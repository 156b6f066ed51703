/*
 * Starts HomeActivity against the test server and checks the page's own parts as a person meets
 * them: the top and bottom ad banners, the function tiles and their paging, the pull-down refresh
 * and where each kind of ad link leads. Tests change behaviour through system properties, the
 * static AppConstants A/B field and files in a temporary folder named by those properties, and
 * restore puts all of them back after each test. A cloud tile order takes effect only on a later
 * start, so tile tests start and destroy one page before starting the page they look at.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.utils.Utils;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.ui.HomeSmallModuleView;
import com.velralio.android.home.ui.PagedGallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's own parts, from HomeActivity against the stand-in server: the top ads, the
 * bottom ads in both A/B variants, the function tiles in the cloud config's order, and the
 * pull-down refresh.
 */
public class HomePageTest extends HomeTestBase {

    /**
     * Gives each test fresh files for the cloud config and plugin lists; they are deleted after
     * the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read when the test instance is built, so restore can put back the static A/B value that
     * bottomAdsShowInBothVariants sets.
     */
    private final int savedHomePageABTest = AppConstants.pluginHomePageABTest;

    /** A person's phone is in touch mode: no view takes focus (and scrolls the page) by itself. */
    @Before
    public void touchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void restore() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        AppConstants.pluginHomePageABTest = savedHomePageABTest;
        // Clears the login flag and the two config file paths, so the next test starts logged out
        // with no cloud config.
        System.clearProperty("stubs.user.login");
        System.clearProperty("stubs.cloud.extendParams");
        System.clearProperty("stubs.cloud.plugins");
    }

    @Test
    public void topAdsShowTheServersItemsAndATapOpensTheLink() {
        // A logged-in user, whose card number the ad request is expected to carry.
        System.setProperty("stubs.user.login", "true");
        // Two ads whose link and picture point at the server; the expected URL below shows
        // {{SERVER}} replaced by the server's base URL.
        server.reply("adv/advInfos", "{\"IsError\":false,\"arounds\":["
                + "{\"adId\":1,\"adName\":\"A\",\"jumpLink\":\"gotourl:{{SERVER}}h5/a.html\",\"picUrl\":\"{{SERVER}}img/placeholder.png\"},"
                + "{\"adId\":2,\"adName\":\"B\",\"jumpLink\":\"gotourl:{{SERVER}}h5/b.html\",\"picUrl\":\"{{SERVER}}img/placeholder.png\"}]}");
        Activity activity = startHome().get();

        assertTrue(server.requests("adv/advInfos").get(0).json().contains("\"card_number\":\"190000001\""));
        View topAds = activity.findViewById(R.id.top_ads);
        assertTrue(topAds.findViewById(R.id.real_ads).isShown());
        // One dot per ad: two ads give two dots.
        assertEquals(2, ((ViewGroup) topAds.findViewById(R.id.dot_position)).getChildCount());

        // The banner turns by itself: the person taps the one on screen.
        PagedGallery gallery = (PagedGallery) topAds.findViewById(R.id.ads_container);
        // Taking the gallery position modulo the two ads tells which ad is on screen: even means
        // a.html, odd means b.html.
        String shown = gallery.getSelectedItemPosition() % 2 == 0 ? "a.html" : "b.html";
        tap(gallery);

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A logged-in user's link gains a sessiontoken parameter; the logged-out bottom ads below
        // get sessiontoken=''.
        assertEquals(server.getBaseUrl() + "h5/" + shown + "?sessiontoken=stub-session-token",
                web.getStringExtra("url"));
    }

    @Test
    public void aCachedOrderWithoutOrder8KeepsTheBuiltInTilesOnThisScreen() throws IOException {
        // A null order8 means the cached config has no order8 list, so this screen keeps the
        // built-in eight tiles.
        useCloudOrder("null", "[\"flight\"]");
        // The first start fetches and caches the cloud config; only the second start reads it.
        startHome().pause().stop().destroy();

        Activity activity = startHome().get();
        assertEquals(Arrays.asList("机票", "火车票", "特色民宿", "门票", "钟点房", "特价酒店", "汽车票", "旅游度假"),
                tilesOnPageOf(activity, R.id.home_module_flight));
    }

    @Test
    public void aPluginUpdateIsReportedOnceAfterThePageIsOpenedAgain() throws IOException {
        File plugins = folder.newFile();
        Files.write(plugins.toPath(), "[{\"name\":\"com.velralio.android.flight\",\"code\":1,\"isNeedUpdate\":true}]"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.cloud.plugins", plugins.getPath());
        // The plugin list is read on a start that is then closed; the update only shows on the
        // page opened next.
        startHome().pause().stop().destroy();

        ViewGroup flight = (ViewGroup) startHome().get().findViewById(R.id.home_module_flight);
        // Clicks every Button child of the flight tile, the way a person would press it.
        for (int i = 0; i < flight.getChildCount(); i++) {
            if (flight.getChildAt(i) instanceof Button) {
                flight.getChildAt(i).performClick();
            }
        }
        settle();
        // Exactly one toast, with the update text, although the page was opened twice.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomAdsShowInBothVariants() {
        // A/B value 0 shows the three-image bottom ads and hides the list; value 1 does the
        // reverse.
        AppConstants.pluginHomePageABTest = 0;
        Activity threeImages = startHome().get();
        assertTrue(threeImages.findViewById(R.id.bottom_ads_view_new).isShown());
        assertFalse(threeImages.findViewById(R.id.bottom_ads_view).isShown());
        threeImages.findViewById(R.id.ad_left).performClick();
        // No user is logged in here, so the session token is the literal ''.
        assertEquals(server.getBaseUrl() + "h5/weekend.html?sessiontoken=''",
                shadowOf(threeImages).getNextStartedActivity().getStringExtra("url"));

        AppConstants.pluginHomePageABTest = 1;
        Activity list = startHome().get();
        RecyclerView bottomAds = (RecyclerView) list.findViewById(R.id.bottom_ads_view);
        assertTrue(bottomAds.isShown());
        assertFalse(list.findViewById(R.id.bottom_ads_view_new).isShown());
        // The list variant holds three ads; the image of the second opens new-user.html.
        assertEquals(3, bottomAds.getAdapter().getItemCount());
        bottomAds.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals(server.getBaseUrl() + "h5/new-user.html?sessiontoken=''",
                shadowOf(list).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void tilesFollowTheCloudOrderAndATapStartsItsPage() throws IOException {
        useCloudOrder("[\"holiday\",\"ticket\",\"flight\",\"train\",\"clockHotel\"]", "[\"flight\"]");

        // Before the cloud order is cached the built-in order shows, two pages of 8 on this screen.
        ActivityController<HomeActivity> first = startHome();
        // Before the cache, this screen shows eight tiles a page, which makes two pages.
        assertEquals(Arrays.asList("机票", "火车票", "特色民宿", "门票", "钟点房", "特价酒店", "汽车票", "旅游度假"),
                tilesOnPageOf(first.get(), R.id.home_module_flight));
        assertEquals(2, ((ViewPager) first.get().findViewById(R.id.viewpager)).getAdapter().getCount());
        first.pause().stop().destroy();

        Activity activity = startHome().get();
        assertEquals(Arrays.asList("旅游度假", "门票", "机票", "火车票", "钟点房"),
                tilesOnPageOf(activity, R.id.home_module_flight));
        // The five ordered tiles fit on one page, so the pager has one page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Taps within 700 ms of the last are dropped, and the fake clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.home_module_flight).performClick();
        Intent flight = shadowOf(activity).getNextStartedActivity();
        // The flight tile starts the activity named by the flight search action.
        assertEquals(ActivityConfig.FlightsSearchActivity.getAction(), flight.getComponent().getClassName());
    }

    @Test
    public void wideScreenShowsTenTilesAPageInTheOrderList() throws IOException {
        // A wide-screen qualifier gives ten tiles a page, five on each line.
        RuntimeEnvironment.setQualifiers("w800dp-h1200dp");
        // order8 names only train, yet the page follows the six-name order list, as the tiles
        // below show.
        useCloudOrder("[\"train\"]", "[\"ticket\",\"travelGuide\",\"busTicket\",\"flight\",\"train\",\"holiday\"]");
        startHome().pause().stop().destroy();

        Activity activity = startHome().get();
        assertEquals(Arrays.asList("门票", "攻略", "汽车票", "机票", "火车票", "旅游度假"),
                tilesOnPageOf(activity, R.id.home_module_ticket));
        View firstLine = (View) activity.findViewById(R.id.home_module_ticket).getParent();
        assertEquals(5, ((ViewGroup) firstLine).getChildCount());

        // The travel guide opens its page on the back-end the app is pointed at (over https).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.home_module_travel_guide).performClick();
        String guide = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertTrue(guide, guide.startsWith(server.getBaseUrl().replace("http://", "https://") + "gonglue/index.html?ref=app&of="));
    }

    @Test
    public void aCloudOrderWithAnUnknownOrRepeatedNameIsNotUsed() throws IOException {
        List<String> builtIn = Arrays.asList("机票", "火车票", "特色民宿", "门票", "钟点房", "特价酒店", "汽车票", "旅游度假");
        // One order names a tile that is not built in and the other names holiday twice; each must
        // be rejected as a whole, leaving the built-in eight.
        for (String order : new String[] {"[\"holiday\",\"cruise\"]", "[\"holiday\",\"flight\",\"holiday\"]"}) {
            useCloudOrder(order, order);
            startHome().pause().stop().destroy();
            assertEquals(order, builtIn, tilesOnPageOf(startHome().get(), R.id.home_module_flight));
        }
    }

    @Test
    public void aPullDownFetchesTheAdsAgain() {
        Activity activity = startHome().get();
        // The first start sends one log upload; clearing the log lets the refresh's requests be
        // counted on their own.
        assertEquals(1, server.requests("hotel/uploadDMPLog").size());
        server.clearRequests();

        View scroll = activity.findViewById(R.id.fragment_block_menu_scroll_view);
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 200 to 350, 150 pixels down over 150 ms, which is enough to pull
        // down the scroll view.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 260, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 160, 350, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 160, 350, 0));
        settle();
        // The refresh fetches the ads again but sends no new log upload.
        assertEquals(1, server.requests("adv/advInfos").size());
        assertEquals(0, server.requests("hotel/uploadDMPLog").size());
    }

    @Test
    public void adLinksOfEachKindStartTheirPages() {
        Activity activity = startHome().get();
        Info info = new Info();
        // needsession set on the ad is expected to reach the web page intent as an extra.
        info.needsession = true;

        Intent hotel = clickAd(activity, info, "gotohotel");
        assertEquals(ActivityConfig.HotelSearchActivity.getAction(), hotel.getComponent().getClassName());
        assertEquals("home_h5", hotel.getStringExtra(AppConstants.SEARCH_FROM_ID));
        assertEquals(ActivityConfig.FlightsSearchActivity.getAction(),
                clickAd(activity, info, "gotoflight").getComponent().getClassName());
        assertEquals("90012345", clickAd(activity, info, "gotohoteldetail:90012345").getStringExtra("hotelId"));
        // gotopoihotel: the latitude and longitude after the colon come through as two string
        // extras.
        Intent nearby = clickAd(activity, info, "gotopoihotel:39.9,116.4");
        assertEquals("39.9,116.4", nearby.getStringExtra("latitude") + "," + nearby.getStringExtra("longitude"));
        // The query parameters of gotohoteltopic become extras: activityId as an int, the rest as
        // strings.
        Intent topic = clickAd(activity, info, "gotohoteltopic?activityId=7&if=11&of=22&channelID=5&ch=sale");
        assertEquals(ActivityConfig.HotelSpecialPriceListActivity.getAction(), topic.getComponent().getClassName());
        assertEquals("7 11 22 sale 5", topic.getIntExtra("activityId", 0) + " " + topic.getStringExtra("if") + " "
                + topic.getStringExtra("of") + " " + topic.getStringExtra("ch") + " " + topic.getStringExtra("channelID"));
        Intent web = clickAd(activity, info, "gotourl:https://example.org/a?x=1");
        assertEquals("https://example.org/a?x=1", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("needsession", false));
        // A link of an unknown goto kind opens NewsActivity.
        assertEquals("com.velralio.activity.others.NewsActivity",
                clickAd(activity, info, "gotosomewhere").getComponent().getClassName());
    }

    @Test
    public void aPersonalAdSearchesHotelsByItsTraits() {
        Activity activity = startHome().get();
        Info info = JSON.parseObject("{\"jumpLink\":\"gotoperson\",\"personaltrait\":{\"IF\":\"10086\","
                + "\"cityname\":{\"value\":\"北京\",\"purpose\":1},\"areaname\":{\"value\":\"国贸\",\"purpose\":3},"
                + "\"brandname\":{\"value\":\"如家\",\"purpose\":2},\"starcode\":{\"value\":\"4\",\"purpose\":0},"
                + "\"pricepair\":{\"purpose\":7,\"min\":200,\"max\":500}}}", Info.class);

        Intent list = clickAd(activity, info, "gotoperson");
        assertEquals(ActivityConfig.HotelListActivity.getAction(), list.getComponent().getClassName());
        JSONObject search = JSON.parseObject(list.getStringExtra("HotelSearchParam"));
        // The area name, purpose 3, becomes the free-text search, and the city name, purpose 1,
        // becomes the city.
        assertEquals("国贸", search.getString("IntelligentSearchText"));
        assertEquals("北京", search.getString("CityName"));
        assertEquals(200, search.getIntValue("LowestPrice"));
        assertEquals(500, search.getIntValue("HighestPrice"));
        // The starcode 4 with purpose 0 is not applied, so StarCode stays -1.
        assertEquals("-1", search.getString("StarCode"));
    }

    private static Intent clickAd(Activity activity, Info info, String link) {
        // Calls the ad-click handler directly, with no view involved, and returns what it started.
        Utils.handleAdvClick(activity, info, link);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger down and up on the view, as a tap. */
    private static void tap(View view) {
        // DOWN and UP 50 ms apart at one point near the view's top-left corner, with no move
        // between them, so the view reads a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Points the cloud config's tile order at a file with these "order8" and "order" lists. */
    private void useCloudOrder(String order8, String order) throws IOException {
        File file = folder.newFile();
        // The lists are put into the JSON as they are given, so passing "null" writes
        // "order8":null.
        Files.write(file.toPath(), ("{\"order8\":" + order8 + ",\"order\":" + order + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.cloud.extendParams", file.getPath());
    }

    /** The titles of the tiles on the page that holds the given tile, line by line. */
    private static List<String> tilesOnPageOf(Activity activity, int tileId) {
        // A tile sits in a line and the line sits in a page, so the page is two parents up.
        ViewGroup page = (ViewGroup) activity.findViewById(tileId).getParent().getParent();
        List<String> titles = new ArrayList<String>();
        for (int l = 0; l < page.getChildCount(); l++) {
            ViewGroup line = (ViewGroup) page.getChildAt(l);
            for (int i = 0; i < line.getChildCount(); i++) {
                // Only HomeSmallModuleView children are counted; any other child of a line is
                // skipped.
                if (line.getChildAt(i) instanceof HomeSmallModuleView) {
                    titles.add(((TextView) line.getChildAt(i).findViewById(R.id.module_title)).getText().toString());
                }
            }
        }
        return titles;
    }
}
