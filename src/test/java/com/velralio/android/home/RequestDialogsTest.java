/*
 * Drives the home activity under Robolectric and checks the dialogs that appear around a request,
 * using the server's recorded requests and the latest toast as evidence. Each test taps a strip
 * action found by its text. It then either steps the main looper task by task (runUntilShown) to
 * catch the loading dialog before the reply is handled, or polls in real time (waitUntil) when the
 * server delays its reply. The system properties a test sets are cleared in clearSettings, since
 * they would otherwise carry into later tests. shown picks the first still-showing dialog of a
 * type from Robolectric's list of shown dialogs.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.home.dialogutils.HttpLoadingDialog;
import com.velralio.android.home.dialogutils.HttpTimeoutDialog;
import com.velralio.android.home.dialogutils.HttpVerifyCodeDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs BaseNetFragment puts around a request. Most tests use the home page's order strip
 * (a signed-in user): the urge button of the data file's second order sends urgeConfirmOrder with
 * the loading dialog.
 */
public class RequestDialogsTest extends HomeTestBase {

    /**
     * Path the server records the urge request under. requests(URGE) filters on it and reply(URGE,
     * ...) answers it.
     */
    private static final String URGE = "myelong/urgeConfirmOrder";

    /**
     * Delay of the slow reply. It is well past the 300 ms read time-out that slowUrge sets, so the
     * time-out dialog shows first. timeoutCancelEndsTheRequest sleeps this long so the late reply
     * has had time to arrive.
     */
    private static final long SLOW_REPLY_MILLIS = 2500;

    /**
     * Error reply with code turtle_1000; the tests expect it to open HttpVerifyCodeDialog instead
     * of a toast.
     */
    private static final String TURTLE = "{\"IsError\":true,\"ErrorCode\":\"turtle_1000\","
            + "\"ErrorMessage\":\"请输入验证码\",\"checkUrl\":\"{{SERVER}}img/placeholder.png\"}";

    /**
     * Set by startSignedIn; orderAction searches this activity's window.
     */
    private Activity activity;

    /**
     * System properties outlive a test, so both settings are cleared whether or not the test set
     * them.
     */
    @After
    public void clearSettings() {
        System.clearProperty("stubs.user.login");
        System.clearProperty("stubs.net.read.timeout");
    }

