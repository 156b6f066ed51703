/*
 * Checks the boutique and guess-you-like hotel blocks that load when the home page is pulled down,
 * and the continue-booking reminder built from a stored last page. Each test starts home
 * activities through start, which records their controllers so tearDown can destroy them and
 * restore the static A/B flag and system properties. Login, card number and experiment switches
 * are system properties that must be set before start, since the page reads them as it comes up.
 * Rows and the reminder are driven with synthetic touch events and item clicks, and the started
 * detail intent is read back through Robolectric's shadow.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.home.entity.HotelInfoRequestParam;
import com.velralio.android.home.hotel.entity.LastPageDataEntity;
import com.velralio.android.home.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boutique and guess-you-like hotel blocks (loaded when the page is pulled down) and the
 * continue-booking reminder shown on start.
 */
public class RecommendedHotelsTest extends HomeTestBase {

    /**
     * Matched by name against the started intent's component class.
     */
    private static final String DETAIL = "com.velralio.hotel.activity.HotelDetailsActivity";

    /**
     * JUnit makes a new instance for each test, so this captures the static flag before the test
     * can change it, and tearDown writes it back.
     */
    private final int abTest = AppConstants.pluginHomePageABTest;

    /**
     * Some tests start more than one activity, so every controller is kept for tearDown.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<ActivityController<HomeActivity>>();

    @After
    public void tearDown() {
        for (ActivityController<HomeActivity> controller : started) {
            // Steps each activity through pause, stop and destroy, in lifecycle order.
            controller.pause().stop().destroy();
        }
        AppConstants.pluginHomePageABTest = abTest;
        System.clearProperty("stubs.user.login");
        System.clearProperty("stubs.user.cardNo");
        System.clearProperty("stubs.mvt.413.404");
    }

    private Activity start() {
        ActivityController<HomeActivity> controller = startHome();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void boutiqueListShowsTheServersHotelsAndATapStartsTheDetailPage() {
        Activity activity = start();

        // The pull sends the hotel block requests; they are not sent just by starting the page.
        pullDown(activity);

        JSONObject req = JSON.parseObject(server.requests("hotel/getDiscoveryHotelList").get(0).json());
        assertEquals(0, req.getIntValue("bizLine"));
        // StartDate must be today's date in the default time zone, formatted yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()), req.getString("StartDate"));
        ListView list = (ListView) activity.findViewById(R.id.home_boutique_hotel_list);
        assertTrue(list.isShown());
        List<String> texts = texts(activity.findViewById(R.id.boutique_hotel));
        // containsAll ignores order, and the list's toString is the failure message, which shows
        // what the block actually held.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("周末好去处", "民俗", "胡同里的四合院", "¥588起",
                "老北京的院子，安静舒适", "山间设计酒店", "湖畔亲子度假村")));

        // Position 1 and id 1 pick the second row, whose hotel in the data file has id 40101012.
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DETAIL, detail.getComponent().getClassName());
        JSONObject param = JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam"));
        assertEquals("40101012", param.getString("HotelId"));
        assertEquals("hoteldiscovery_list", param.getString("searchEntranceId"));
    }

    @Test
    public void loggedInTheGuessYouLikeListShows() {
        System.setProperty("stubs.user.login", "true");
        Activity activity = start();

        pullDown(activity);

        JSONObject req = JSON.parseObject(server.requests("hotel/getRecommendHotelList").get(0).json());
        // 190000001 is the logged-in user's card number while stubs.user.cardNo is unset.
        assertEquals(190000001L, req.getLongValue("CardNo"));
        ListView list = (ListView) activity.findViewById(R.id.home_guess_hotel_list);
        assertTrue(list.isShown());
        List<String> first = texts(list.getChildAt(0));
        // The first six texts of the row, in view order: name, score with "分", comment word, star
        // level, area and price.
        assertEquals(Arrays.asList("北京王府井酒店", "4.7分", "很好", "四星/高档", "王府井", "490"), first.subList(0, 6));
        // The third row's hotel has no reviews, so its row shows the no-review text.
        assertTrue(texts(list.getChildAt(2)).contains("暂无点评"));

        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DETAIL, detail.getComponent().getClassName());
        assertEquals("40101021", JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam")).getString("HotelId"));
        // The district and the business area are joined with "/" in the areaBusiness extra.
        assertEquals("东城区/王府井", detail.getStringExtra("areaBusiness"));
    }

    @Test
    public void aStoredLastPageGivesTheReminderOnce() {
        System.setProperty("stubs.user.login", "true");
        // Stored before start because the page checks for the reminder as it starts; the stay
        // begins two days from now.
        storeLastPage("HotelDetailsActivity", 2);
        Activity activity = start();

        // The stored score "4.6" is shown with "分" appended.
        assertEquals("北京国贸大酒店", ((TextView) activity.findViewById(R.id.toast_hotelname)).getText().toString());
        assertEquals("4.6分", ((TextView) activity.findViewById(R.id.toast_hotelscore)).getText().toString());
        press(activity.findViewById(R.id.toast_button));

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DETAIL, detail.getComponent().getClassName());
        assertEquals("40101001", JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam")).getString("HotelId"));

        // A second start shows no reminder, so the stored page is used up once the reminder has
        // been shown.
        assertNull(start().findViewById(R.id.toast_button));
    }

    /** Both blocks only with pluginHomePageABTest not 0; guess-you-like only for a logged-in user. */
    @Test
    public void whoSeesTheHotelBlocks() {
        Activity activity = start();
        pullDown(activity);
        assertTrue(activity.findViewById(R.id.home_boutique_hotel_list).isShown());
        // Logged out, the guess-you-like request is never sent, and its block stays hidden.
        assertTrue(server.requests("hotel/getRecommendHotelList").isEmpty());
        assertFalse(activity.findViewById(R.id.home_guess_hotel_list).isShown());

        System.setProperty("stubs.user.login", "true");
        // With the flag at 0, the boutique request still goes out, but neither block is shown;
        // tearDown restores the flag.
        AppConstants.pluginHomePageABTest = 0;
        // A new activity is started so the changed flag and login take effect.
        activity = start();
        pullDown(activity);
        assertFalse(server.requests("hotel/getDiscoveryHotelList").isEmpty());
        assertFalse(activity.findViewById(R.id.home_boutique_hotel_list).isShown());
        assertFalse(activity.findViewById(R.id.home_guess_hotel_list).isShown());
    }

