/*
 * Opens HomeActivity with setting stubs.mvt.443.436 = 1, switches to the 火车票 tab, and answers each
 * picker a row opens by feeding a canned "result" extra back through Robolectric's receiveResult.
 * One test checks the query built into the train list URL. The other destroys the activity, opens
 * a new one and expects the picks to reappear. Because the search tabs share view ids, lookups
 * take the first on-screen view with the id. closeHome tears down whichever controller is current
 * and clears the A/B setting.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velralio.activity.others.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Train search, the third tab of the home search card (A/B value 443/436 = 1): stations and date
 * come back from the web pickers, the search opens the train list web page.
 */
public class TrainSearchTest extends HomeTestBase {

    private ActivityController<HomeActivity> controller;
    private Activity activity;

    @After
    public void closeHome() {
        if (controller != null) {
            // aNewTrainCardShowsTheSavedSearch destroys its first controller itself and then
            // replaces it, so this tears down the second one.
            controller.pause().stop().destroy();
        }
        System.clearProperty("stubs.mvt.443.436");
    }

    @Test
    public void stationsDateAndHighSpeedOnlyOpenTheTrainList() {
        openTrainTab();
        pickStationsAndDate();
        // The high-speed-only toggle is expected to add onlygd=1 to the list URL.
        click(shown(R.id.tv_only_high_speed_trains));

        click(shown(R.id.rtv_search));

        // The pickers' plain start intents were already taken by answerWebPicker, so the next one
        // is the list page.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), list.getComponent().getClassName());
        String url = list.getStringExtra("url");
        assertTrue(url, url.contains("#/list?"));
        // The picks map to startname/startcity and arrivename/arrivecity, and the date [2030,3,5]
        // becomes startdatetime=2030-03-05.
        assertTrue(url, url.contains("&startdatetime=2030-03-05&startname=上海虹桥&startcity=上海"
                + "&arrivename=南京南&arrivecity=南京&onlygd=1"));
    }

    @Test
    public void aNewTrainCardShowsTheSavedSearch() {
        openTrainTab();
        pickStationsAndDate();
        // The first activity is destroyed, so the new card can only show the picks if they were
        // saved elsewhere.
        controller.pause().stop().destroy();

        openTrainTab();

        assertEquals("上海虹桥", text(R.id.tv_leave_city));
        assertEquals("南京南", text(R.id.tv_arrive_city));
        // The same [2030,3,5] date is shown as 3月5日 on the card.
        assertEquals("3月5日", text(R.id.tv_leave_date));
    }

    private void openTrainTab() {
        // Must be set before startHome so the home page starts with the train tab available.
        System.setProperty("stubs.mvt.443.436", "1");
        controller = startHome();
        activity = controller.get();
        click(tab("火车票"));
    }

    private void pickStationsAndDate() {
        answerWebPicker(R.id.ll_leave_city, "#/city?city=上海&type=1",
                "{\"type\":1,\"city\":{\"name\":\"上海虹桥\",\"city\":\"上海\"}}");
        answerWebPicker(R.id.ll_arrive_city, "#/city?city=北京&type=2",
                "{\"type\":2,\"city\":{\"name\":\"南京南\",\"city\":\"南京\"}}");
        answerWebPicker(R.id.ll_leave_date, "#/calendar?date=", "{\"date\":[2030,3,5]}");
    }

    /** Taps the row, checks the web picker it opens and answers it with the page's "result". */
    private void answerWebPicker(int row, String urlPart, String result) {
        click(shown(row));
        // A start for result is also queued as a plain start. Discarding it keeps the queue for
        // the final list-page check.
        shadowOf(activity).getNextStartedActivity();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), picker.getComponent().getClassName());
        // The URL is decoded first because the city names in it are percent-encoded.
        assertTrue(picker.getStringExtra("url"), Uri.decode(picker.getStringExtra("url")).contains(urlPart));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", result));
        idle();
    }

    private View tab(String title) {
        for (View v : shownWithId(activity.findViewById(R.id.hstl_search_tab_layout), R.id.tv_tab_title)) {
            if (title.contentEquals(((TextView) v).getText())) {
                // The title is a child of the tab, and the tab is the view that takes the tap.
                return (View) v.getParent();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private String text(int id) {
        return ((TextView) shown(id)).getText().toString();
    }

    /** The view with this id that is on screen (the search tabs share ids). */
    private View shown(int id) {
        List<View> views = shownWithId(activity.getWindow().getDecorView(), id);
        if (views.isEmpty()) {
            throw new AssertionError("nothing shown with id " + id);
        }
        return views.get(0);
    }



    /** A tap, then the time a person takes before the next one (the page drops taps closer than 0.7 s). */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 1 s and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
