/*
 * Drives the marketing layers that the home page adds as tagged fragments after the adv/advInfos2
 * reply. Each test shapes that reply from the data file, keeping only chosen pages and setting
 * userType, then starts the page, finds the layer by its fragment tag and clicks its controls.
 * settle from HomeTestBase runs the queued work so fragment transactions and requests finish
 * before each check. The last test checks HomeAdvsInfo's same-day rule on its own, without
 * starting the page.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The marketing layers the AdvInfos2 reply's userType picks, their close controls, the daily cap,
 * and the float window.
 */
public class PopupLayersTest extends HomeTestBase {

    /**
     * Clears the experiment switch that the float-window test turns on.
     */
    @After
    public void clearSettings() {
        System.clearProperty("stubs.mvt.359.346");
    }

    /** The data file's reply with this userType and only these pages. */
    private static String advInfos2(int userType, String... keys) throws Exception {
        // The reply keeps the data file's order of pages, not the order of keys; an unknown key
        // adds nothing, and a key given twice adds its page twice.
        JSONObject reply = JSON.parseObject(new String(Files.readAllBytes(
                new File(StandInServer.dataDir(), "adv/advInfos2.json").toPath()), "UTF-8"));
        // Overwrites the file's userType so the test picks which layer the page shows.
        reply.put("userType", userType);
        JSONArray pages = new JSONArray();
        for (Object page : reply.getJSONArray("pages")) {
            for (String key : keys) {
                if (key.equals(((JSONObject) page).getString("key"))) {
                    pages.add(page);
                }
            }
        }
        reply.put("pages", pages);
        return reply.toJSONString();
    }

    /** The home page scrolled back to its top, a finger pulls it down past the threshold and lets go. */
    private static void pullToRefresh(Activity activity) {
        // Unlike pullDown in RecommendedHotelsTest, these distances are raw pixels: the finger
        // goes down at y 100 and moves to 600, a 500 px drag, whatever the screen density.
        PullToRefreshScrollView page = (PullToRefreshScrollView) activity.findViewById(R.id.fragment_block_menu_scroll_view);
        page.getRefreshableView().scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
        // Runs the queued work so the refresh requests and their replies finish before the caller
        // asserts.
        settle();
    }

