/*
 * Exercises the pending hotel orders strip on the home page against the test server: what the list
 * request sends, how rows and buttons render, and what pay, urge, ignore, detail and comment send,
 * start or refresh. Tests log in through stubs.user.login before starting, since the logged-out
 * page sends no list request. orders() with the COMMENT and VOUCH rows replaces the default list
 * reply. Requests are cleared before an action so later checks see only what that action caused,
 * and results are fed back with receiveResult to confirm that the list is asked for again.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.home.ui.HorizontalListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pending hotel orders on the home page (HomeOrderFastOperateFragment): the list, pay, urge,
 * and the rules around them (results, ignore, offline, the reply's payment page, errors).
 */
public class HotelOrdersTest extends HomeTestBase {

    /**
     * Path of the list request; used both to set its reply and to count its requests.
     */
    private static final String ORDER_LIST = "hotel/getHomepageOrderList";

    /**
     * A row whose button (BtnType 4, 去点评) opens the comment page; among the rows used here, only
     * this kind shows the ignore action.
     */
    private static final String COMMENT = "{\"OrderId\":\"302510005\",\"OrderType\":4,\"BtnType\":4,"
            + "\"BtnName\":\"去点评\",\"ClientStatusDes\":\"已离店\",\"HotelName\":\"广州塔景酒店\","
            + "\"CheckInDate\":\"05月20日\",\"CheckOutDate\":\"05月21日\",\"NightCount\":1,"
            + "\"RoomTypeName\":\"高级大床房\",\"HotelID\":\"40501005\"}";

    /**
     * A guarantee row (BtnType 3, 确认担保) with few fields; its button fetches the order before a
     * payment page opens.
     */
    private static final String VOUCH = "{\"OrderId\":\"302510004\",\"OrderType\":1,\"BtnType\":3,"
            + "\"BtnName\":\"确认担保\",\"HotelName\":\"成都春熙路酒店\",\"CheckInDate\":\"06月15日\"}";

    /**
     * Pages to destroy after each test. They are also in the base class's list, whose closeHome
     * runs later and skips them because they are already destroyed.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<ActivityController<HomeActivity>>();

    /**
     * rows are JSON objects joined by commas; an empty string gives an empty list. The key must
     * read exactly VaildOrderList.
     */
    private static String orders(String rows) {
        return "{\"IsError\":false,\"VaildOrderList\":[" + rows + "]}";
    }

    @After
    public void tearDown() {
        // Destroyed, so their fragments stop listening for activity results.
        for (ActivityController<HomeActivity> controller : started) {
            // Destroyed without a check, since startLoggedIn() and the logged-out test add each
            // page once and nothing else destroys them first.
            controller.pause().stop().destroy();
        }
        System.clearProperty("stubs.user.login");
    }