    @Test
    public void loadingShowsUntilTheReply() {
        startSignedIn();
        orderAction("催确认").performClick();
        // runUntilShown is used instead of settle, because settling would also handle the reply
        // and close the dialog before it could be caught.
        Dialog loading = runUntilShown(HttpLoadingDialog.class);

        settle();
        assertFalse(loading.isShowing());
        // The body of the first recorded urge request must carry this order number under OrderNo.
        assertEquals(302510002L, JSON.parseObject(server.requests(URGE).get(0).json()).getLongValue("OrderNo"));
        assertEquals("已提醒酒店尽快确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turtleReplyOpensCaptchaWhoseConfirmResendsWithCheckCode() {
        startSignedIn();
        server.reply(URGE, TURTLE);
        orderAction("催确认").performClick();
        settle();
        HttpVerifyCodeDialog captcha = shown(HttpVerifyCodeDialog.class);
        assertNotNull(captcha);

        // Without this, the resend would get TURTLE again and reopen the captcha instead of
        // showing the success toast.
        server.clearReplies();
        confirmCode(captcha, "7x3k");

        List<StandInServer.Request> sent = server.requests(URGE);
        assertEquals(2, sent.size());
        // The first attempt has no CheckCode header. The resend adds the typed code but keeps the
        // JSON body byte for byte.
        assertNull(sent.get(0).header("CheckCode"));
        assertEquals("7x3k", sent.get(1).header("CheckCode"));
        assertEquals(sent.get(0).json(), sent.get(1).json());
        assertFalse(captcha.isShowing());
        assertEquals("已提醒酒店尽快确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorReachesOnTaskErrorWhichClosesLoading() {
        startSignedIn();
        // HTTP 500 with an empty body: a transport-level failure rather than an IsError reply.
        server.reply(URGE, 500, "");
        orderAction("催确认").performClick();
        Dialog loading = runUntilShown(HttpLoadingDialog.class);

        settle();
        assertEquals(1, server.requests(URGE).size());
        assertFalse(loading.isShowing());
        // No toast and no reload of the home order list, so the error path does not reuse the
        // success handling.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("hotel/getHomepageOrderList").isEmpty());
    }

    // The dialogs' rules.

    @Test
    public void closingLoadingCancelsTheRequest() {
        startSignedIn();
        orderAction("催确认").performClick();
        Dialog loading = runUntilShown(HttpLoadingDialog.class);

        // Closing while the request is in flight. After settle, the default reply must produce no
        // toast, which shows its handler never ran.
        loading.findViewById(R.id.dialog_close_button).performClick();
        settle();
        assertFalse(loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCodeKeepsCaptchaOpenAndSendsNothing() {
        startSignedIn();
        server.reply(URGE, TURTLE);
        orderAction("催确认").performClick();
        settle();
        HttpVerifyCodeDialog captcha = shown(HttpVerifyCodeDialog.class);

        // A code of blanks counts as empty. The dialog stays open, asks for the code by toast, and
        // no second request goes out.
        confirmCode(captcha, "  ");
        assertTrue(captcha.isShowing());
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests(URGE).size());
    }

    /** The home page sends several requests at once: confirm resends the one the code was asked for. */
    @Test
    public void captchaResendsTheRequestWhoseReplyAskedForIt() {
        // The captcha arises from one of the requests startHome sends. Clearing replies and
        // requests afterwards leaves only the resend on record.
        server.reply("adv/advInfos", TURTLE);
        startHome();
        server.clearReplies();
        server.clearRequests();

        confirmCode(shown(HttpVerifyCodeDialog.class), "q9z2");
        List<StandInServer.Request> sent = server.requests();
        assertEquals(1, sent.size());
        assertEquals("adv/advInfos", sent.get(0).path);
        assertEquals("q9z2", sent.get(0).header("CheckCode"));
    }

    /** The hotel card's own requests (here the red packets' count) get the captcha too. */
    @Test
    public void hotelCardRequestOpensCaptcha() {
        // Signed-in state is set before startHome, so this runs under a signed-in home page.
        System.setProperty("stubs.user.login", "true");
        server.reply("myelong/getBalanceCount", TURTLE);
        startHome();
        server.clearReplies();
        server.clearRequests();

        confirmCode(shown(HttpVerifyCodeDialog.class), "m4k8");
        assertEquals("m4k8", server.requests("myelong/getBalanceCount").get(0).header("CheckCode"));
    }

    /** A reply that the session has timed out, for a signed-in user, leads to the login page. */
    @Test
    public void sessionTimeoutLeadsToLogin() {
        startSignedIn();
        server.reply(URGE, "{\"IsError\":true,\"ErrorCode\":\"session_timeout\",\"ErrorMessage\":\"登录已失效，请重新登录\"}");
        // Empties the started-activity queue so the next read returns what this reply starts.
        shadowOf(activity).clearNextStartedActivities();

        orderAction("催确认").performClick();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The session message is expected in the most recently created dialog.
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(texts(message.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        // DialogUtils asks for the whole width of the screen.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), message.getWindow().getAttributes().width);
    }

    /** A reply slower than the read time-out: 网络不给力, whose 继续 waits on for the reply. */
    @Test
    public void slowReplyShowsTimeoutWhoseContinueWaitsForTheReply() {
        // 继续 closes the time-out dialog and brings the loading dialog back while the request keeps
        // waiting.
        Dialog timeout = slowUrge();
        timeout.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(timeout.isShowing());
        Dialog loading = shown(HttpLoadingDialog.class);
        assertNotNull(loading);

        // The reply is delayed on the real clock, so the looper is polled in real time until
        // loading closes.
        waitUntil(() -> !loading.isShowing());
        assertEquals("已提醒酒店尽快确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeoutCancelEndsTheRequest() {
        Dialog timeout = slowUrge();
        timeout.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(timeout.isShowing());
        // 取消 leaves no loading dialog behind.
        assertNull(shown(HttpLoadingDialog.class));

        // Waits past the reply's delay, then settles. Neither a toast nor a reopened loading
        // dialog may follow, which shows the request was really ended.
        sleep(SLOW_REPLY_MILLIS);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shown(HttpLoadingDialog.class));
    }

    /** Sends urgeConfirmOrder to a back-end that answers after the read time-out has passed. */
    private Dialog slowUrge() {
        startSignedIn();
        // 300 ms read time-out, well below SLOW_REPLY_MILLIS.
        System.setProperty("stubs.net.read.timeout", "300");
        server.reply(URGE, "{\"IsError\":false,\"Message\":\"已提醒酒店尽快确认\"}", SLOW_REPLY_MILLIS);
        orderAction("催确认").performClick();
        waitUntil(() -> shown(HttpTimeoutDialog.class) != null);
        Dialog timeout = shown(HttpTimeoutDialog.class);
        assertTrue(texts(timeout.getWindow().getDecorView()).containsAll(Arrays.asList("网络不给力", "继续", "取消")));
        // The time-out dialog replaces the loading dialog rather than stacking on it.
        assertNull(shown(HttpLoadingDialog.class));
        return timeout;
    }

    /** Runs the main looper, in real time, until the condition holds (at most 10 s). */
    private static void waitUntil(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 10 s deadline. The 20 ms sleeps between idles let the network threads make progress. The
        // final assertion fails the test if the deadline passed first.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            main.idle();
            sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void startSignedIn() {
        System.setProperty("stubs.user.login", "true");
        activity = startHome().get();
        // Drops the requests made while the home page started, so counts and indexes start from
        // the test's own taps.
        server.clearRequests();
    }

    private static void confirmCode(HttpVerifyCodeDialog captcha, String code) {
        ((EditText) captcha.findViewById(R.id.verify_code_input)).setText(code);
        captcha.findViewById(R.id.confirm_button).performClick();
        settle();
    }

    /** The strip's action button with this text. */
    private View orderAction(String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no order action " + text, found);
        return found;
    }

    private static View find(View view, String text) {
        // Matches the strip's action id and exact text. The search is depth first, and the first
        // match wins.
        if (view.getId() == R.id.home_fast_operate_order_action && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper one task at a time until a dialog of this type shows: the request's
     * onTaskReady runs before the request is sent, so its reply has not been handled yet.
     */
    private static Dialog runUntilShown(Class<? extends Dialog> type) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // runOneTask stops as soon as the dialog shows, before later tasks handle the reply. The
        // loop is capped at 50 tasks so a dialog that never shows fails the test rather than
        // looping forever.
        for (int i = 0; i < 50 && shown(type) == null; i++) {
            main.runOneTask();
        }
        Dialog dialog = shown(type);
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        return dialog;
    }

    private static <D extends Dialog> D shown(Class<D> type) {
        // Dismissed dialogs stay in Robolectric's list, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }
}
