/*
 * Opens HomeActivity with the flight tab turned on through a system property, selects the tab, and
 * plays the host's city and date pickers by answering the intents they are started with. An
 * executor override makes the AsyncTask city-list saves run at once. closeHome undoes it, clears
 * the property, and empties FlightCityUtils' in-memory city map so that the next read goes back to
 * the files. openHome() replaces controller and activity, so the tests that reopen the page leave
 * @After to destroy the newest one.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.home.entity.CityInfo;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.FlightCityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flight search, the second tab of the home search card (A/B value 443/436 = 1): cities and dates
 * come back from the host's pickers, the search opens the domestic or the global flight list.
 */
public class FlightSearchTest extends HomeTestBase {

    private ActivityController<HomeActivity> controller;
    private Activity activity;

    @Before
    public void openFlightTab() {
        // The city lists are saved by an AsyncTask: run it at once, so a test sees its files.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Set before openHome(), so the page is built with the flight tab.
        System.setProperty("stubs.mvt.443.436", "1");
        openHome();
        // tab() finds the tab by its title text and returns the clickable view around it.
        click(tab("机票"));
    }

    @After
    public void closeHome() {
        controller.pause().stop().destroy();
        System.clearProperty("stubs.mvt.443.436");
        // Undoes the executor override, so other tests get the normal AsyncTask behaviour.
        ShadowPausedAsyncTask.reset();
        // Drops the cached city maps, so the next reads go back to the saved files.
        FlightCityUtils.clearCityMap();
    }

    private void openHome() {
        controller = startHome();
        activity = controller.get();
    }

    @Test
    public void domesticRouteAndDateOpenTheFlightList() {
        // The value 2 marks these cities as domestic, where 3 marks Tokyo as global in the next
        // test.
        pickCity(R.id.ll_leave_city, "上海", "SHA", 2);
        pickCity(R.id.ll_arrive_city, "广州", "CAN", 2);
        Calendar day = inDays(20);
        click(shown(R.id.ll_leave_date));
        Intent picker = nextPicker();
        assertEquals("FlightDatePickerActivity", picker.getComponent().getClassName());
        // The picked date goes back as a Serializable Calendar.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("pickedDate", day));

        click(shown(R.id.rtv_search));

        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("FlightListActivity", list.getComponent().getClassName());
        JSONObject req = JSON.parseObject(list.getStringExtra("getflightlist4ctripreqparams"));
        assertEquals("SHA", req.getString("departCode"));
        assertEquals("CAN", req.getString("arriveCityCode"));
        // The date is compared in the same text format the page sends it in.
        assertEquals(DateTimeUtils.formatCalendarToDateString(day), req.getString("departDate"));
        // "Y" is the class sent when no cabin was chosen.
        assertEquals("Y", req.getString("classTypes"));
    }

    @Test
    public void globalCityWithCabinAndPassengersOpensTheGlobalList() {
        // A global arrival city switches the form to its international side, which shows as
        // tv_outland being selected.
        pickCity(R.id.ll_arrive_city, "东京", "TYO", 3);
        assertTrue(shown(R.id.tv_outland).isSelected());

        click(shown(R.id.tv_space));
        PopupWindow cabins = latestPopup();
        // One row down from the default choice gives 公务舱, which is sent as classType "1" and
        // classTypes "C".
        dragOneRowUp(cabins.getContentView().findViewById(R.id.space_select_picker));
        click(cabins.getContentView().findViewById(R.id.top_bar_confirm));
        assertEquals("公务舱", ((TextView) shown(R.id.tv_space)).getText().toString());

        click(shown(R.id.tv_passengers));
        View people = latestPopup().getContentView();
        // One more adult and one child, which makes the two adults and one child checked below.
        click(people.findViewById(R.id.global_hotel_restruct_select_person_adult_add));
        click(people.findViewById(R.id.global_hotel_restruct_select_person_children_add));
        click(people.findViewById(R.id.top_bar_confirm));

        click(shown(R.id.rtv_search));

        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("GlobalFlightListActivity", list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("classType"));
        JSONObject info = JSON.parseObject(list.getStringExtra("flightGlobalOrderInfo"));
        // The departure city stays the default BJS, and the date stays the default, tomorrow.
        assertEquals("BJS", info.getString("departCityCode"));
        assertEquals("TYO", info.getString("arriveCityCode"));
        assertEquals("C", info.getString("classTypes"));
        assertEquals(DateTimeUtils.formatCalendarToDateString(inDays(1)), info.getString("departDate"));
        assertEquals(2, info.getJSONArray("travelersInfo").getJSONObject(0).getIntValue("TravelerCount"));
        assertEquals("CHD", info.getJSONArray("travelersInfo").getJSONObject(1).getString("TravelerEligibilityCode"));
        assertEquals(1, info.getJSONArray("travelersInfo").getJSONObject(1).getIntValue("TravelerCount"));
    }