    private static Fragment layer(Activity activity, String tag) {
        // Returns null when no fragment with that tag is added, which is how a closed or
        // never-shown layer looks.
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void newCustomerLayerShowsOnceADayAndCloses() throws Exception {
        // A cap of 3 shows, so only the daily rule holds back a second show.
        server.reply("adv/advInfos2", advInfos2(3, "indexPopLayer")
                .replace("\\\"activeMaxValue\\\":1", "\\\"activeMaxValue\\\":3"));
        Activity activity = startHome().get();
        Fragment layer = layer(activity, "sanchongliadvs");
        assertNotNull(layer);
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(layer.getView().isShown());

        layer.getView().findViewById(R.id.floatSanchongliClose).performClick();
        // Lets the fragment removal commit before the tag lookup.
        settle();
        assertNull(layer(activity, "sanchongliadvs"));

        pullToRefresh(activity);
        // A second advInfos2 request shows that the pull did reload the layers, so the missing
        // layer comes from the once-a-day rule and not from a skipped request.
        assertEquals(2, server.requests("adv/advInfos2").size());
        assertNull(layer(activity, "sanchongliadvs"));
    }

    @Test
    public void redPacketLayerShowsForCustomerTypeAndCloses() throws Exception {
        server.reply("adv/advInfos2", advInfos2(4, "indexHongbaoPage"));
        Activity activity = startHome().get();
        Fragment layer = layer(activity, "poplayouthongbao");
        assertNotNull(layer);
        assertTrue(layer.getView().isShown());

        layer.getView().findViewById(R.id.floatHongbaoClose).performClick();
        settle();
        assertNull(layer(activity, "poplayouthongbao"));
    }

    @Test
    public void redPacketTapOpensTheBonusPage() throws Exception {
        server.reply("adv/advInfos2", advInfos2(4, "indexHongbaoPage"));
        Activity activity = startHome().get();
        layer(activity, "poplayouthongbao").getView().findViewById(R.id.floatHongbaoImage).performClick();
        settle();

        // Robolectric's shadow hands back the next recorded start intent, or null if there is
        // none, and consumes it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // Only the prefix is compared because the randomId value changes from run to run.
        assertTrue(started.getStringExtra("url").startsWith(server.getBaseUrl() + "h5/get-bonus.html?randomId="));
        // A tap on the image also removes the layer.
        assertNull(layer(activity, "poplayouthongbao"));
    }

    @Test
    public void giftListLayerShowsAndCloses() throws Exception {
        server.reply("adv/advInfos2", advInfos2(5, "ReservePageTen"));
        Activity activity = startHome().get();
        Fragment layer = layer(activity, "zhiwangpopadvsnew");
        assertNotNull(layer);
        assertTrue(layer.getView().isShown());

        layer.getView().findViewById(R.id.img_zhichong_close).performClick();
        settle();
        assertNull(layer(activity, "zhiwangpopadvsnew"));
    }

    @Test
    public void giftListWithOnlyTheNewMemberAmountListsIt() throws Exception {
        // skinTemplate is a JSON string inside the page info, so it is parsed, its hongBaoList
        // emptied, and written back as a string. Even with that list empty, the layer still lists
        // one row, the new-member amount.
        JSONObject reply = JSON.parseObject(advInfos2(5, "ReservePageTen"));
        JSONObject info = reply.getJSONArray("pages").getJSONObject(0).getJSONArray("infos").getJSONObject(0);
        JSONObject template = JSON.parseObject(info.getString("skinTemplate"));
        template.put("hongBaoList", new JSONArray());
        info.put("skinTemplate", template.toJSONString());
        server.reply("adv/advInfos2", reply.toJSONString());
        Activity activity = startHome().get();

        ListView list = (ListView) layer(activity, "zhiwangpopadvsnew").getView().findViewById(R.id.lst_zhichong_hongbao);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void giftListButtonSendsALoggedOutUserToLogin() throws Exception {
        server.reply("adv/advInfos2", advInfos2(5, "ReservePageTen"));
        Activity activity = startHome().get();
        // No login property is set here, so the user is logged out.
        layer(activity, "zhiwangpopadvsnew").getView().findViewById(R.id.btn_zhichong_login).performClick();
        settle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertNull(layer(activity, "zhiwangpopadvsnew"));
    }

    @Test
    public void unionLayerWithoutGiftListShowsAndItsCloseButtonCloses() throws Exception {
        server.reply("adv/advInfos2", advInfos2(9, "ReservePageEleven"));
        Activity activity = startHome().get();
        Fragment layer = layer(activity, "dandanpopadvunion1");
        assertNotNull(layer);
        assertTrue(layer.getView().isShown());

        CharSequence prize = ((TextView) layer.getView().findViewById(R.id.txt_dandan_2)).getText();
        // sizes[0] is the first AbsoluteSizeSpan in the prize text; if there is none, the array is
        // empty and the test throws instead of failing an assertion.
        AbsoluteSizeSpan[] sizes = ((Spanned) prize).getSpans(0, prize.length(), AbsoluteSizeSpan.class);
        // The resized span must cover exactly "4999".
        assertEquals("4999", prize.subSequence(((Spanned) prize).getSpanStart(sizes[0]), ((Spanned) prize).getSpanEnd(sizes[0])).toString());

        layer.getView().findViewById(R.id.btn_dandan_close).performClick();
        settle();
        assertNull(layer(activity, "dandanpopadvunion1"));
    }

    @Test
    public void unionLayerWithGiftListShowsAndCloses() throws Exception {
        // With both pages kept, the union layer takes the variant with the gift list, tagged
        // dandanpopadvunion2, instead of dandanpopadvunion1.
        server.reply("adv/advInfos2", advInfos2(9, "ReservePageTen", "ReservePageEleven"));
        Activity activity = startHome().get();
        Fragment layer = layer(activity, "dandanpopadvunion2");
        assertNotNull(layer);
        assertTrue(layer.getView().isShown());

        layer.getView().findViewById(R.id.img_zhichong_close).performClick();
        settle();
        assertNull(layer(activity, "dandanpopadvunion2"));
    }

    @Test
    public void floatWindowShowsAndItsTapOpensItsLink() throws Exception {
        // The experiment switch 359/346 set to "1", together with only the float-window page kept,
        // makes the page show the float view.
        System.setProperty("stubs.mvt.359.346", "1");
        server.reply("adv/advInfos2", advInfos2(-1, "indexfloatWindow"));
        Activity activity = startHome().get();
        View floatView = activity.findViewById(R.id.floatAdvView);
        assertTrue(floatView.isShown());

        // No settle follows, because the start intent is recorded during the click itself.
        floatView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").startsWith(server.getBaseUrl() + "h5/float.html?if=20001&of=1"));
    }

    @Test
    public void aShowOnTomorrowsDateDoesNotCountAsToday() {
        // Tomorrow at 00:00:01 (milliseconds keep the current value), so the timestamp lies on the
        // next calendar day, a little after midnight.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 1);
        HomeAdvsInfo info = new HomeAdvsInfo();
        info.setLastShowTimestamp(tomorrow.getTimeInMillis());
        // A timestamp on a later day does not count as shown today, even though it is not in the
        // past.
        assertFalse(info.isShownToday());
    }
}
