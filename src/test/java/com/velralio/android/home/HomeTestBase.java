package com.velralio.android.home;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the stand-in back-end (started once), the settings the stand-ins
 * read, and a main looper run until the requests have settled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {

    protected static StandInServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
        }
        System.setProperty("stubs.server.url", server.getBaseUrl());
        System.setProperty("home.geocoding.url", server.getBaseUrl()
                + "maps/api/geocode/json?latlng=%1$s,%2$s&sensor=true&language=%3$s");
        Utils.setServerURL(server.getBaseUrl());
        server.clearReplies();
        server.clearRequests();
    }

    /** The home pages started by this test; closed after it, so their receivers go too. */
    private static final List<ActivityController<HomeActivity>> started = new ArrayList<ActivityController<HomeActivity>>();

    /** Starts HomeActivity as the launcher does and lets its requests settle. */
    protected static ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(controller);
        settle();
        return controller;
    }

    @After
    public void closeHome() {
        for (ActivityController<HomeActivity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Runs the main looper until no task is due and the server saw no new request for a while. */
    protected static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        int seen = -1;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            main.idle();
            int count = server.requests().size();
            quiet = count == seen && main.isIdle() ? quiet + 1 : 0;
            seen = count;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        main.idle();
    }

    /** The texts of the TextViews on screen under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The views with this id that are on screen under root (the search tabs share ids). */
    protected static List<View> shownWithId(View root, int id) {
        List<View> found = new ArrayList<View>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