    @Test
    public void passengerWindowRefusesMoreThanNineAndMoreChildrenThanTwiceTheAdults() {
        // The passenger row is only on the international side.
        click(shown(R.id.ll_outland));
        click(shown(R.id.tv_passengers));
        View people = latestPopup().getContentView();
        View childAdd = people.findViewById(R.id.global_hotel_restruct_select_person_children_add);
        View adultAdd = people.findViewById(R.id.global_hotel_restruct_select_person_adult_add);
        // Three taps on the child button stop at 2: with one adult, children may be at most twice
        // the adults, and the add button turns disabled.
        for (int i = 0; i < 3; i++) {
            click(childAdd);
        }
        assertEquals("2人", text(people, R.id.global_hotel_restruct_select_person_childrennum));
        assertFalse(childAdd.isEnabled());
        // Eight taps on the adult button stop at 7, because 7 adults and 2 children reach the
        // limit of 9 and the button turns disabled.
        for (int i = 0; i < 8; i++) {
            click(adultAdd);
        }
        assertEquals("7人", text(people, R.id.global_hotel_restruct_select_person_adultnum));
        assertFalse(adultAdd.isEnabled());
        click(people.findViewById(R.id.top_bar_confirm));
        assertEquals("7成人 2儿童", ((TextView) shown(R.id.tv_passengers)).getText().toString());
    }

