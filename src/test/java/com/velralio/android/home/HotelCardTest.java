/*
 * Drives the home page's hotel search card through HomeActivity against the test server. It checks
 * which tab is shown, which city each tab holds, and what the red-packet and banner views show or
 * start. Each test sets System properties and canned server replies before start(), because the
 * activity reads them while it starts and settle() waits for its requests. tearDown clears those
 * properties, since they live for the whole JVM. The private helpers walk the fragment tree to
 * reach each tab's page, and broadcast() sends a local broadcast and then settles.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.home.fragment.HomeCardHotelFragment;
import com.velralio.android.home.hotel.GlobalHotelSearchActivity;
import com.velralio.android.home.hotel.HotelSearchActivity;
import com.velralio.android.home.hotel.glentity.GlobalHotelToHotelEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hotel search card on the home page: its domestic and global tabs (tap, broadcasts, channel),
 * the red-packet entry and the new-customer banner, and the city pickers' results that come back
 * through HomeActivity.
 */
public class HotelCardTest extends HomeTestBase {

    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        if (home != null && !home.get().isDestroyed()) {
            home.pause().stop().destroy();
        }
        // Every property a test may set is cleared here, whether or not that test set it;
        // otherwise a login or channel would carry into the next test's start().
        System.clearProperty("stubs.user.login");
        System.clearProperty("stubs.mvt.359.346");
        System.clearProperty("stubs.mvt.443.436");
        System.clearProperty("stubs.channel");
    }

    private Activity start() {
        // startHome() has already run the looper until the start-up requests settled, so the tests
        // can assert right away.
        home = startHome();
        return home.get();
    }

    /** The view of the card's page (HotelSearchActivity or GlobalHotelSearchActivity). */
    private static View page(Activity activity, Class<? extends Fragment> type) {
        // Three lookups: the fragment tagged RevisionHomeActivity, its child in R.id.search_module
        // (the card), then the card's own child fragments. If either of the first two is missing,
        // the next call throws instead of failing with a message.
        Fragment revision = activity.getFragmentManager().findFragmentByTag("RevisionHomeActivity");
        Fragment card = revision.getChildFragmentManager().findFragmentById(R.id.search_module);
        // Returns the first child fragment that is an instance of type, so a subclass of the page
        // class would also match.
        for (Fragment fragment : card.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the card");
    }

    private static String cityOf(Activity activity, Class<? extends Fragment> type) {
        // Reads the city label of the given tab's page; two pages can hold different cities at
        // once, so the page must be named.
        return ((TextView) page(activity, type).findViewById(R.id.hotelsearch_general_city)).getText().toString();
    }

    private static int shownTab(Activity activity) {
        // The pager index is compared with HomeCardHotelFragment.INDEX_HOTEL or INDEX_GLOBALHOTEL.
        return ((ViewPager) activity.findViewById(R.id.hotelViewPager)).getCurrentItem();
    }

    private static void assertGlobalTabShown(Activity activity) {
        // Checks the pager and both tab buttons, so a pager switch without the tab highlight, or
        // the reverse, fails.
        assertEquals(HomeCardHotelFragment.INDEX_GLOBALHOTEL, shownTab(activity));
        assertTrue(activity.findViewById(R.id.homeTabGHotel).isSelected());
        assertFalse(activity.findViewById(R.id.homeTabHotel).isSelected());
    }

    private static String advInfos2WithUserType(int userType) throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/adv/advInfos2.json")), "UTF-8");
        // The match must be exact, one space after the colon included. If the file is spelled
        // otherwise, nothing is replaced and the reply keeps userType -1.
        return json.replace("\"userType\": -1", "\"userType\": " + userType);
    }

    private static void broadcast(Activity activity, Intent intent) {
        // LocalBroadcastManager delivers on the main looper, so the receivers only run once
        // settle() idles it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        settle();
    }

    @Test
    public void tappingTheGlobalTabShowsTheGlobalSearch() {
        Activity activity = start();
        // With no channel or broadcast, the card opens on the domestic tab.
        assertEquals(HomeCardHotelFragment.INDEX_HOTEL, shownTab(activity));

        activity.findViewById(R.id.homeTabGHotel).performClick();
        settle();

        assertGlobalTabShown(activity);
    }

    @Test
    public void globalTabBroadcastShowsTheGlobalSearchWithItsCity() {
        Activity activity = start();
        GlobalHotelToHotelEntity entity = new GlobalHotelToHotelEntity();
        entity.chinaCityName = "香港";
        entity.chinaCityId = "3201";
        // Check-out is one day after check-in, so the entity carries a one-night stay.
        entity.checkinDate = Calendar.getInstance();
        entity.checkoutDate = Calendar.getInstance();
        entity.checkoutDate.add(Calendar.DAY_OF_MONTH, 1);

        // The entity rides under hotel_change_data; the global page must take its city as well as
        // switching tab.
        broadcast(activity, new Intent("com.velralio.android.home.action.hoteltab_global")
                .putExtra("hotel_change_data", entity));

        assertGlobalTabShown(activity);
        assertEquals("香港", cityOf(activity, GlobalHotelSearchActivity.class));
    }

    @Test
    public void hotelSearchAndDomesticTabBroadcastsSwitchTheTabs() {
        Activity activity = start();

        // The test asserts that a hotel-search broadcast with BIZ_INT_TYPE 13 switches to the
        // global tab.
        broadcast(activity, new Intent("com.dp.android.elong.ACTION_HOTELSEARCH").putExtra("BIZ_INT_TYPE", 13));
        assertGlobalTabShown(activity);

        GlobalHotelToHotelEntity entity = new GlobalHotelToHotelEntity();
        entity.chinaCityName = "上海";
        entity.chinaCityId = "0201";
        // The domestic tab-change action brings the card back to the domestic tab and gives that
        // page the entity's city.
        broadcast(activity, new Intent("com.velralio.android.home.action.hoteltabchange")
                .putExtra("hotel_change_data", entity));
        assertEquals(HomeCardHotelFragment.INDEX_HOTEL, shownTab(activity));
        assertEquals("上海", cityOf(activity, HotelSearchActivity.class));
    }

    @Test
    public void globalChannelOpensOnTheGlobalTab() {
        // Set before start(), because the channel is read while the page starts.
        System.setProperty("stubs.channel", "ihotel-store");
        Activity activity = start();

        assertGlobalTabShown(activity);
    }

    @Test
    public void redPacketCountFromTheServerShows() {
        System.setProperty("stubs.user.login", "true");
        System.setProperty("stubs.mvt.359.346", "1");
        // count is 3 but hotelHongbaoCount is 2, and the badge below reads 2个, so the badge
        // follows hotelHongbaoCount.
        server.reply("myelong/getBalanceCount",
                "{\"IsError\":false,\"count\":3,\"newHongbaoCount\":0,\"expireHongbaoCount\":0,\"hotelHongbaoCount\":2}");
        Activity activity = start();

        // The balance request must carry the logged-in card number, 190000001.
        assertTrue(server.requests("myelong/getBalanceCount").get(0).json().contains("\"cardNo\":190000001"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hongbaoView).getVisibility());
        TextView count = (TextView) activity.findViewById(R.id.home_red_packet_count);
        assertTrue(count.isShown());
        assertEquals("2个", count.getText().toString());

        activity.findViewById(R.id.hongbaoView).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap's intent
        // can be read only once.
        assertEquals("com.velralio.myelong.activity.MyElongRedPacketsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoPacketsTheIconFollowsTheActivityInfo() {
        System.setProperty("stubs.user.login", "true");
        System.setProperty("stubs.mvt.359.346", "1");
        // With count 0 the card asks showActivity, keeps the icon and hides the number.
        server.reply("myelong/getBalanceCount", "{\"IsError\":false,\"count\":0}");
        Activity activity = start();

        assertTrue(server.requests("myelong/showActivity").get(0).json().contains("190000001"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hongbaoView).getVisibility());
        assertFalse(activity.findViewById(R.id.home_red_packet_count).isShown());
    }

    @Test
    public void newRedPacketLayerWithoutPacketsOpensTheCouponCentre() {
        System.setProperty("stubs.user.login", "true");
        // No stubs.mvt.359.346 here, so this test reaches the new red-packet layout rather than
        // the icon.
        server.reply("myelong/getBalanceCount", "{\"IsError\":false,\"count\":0}");
        Activity activity = start();
        assertTrue(activity.findViewById(R.id.home_new_hongbao_layout).isShown());
        assertEquals("会员专享，优惠券等你抢！",
                ((TextView) activity.findViewById(R.id.home_new_hongbao_tip)).getText().toString());

        activity.findViewById(R.id.home_new_hongbao_layout).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("领券中心", page.getStringExtra("title"));
        // The URL starts with PACKET_CENTER_H5_URL and the session token as the first query
        // parameter; later parameters are not checked.
        assertTrue(page.getStringExtra("url").startsWith(
                HomeCardHotelFragment.PACKET_CENTER_H5_URL + "?sessiontoken=stub-session-token&"));
    }

    @Test
    public void packetLettersWithoutTheirMaximumStillShow() {
        System.setProperty("stubs.user.login", "true");
        server.reply("myelong/getBalanceCount",
                "{\"IsError\":false,\"count\":3,\"hongbaoletters\":\"您有3个红包待使用\",\"hongbaoMax\":\"50\"}");
        Activity activity = start();

        assertTrue(activity.findViewById(R.id.home_new_hongbao_layout).isShown());
        // The tip shows hongbaoletters word for word; hongbaoMax does not change it.
        assertEquals("您有3个红包待使用", ((TextView) activity.findViewById(R.id.home_new_hongbao_tip)).getText().toString());
    }

    @Test
    public void tapWhenLoggedOutOpensTheGiftPacketLayer() throws Exception {
        // userType 5 in the ad reply makes the page open the gift-packet layer on its own at
        // start.
        server.reply("adv/advInfos2", advInfos2WithUserType(5));
        Activity activity = start();
        // The home page shows the gift-packet layer once by itself; the person closes it.
        activity.findViewById(R.id.img_zhichong_close).performClick();
        settle();
        // Closing removes the layer from the hierarchy rather than hiding it, so findViewById
        // returns null.
        assertNull(activity.findViewById(R.id.zhiwanglayoutAdv));

        // Logged out, the red-packet entry opens the same layer again instead of a packet page.
        activity.findViewById(R.id.home_new_hongbao_layout).performClick();
        settle();

        View layer = activity.findViewById(R.id.zhiwanglayoutAdv);
        assertNotNull(layer);
        assertTrue(layer.isShown());
    }

    @Test
    public void giftPacketLayerOpensFromTheCardInTheSearchTabsToo() throws Exception {
        // A/B 443/436 = 1: the card is the hotel tab of HomeSearchFragment.
        System.setProperty("stubs.mvt.443.436", "1");
        // The same flow as the test above; only the card's place in the layout differs.
        server.reply("adv/advInfos2", advInfos2WithUserType(5));
        Activity activity = start();
        activity.findViewById(R.id.img_zhichong_close).performClick();
        settle();

        activity.findViewById(R.id.home_new_hongbao_layout).performClick();
        settle();

        assertTrue(activity.findViewById(R.id.zhiwanglayoutAdv).isShown());
    }

    @Test
    public void newCustomerBannerShowsAndOpensItsPage() throws Exception {
        // userType 3 in the ad reply shows the new-customer banner (xinkel) instead of the gift
        // layer.
        server.reply("adv/advInfos2", advInfos2WithUserType(3));
        Activity activity = start();
        assertTrue(activity.findViewById(R.id.xinkel).isShown());

        activity.findViewById(R.id.xinke).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        // The URL starts with the server's base URL, so the banner's link is taken from the ad
        // reply.
        assertEquals(server.getBaseUrl() + "h5/new-customer-hotel.html", page.getStringExtra("url"));
    }

    @Test
    public void domesticCityPickerResultChangesTheDomesticCity() {
        Activity activity = start();
        page(activity, HotelSearchActivity.class).findViewById(R.id.hotelSearchCitySpan).performClick();
        // The picker is started for a result; the domestic page sends city_type 0.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, picker.intent.getIntExtra("city_type", -1));

        // receiveResult calls HomeActivity's onActivityResult, which must pass the picked city on
        // to the card.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("city_type", 0).putExtra("city_name", "上海").putExtra("city_id", "0201"));
        settle();

        assertEquals(HomeCardHotelFragment.INDEX_HOTEL, shownTab(activity));
        assertEquals("上海", cityOf(activity, HotelSearchActivity.class));
    }

    @Test
    public void globalCityPickerResultGoesToTheTabOfItsCityType() {
        Activity activity = start();
        activity.findViewById(R.id.homeTabGHotel).performClick();
        settle();
        page(activity, GlobalHotelSearchActivity.class).findViewById(R.id.hotelSearchCitySpan).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // city_type 4 with a cityInfo JSON goes to the global tab, which reads cityName from it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("city_type", 4)
                .putExtra("cityInfo", "{\"cityName\":\"东京\",\"cityNum\":\"1001\"}"));
        settle();
        assertGlobalTabShown(activity);
        assertEquals("东京", cityOf(activity, GlobalHotelSearchActivity.class));

        // Moves the looper clock a second on, so the second tap on the city span falls a second
        // after the first in looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page(activity, GlobalHotelSearchActivity.class).findViewById(R.id.hotelSearchCitySpan).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // This result is started from the global page, yet city_type 0 sends it to the domestic
        // tab, so the city type chooses the tab.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("city_type", 0).putExtra("city_name", "上海").putExtra("city_id", "0201"));
        settle();
        assertEquals(HomeCardHotelFragment.INDEX_HOTEL, shownTab(activity));
        assertEquals("上海", cityOf(activity, HotelSearchActivity.class));
    }
}