    private Activity startLoggedIn() {
        // Set before startHome(), since login is read while the page starts and asks for orders.
        System.setProperty("stubs.user.login", "true");
        ActivityController<HomeActivity> controller = startHome();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void serverOrdersShowWithTheirButtons() {
        Activity activity = startLoggedIn();

        // The list request sends the card number as a string.
        assertEquals("190000001", JSON.parseObject(server.requests(ORDER_LIST).get(0).json()).getString("cardNo"));
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.home_order_fast_operate_hview);
        assertTrue(list.isShown());
        // With no reply set, the list comes from the server's default data, whose first two rows
        // are checked. texts() gathers shown TextViews depth first, so index 1 depends on the
        // order of the row layout.
        List<String> first = texts(list.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList(
                "待支付", "北京国贸大酒店", "06月01日入住/06月02日离店", "1晚", "立即支付")));
        // The countdown fills the reply's "%s" with the minutes and seconds left.
        assertTrue(first.toString(), first.get(1).matches("请在\\d\\d分\\d\\d秒内完成支付"));
        assertTrue(texts(list.getChildAt(1)).containsAll(Arrays.asList("等待确认", "上海外滩酒店", "催确认")));
    }

    @Test
    public void payStartsThePaymentPageWithTheReplysAmountAndTradeToken() {
        Activity activity = startLoggedIn();

        // findText returns the first shown TextView with exactly this text, so the default first
        // row's pay button is tapped.
        findText(activity.findViewById(R.id.order_fast_operate), "立即支付").performClick();
        settle();

        JSONObject req = JSON.parseObject(server.requests("myelong/getHotelOrder").get(0).json());
        // The pay tap first asks for the order, here 302510001 from the default list, before any
        // page opens.
        assertEquals(302510001L, req.getLongValue("orderNo"));
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl", payment.intent.getComponent().getClassName());
        // The payment page is started for a result with 0x66660002; the amount, token and
        // countdown below come from the order reply.
        assertEquals(0x66660002, payment.requestCode);
        assertEquals(478.0, payment.intent.getDoubleExtra("totalPrice", 0), 0.001);
        assertEquals("T302510001", payment.intent.getStringExtra("tradeToken"));
        assertEquals("302510001", payment.intent.getStringExtra("orderId"));
        assertEquals(900000L, payment.intent.getLongExtra("bundle_key_4_countdown_time", 0));

        // Back from the payment page, the list is asked for again.
        server.clearRequests();
        // Any result code refreshes the list; RESULT_OK with an empty intent is enough.
        shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertFalse(server.requests(ORDER_LIST).isEmpty());
    }

    @Test
    public void urgeShowsTheServersMessageAndRefreshes() {
        Activity activity = startLoggedIn();
        server.clearRequests();

        findText(activity.findViewById(R.id.order_fast_operate), "催确认").performClick();
        settle();

        // This request uses the key OrderNo, while getHotelOrder uses orderNo; each is read by its
        // own name.
        assertEquals(302510002L, JSON.parseObject(server.requests("myelong/urgeConfirmOrder").get(0).json()).getLongValue("OrderNo"));
        // The toast text is the server's reply message, not one held in the app.
        assertEquals("已提醒酒店尽快确认", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests(ORDER_LIST).isEmpty());
    }

    @Test
    public void loggedOutTheStripDoesNotShow() {
        // No login property; the previous tearDown cleared it.
        ActivityController<HomeActivity> controller = startHome();
        started.add(controller);

        assertTrue(server.requests(ORDER_LIST).isEmpty());
        assertFalse(controller.get().findViewById(R.id.home_order_fast_operate_hview).isShown());
    }

    /** Detail (a tap on the row) and comment come back through HomeActivity with 0x66660001/3. */
    @Test
    public void detailAndCommentResultsRefreshTheList() {
        server.reply(ORDER_LIST, orders(COMMENT));
        Activity activity = startLoggedIn();

        activity.findViewById(R.id.home_fast_operate_order_info_area).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity", detail.intent.getComponent().getClassName());
        assertEquals(0x66660001, detail.requestCode);
        assertEquals(302510005L, detail.intent.getLongExtra("OrderNo", 0));
        server.clearRequests();
        // Even a cancelled result with no data intent refreshes the list.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(server.requests(ORDER_LIST).isEmpty());

        findText(activity.findViewById(R.id.order_fast_operate), "去点评").performClick();
        ShadowActivity.IntentForResult comment = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.velralio.myelong.activity.MyElongHotelCommentFillinActivity", comment.intent.getComponent().getClassName());
        assertEquals(0x66660003, comment.requestCode);
        JSONObject data = JSON.parseObject(comment.intent.getStringExtra("commentData"));
        assertEquals("302510005", data.getString("OrderID"));
        assertEquals("40501005", data.getString("HotelId"));
        // An empty list from the refresh hides the strip.
        server.reply(ORDER_LIST, orders(""));
        server.clearRequests();
        shadowOf(activity).receiveResult(comment.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertFalse(server.requests(ORDER_LIST).isEmpty());
        assertFalse(activity.findViewById(R.id.home_order_fast_operate_hview).isShown());
    }

    /** Ignore is offered on comment orders only, and the list is refreshed 500 ms after its reply. */
    @Test
    public void ignoreCommentRefreshesAfterHalfASecond() {
        // VOUCH is row 0 and COMMENT row 1, so the ignore view is hidden on the first and shown on
        // the second.
        server.reply(ORDER_LIST, orders(VOUCH + "," + COMMENT));
        Activity activity = startLoggedIn();
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.home_order_fast_operate_hview);
        assertFalse(list.getChildAt(0).findViewById(R.id.home_fast_operate_order_second_action).isShown());
        View ignore = list.getChildAt(1).findViewById(R.id.home_fast_operate_order_second_action);
        assertTrue(ignore.isShown());
        assertEquals("忽略", ((TextView) ignore).getText().toString());
        server.clearRequests();

        ignore.performClick();
        settle();

        // businessType H goes with the comment order's number and the card number.
        JSONObject req = JSON.parseObject(server.requests("myelong/ignoreComment").get(0).json());
        assertEquals(302510005L, req.getLongValue("orderNo"));
        assertEquals("190000001", req.getString("cardNo"));
        assertEquals("H", req.getString("businessType"));
        // Right after the ignore reply no list request has been sent; it comes only after 500 ms
        // of looper time.
        assertTrue(server.requests(ORDER_LIST).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        assertFalse(server.requests(ORDER_LIST).isEmpty());
    }

    /** The list hands a row that showed a transferring order to the next order. */
    @Test
    public void aRecycledTransferRowGivesTheNextOrderTheUsualColour() {
        // COMMENT has a single closing brace, at its end, so this adds a resellInfo field inside
        // the same object.
        String transfer = COMMENT.replace("}", ",\"resellInfo\":{\"statusId\":1,\"status\":\"转让中\",\"color\":\"#FF0000\"}}");
        server.reply(ORDER_LIST, orders(transfer + "," + VOUCH));
        Activity activity = startLoggedIn();
        HorizontalListView list = (HorizontalListView) activity.findViewById(R.id.home_order_fast_operate_hview);
        TextView state = (TextView) list.getChildAt(0).findViewById(R.id.home_fast_operate_order_state);
        assertEquals("转让中", state.getText().toString());
        // The state text takes the resellInfo status and its colour #FF0000, equal to Color.RED.
        assertEquals(Color.RED, state.getCurrentTextColor());

        // Passing row 0's view as convertView for position 1 makes the adapter reuse the red row
        // for the VOUCH order.
        View row = list.getAdapter().getView(1, list.getChildAt(0), list);

        // The reused row must get #333333 again rather than keep the transfer's red.
        assertEquals(Color.parseColor("#333333"), ((TextView) row.findViewById(R.id.home_fast_operate_order_state)).getCurrentTextColor());
    }

    @Test
    public void offlineTheButtonShowsTheNetworkDialogInstead() {
        Activity activity = startLoggedIn();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile are set disconnected, so no network type counts as connected.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }

        findText(activity.findViewById(R.id.order_fast_operate), "立即支付").performClick();
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("网络不可用"));
        // Offline, the tap sends no order request and starts no page; it only shows the dialog.
        assertTrue(server.requests("myelong/getHotelOrder").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The reply decides the page: a guarantee order, a credit order, an error. */
    @Test
    public void thePaymentPageFollowsTheOrderReply() {
        server.reply(ORDER_LIST, orders(VOUCH));
        // Payment 2 opens the guarantee page. LeaveDate minus ArriveDate is 172800000 ms, two
        // days, hence 共2晚; isVouchInsurance true gives canceling_coverage 1; VouchRule becomes
        // footInfo1.
        server.reply("myelong/getHotelOrder", "{\"IsError\":false,\"OrderNo\":302510004,\"HotelName\":\"成都春熙路酒店\","
                + "\"MRoomTypeName\":\"标准间\",\"RoomCount\":1,\"ArriveDate\":\"/Date(1748707200000+0800)/\","
                + "\"LeaveDate\":\"/Date(1748880000000+0800)/\",\"Payment\":2,\"payAmount\":300,\"tradeNo\":\"T4\","
                + "\"PrepayRule\":\"预付规则\",\"VouchRule\":\"担保规则\",\"isVouchInsurance\":true}");
        Activity activity = startLoggedIn();
        View vouch = findText(activity.findViewById(R.id.order_fast_operate), "确认担保");

        vouch.performClick();
        settle();
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.velralio.hotel.activity.payment.VouchHotelPaymengCounterImpl", page.getComponent().getClassName());
        assertEquals(5, page.getIntExtra("payFrom", -1));
        assertEquals("担保规则", page.getStringExtra("footInfo1"));
        assertEquals(1, page.getIntExtra("bundle_key_4_canceling_coverage", 0));
        assertTrue(page.getStringExtra("descInfo"), page.getStringExtra("descInfo").endsWith("共2晚"));

        // Payment 1 with paymentFlowType 1 and a creditChannelId opens the credit page with
        // payType 3 and the channel id. The dates are 86400000 ms apart, one night.
        server.reply("myelong/getHotelOrder", "{\"IsError\":false,\"OrderNo\":302510004,\"Payment\":1,"
                + "\"paymentFlowType\":1,\"creditChannelId\":\"dumiao\",\"ArriveDate\":\"/Date(1748707200000+0800)/\","
                + "\"LeaveDate\":\"/Date(1748793600000+0800)/\"}");
        vouch.performClick();
        settle();
        page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.velralio.hotel.activity.payment.PreHotelPaymengXYZ", page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("payType", 0));
        assertEquals("dumiao", page.getStringExtra("channelId"));

        // An error reply starts no page and shows ErrorMessage in a dialog.
        server.reply("myelong/getHotelOrder", "{\"IsError\":true,\"ErrorMessage\":\"订单不存在\"}");
        vouch.performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单不存在"));
    }



    /**
     * Searches depth first and returns the first match. Hidden TextViews are skipped, and
     * contentEquals also compares styled text. Returns null when nothing matches, so a caller's
     * click then throws.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