    /** An error reply hides a block that was shown. */
    @Test
    public void errorRepliesHideTheBlocks() {
        System.setProperty("stubs.user.login", "true");
        Activity activity = start();
        pullDown(activity);
        assertTrue(activity.findViewById(R.id.home_boutique_hotel_list).isShown());
        assertTrue(activity.findViewById(R.id.home_guess_hotel_list).isShown());

        // Every later request on these paths gets this error reply, so the second pull hides both
        // blocks that the first pull showed.
        server.reply("hotel/getDiscoveryHotelList", "{\"IsError\":true}");
        server.reply("hotel/getRecommendHotelList", "{\"IsError\":true}");
        pullDown(activity);
        assertFalse(activity.findViewById(R.id.home_boutique_hotel_list).isShown());
        assertFalse(activity.findViewById(R.id.home_guess_hotel_list).isShown());
    }

    /**
     * The reminder is for the same card and A/B 413/404 "0" only (else it is kept for later), and a
     * stay in the past is moved to today.
     */
    @Test
    public void reminderRules() {
        System.setProperty("stubs.user.login", "true");
        // The stored stay lies in the past: check-in three days ago, check-out two days ago.
        storeLastPage("HotelBookActivity", -3);
        System.setProperty("stubs.user.cardNo", "190000002");
        // A card number other than the one the page was stored under shows no reminder.
        assertNull(start().findViewById(R.id.toast_button));
        System.clearProperty("stubs.user.cardNo");
        System.setProperty("stubs.mvt.413.404", "1");
        // Experiment switch 413/404 set to "1" also shows no reminder.
        assertNull(start().findViewById(R.id.toast_button));
        System.clearProperty("stubs.mvt.413.404");

        // With both settings cleared, the third start shows the reminder, so the stored page
        // outlived the first two starts.
        Activity activity = start();
        press(activity.findViewById(R.id.toast_button));

        HotelInfoRequestParam param = JSON.parseObject(
                shadowOf(activity).getNextStartedActivity().getStringExtra("HotelInfoRequestParam"), HotelInfoRequestParam.class);
        // Now, and one day later (compared as instants: the parsed dates' zone is fastjson's default).
        assertTrue(Math.abs(System.currentTimeMillis() - param.CheckInDate.getTimeInMillis()) < 60000);
        // Exactly 86,400,000 ms apart, so the move to today keeps the stored single night:
        // check-in minus three days and check-out minus two days become today and tomorrow.
        assertEquals(24L * 3600 * 1000, param.CheckOutDate.getTimeInMillis() - param.CheckInDate.getTimeInMillis());
    }

    /** What a hotel page stores on leaving: a stay from in days ahead, one night. */
    private static void storeLastPage(String pageName, int in) {
        // A bare created Activity serves only as the Context through which the last page is saved.
        Activity hotelPage = Robolectric.buildActivity(Activity.class).create().get();
        LastPageDataEntity entity = new LastPageDataEntity();
        entity.setPageName(pageName);
        entity.setHotelName("北京国贸大酒店");
        entity.setCommentScore("4.6");
        entity.setCommentDes("好评如潮");
        HotelInfoRequestParam param = new HotelInfoRequestParam();
        param.HotelId = "40101001";
        param.CityID = "0101";
        param.CityName = "北京";
        param.CheckInDate = Calendar.getInstance();
        // Check-out is one day after check-in: for example, in = 2 gives a stay from two days
        // ahead to three days ahead.
        param.CheckInDate.add(Calendar.DATE, in);
        param.CheckOutDate = Calendar.getInstance();
        param.CheckOutDate.add(Calendar.DATE, in + 1);
        entity.setRefreshParams(param);
        // Saves the page that the home page reads as it starts.
        HotelLastPagePreferencesUtils.saveLastPageAndData(hotelPage, entity);
    }

    /** Scrolls to the top and drags the page down past the refresh threshold. */
    private static void pullDown(Activity activity) {
        PullToRefreshScrollView page = (PullToRefreshScrollView) activity.findViewById(R.id.fragment_block_menu_scroll_view);
        page.getRefreshableView().scrollTo(0, 0);
        // Distances are scaled by density so the drag is 100 dp on any screen: at density 1.0 y
        // goes 10, 50, 110; at 2.0 it goes 10, 90, 210.
        float dp = activity.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        float[] ys = {10, 10 + 40 * dp, 10 + 100 * dp};
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, ys[1], 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, ys[2], 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, ys[2], 0));
        // Runs the queued work so the refresh requests and the block updates finish before the
        // caller asserts.
        settle();
    }

    /** The reminder's buttons act on the finger going down. */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no up after it, since the action fires on the down event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }


}
