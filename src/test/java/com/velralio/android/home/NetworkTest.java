/*
 * Starts the home activity against the StandInServer from HomeTestBase in two setups chosen by
 * system properties, and checks what the page shows from the replies. One test logs the user in
 * and compares the order strip with the data file read straight from disk. The other points the
 * server at an empty folder so the ads request fails. The properties are cleared after each test
 * so they do not leak into the next one.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velralio.android.home.entity.HomepageOrderListDetailResp;
import com.velralio.android.home.ui.HorizontalListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The home page's requests through BaseNetFragment.requestHttp to the stand-in back-end: a reply
 * reaches the page's onTaskPost, a path the server lacks its onTaskError.
 */
public class NetworkTest extends HomeTestBase {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSettings() {
        System.clearProperty("stubs.user.login");
        System.clearProperty("stubs.server.data");
    }

    @Test
    public void replyReachesOnTaskPostWithTheDataFilesJson() throws IOException {
        // Set before startHome so the order-list request sent while the page starts up goes out
        // for a logged-in user and carries a card number.
        System.setProperty("stubs.user.login", "true");
        Activity activity = startHome().get();

        // get(0) takes the first recorded request to that path and throws
        // IndexOutOfBoundsException if none was sent.
        StandInServer.Request sent = server.requests("hotel/getHomepageOrderList").get(0);
        assertNotNull(JSON.parseObject(sent.json()).getString("cardNo"));
        // The expected values come from the same file the server answers with, so the test keeps
        // up with edits to that file.
        File data = new File(StandInServer.dataDir(), "hotel/getHomepageOrderList.json");
        JSONArray orders = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), "UTF-8"))
                .getJSONArray("VaildOrderList");
        ListAdapter strip = ((HorizontalListView) activity.findViewById(R.id.home_order_fast_operate_hview)).getAdapter();
        // The strip must hold one item per order, in the same order, since items are matched by
        // index below.
        assertEquals(orders.size(), strip.getCount());
        for (int i = 0; i < orders.size(); i++) {
            assertEquals(orders.getJSONObject(i).getString("HotelName"),
                    ((HomepageOrderListDetailResp) strip.getItem(i)).HotelName);
        }
    }

    @Test
    public void pathTheServerLacksReachesOnTaskError() throws IOException {
        // An empty data folder leaves the server with no file for any path, so every request gets
        // an error.
        System.setProperty("stubs.server.data", folder.newFolder("empty").getPath());
        Activity activity = startHome().get();

        // Exactly one request is recorded, so the failure is not retried.
        assertEquals(1, server.requests("adv/advInfos").size());
        // RevisionHomeActivity.onTaskError fills the bottom ads with three placeholders.
        RecyclerView bottomAds = (RecyclerView) activity.findViewById(R.id.bottom_ads_view);
        assertNotNull(bottomAds.getAdapter());
        assertEquals(3, bottomAds.getAdapter().getItemCount());
    }
}