    @Test
    public void sameCityTwiceStartsNothing() {
        // The default departure is BJS, so picking it as the arrival makes both ends the same
        // city.
        pickCity(R.id.ll_arrive_city, "北京", "BJS", 2);

        click(shown(R.id.rtv_search));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("出发城市和到达城市不能相同", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cityListsAndTheirVersionAreSavedAndTheNextStartAsksWithThatVersion() {
        // Empties the cache, so the reads below come from the files the startup save wrote.
        FlightCityUtils.clearCityMap();
        Map<String, List<CityInfo>> domestic = (Map<String, List<CityInfo>>) FlightCityUtils.readDemosticObject(activity);
        Map<String, List<CityInfo>> global = (Map<String, List<CityInfo>>) FlightCityUtils.readGlobalObject(activity);
        // These values come from the city lists the server answered with at startup.
        assertEquals("上海", domestic.get("s").get(0).getName());
        assertEquals("PVG", domestic.get("s").get(0).airInfos.get(1).AirPortCode);
        assertEquals("东京", global.get("d").get(0).getName());
        // Version 1001 from those answers is stored next to the lists.
        assertEquals(Long.valueOf(1001), FlightCityUtils.initAndReadDemosticVersion(activity));
        assertEquals(Long.valueOf(1001), FlightCityUtils.initAndReadGlobalVersion(activity));

        // Restarts with an empty request log, so only the new start's requests are checked.
        controller.pause().stop().destroy();
        server.clearRequests();
        openHome();

        // The new start sends the saved version with each list request.
        assertEquals(1001, JSON.parseObject(server.requests("flight/getCityList").get(0).json()).getIntValue("Version"));
        assertEquals(1001, JSON.parseObject(server.requests("iflight/getCityList").get(0).json()).getIntValue("Version"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCityListReplyWithoutCitiesOrWithAnErrorKeepsTheSavedListAndVersion() {
        // The page opened in @Before has already saved lists of version 1001; the restart gets
        // answers that must not replace them.
        controller.pause().stop().destroy();
        // An empty domestic answer without error, and a global answer with an error, both carrying
        // a newer version.
        server.reply("flight/getCityList", "{\"IsError\":false,\"Version\":1002,\"CityList\":[],\"HotCityList\":[]}");
        server.reply("iflight/getCityList", "{\"IsError\":true,\"ErrorMessage\":\"busy\",\"Version\":1002}");
        openHome();

        // Neither answer changes the stored versions.
        assertEquals(Long.valueOf(1001), FlightCityUtils.initAndReadDemosticVersion(activity));
        assertEquals(Long.valueOf(1001), FlightCityUtils.initAndReadGlobalVersion(activity));
        // Empties the cache, so what is checked is the file content.
        FlightCityUtils.clearCityMap();
        Map<String, List<CityInfo>> domestic = (Map<String, List<CityInfo>>) FlightCityUtils.readDemosticObject(activity);
        assertEquals("上海", domestic.get("s").get(0).getName());
    }

    /** Opens the host's city picker from the given row and answers it with a city. */
    private void pickCity(int row, String name, String code, int domesticOrGlobal) {
        // shown() picks the row on screen, since the tabs share ids.
        click(shown(row));
        Intent picker = nextPicker();
        assertEquals("FlightCitySelectActivity", picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("city_name", name)
                .putExtra("city_three_letter", code)
                .putExtra("city_demostic_global", domesticOrGlobal));
        // Lets the page handle the result before the next step.
        idle();
    }

    /** The picker just started for a result (taken off the list of started pages too). */
    private Intent nextPicker() {
        // startActivityForResult is recorded in both of the shadow's lists; the plain entry is
        // taken off here, so a later getNextStartedActivity does not return the picker.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static Calendar inDays(int days) {
        // Taken from CalendarUtils, so it is in Beijing time like the page's dates; the days are
        // added to now.
        Calendar day = CalendarUtils.getCalendarInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    /** Drags the picker's list slowly up by one row, so the next item rests in the middle. */
    private static void dragOneRowUp(View picker) {
        // The row height, taken as 44 dp, in pixels.
        float row = 44 * picker.getResources().getDisplayMetrics().density;
        // The first move goes just past the touch slop, so the picker treats the gesture as a drag
        // and the second move scrolls by a whole row.
        float slop = ViewConfiguration.get(picker.getContext()).getScaledTouchSlop() + 1;
        float y = 200;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Half a second between events keeps the speed low, so the release does not fling past the
        // next item.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y - slop, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - slop - row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, y - slop - row, 0));
        idle();
    }

    private static PopupWindow latestPopup() {
        // The latest popup shown anywhere in the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private View tab(String title) {
        View tabLayout = activity.findViewById(R.id.hstl_search_tab_layout);
        for (View v : shownWithId(tabLayout, R.id.tv_tab_title)) {
            if (title.contentEquals(((TextView) v).getText())) {
                // The title text sits inside the tab; its parent is the view that takes the click.
                return (View) v.getParent();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The view with this id that is on screen (the search tabs share ids). */
    private View shown(int id) {
        // Takes the first view with this id that is on screen.
        List<View> views = shownWithId(activity.getWindow().getDecorView(), id);
        if (views.isEmpty()) {
            throw new AssertionError("nothing shown with id " + id);
        }
        return views.get(0);
    }



    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, then the time a person takes before the next one (the page drops taps closer than 0.7 s). */
    private static void click(View view) {
        view.performClick();
        // Advances the main looper by one second: posted work runs, and the next tap falls outside
        // the throttle.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
