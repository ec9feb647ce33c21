package com.yy.mobile.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevik.server.GiftPart;
import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.yy.mobile.ui.UiStandIns;
import com.garvato.core.db.CoreDatabase;
import com.garvato.core.pay.PayApi;
import com.garvato.core.pay.PayCoreImpl;
import com.obtatec.gsp.AmigoPayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The top-up screen on the stand-ins, logged in as demo with 0.3 in red
 * diamonds: the vendor pay SDK answers unpaid, so a top-up leaves the balance as it was; only when
 * the test lets the SDK and the pay server pay does the balance follow.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /**
     * Holds whichever activity a test built, so tearDown can pause, stop and destroy it; it stays
     * null if no test set it.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        CoreDatabase.init(RuntimeEnvironment.getApplication());
        // The database is set up before the login, and the login comes last, so the vendor pay
        // path finds a vendor-bound session.
        loginWithVendorAccount();
    }

    @After
    public void tearDown() {
        // The switch is static, so it is put back to unpaid for the next test.
        AmigoPayer.setPaid(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs demo in again through the vendor account bound to it, which the vendor pay path reads. */
    private static void loginWithVendorAccount() throws Exception {
        IAuthCore auth = CoreManager2.getAuthCore();
        // Logs the current session out and lets that finish before the vendor login starts.
        auth.logout();
        idle();
        auth.thirdPartyLogin("amigo-demo-token", IAuthCore.ThirdType.AMIGO);
        UiStandIns.await(auth::isLogined);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the HTTP answers and the delayed balance query come in. */
    private static void settle() throws InterruptedException {
        // Each of the 60 rounds sleeps 10 ms of real time, letting HTTP threads deliver their
        // answers. It then advances the looper 100 ms, so in all 6 s of looper time pass for
        // delayed tasks such as the balance query.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private String balance(RechargeActivity activity) {
        return ((TextView) activity.findViewById(R.id.balance_text)).getText().toString();
    }

    private void topUpTen(RechargeActivity activity) throws InterruptedException {
        GridView amounts = (GridView) activity.findViewById(R.id.amount_grid);
        // Position 2 in the amount grid is the 10 that the 0.3 to 10.3 step below confirms; the
        // view argument can be null here.
        amounts.performItemClick(null, 2, 2);
        activity.findViewById(R.id.button_recharge).performClick();
        settle();
    }

    @Test
    public void unpaidTopUpLeavesTheBalanceAndAPaidOneAddsToIt() throws Exception {
        controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity activity = (RechargeActivity) controller.get();
        settle();
        String before = balance(activity);
        // The text is built by formatting the screen's balance string with the double 0.3, so it
        // matches however that string renders the number.
        assertEquals(String.format(activity.getString(R.string.balance_in_dialy), 0.3), before);

        topUpTen(activity);
        assertEquals(1, Server.get().data("gift").getAsJsonObject("orders").size());
        assertEquals(before, balance(activity));

        AmigoPayer.setPaid(true);
        // Both switches are needed: the SDK has to report the payment and the pay server has to
        // count the order as paid.
        GiftPart.setPaid(true);
        topUpTen(activity);
        assertEquals(String.format(activity.getString(R.string.balance_in_dialy), 10.3), balance(activity));
    }

    @Test
    public void theSmsInviteShowsItsTitleAboveTheTextToSend() throws Exception {
        // The screen lists only the vendor pay, so the SMS way is put in its grid here; the
        // gateway's answer for it (-2) carries the text to send and the number to send it to.
        controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity activity = (RechargeActivity) controller.get();
        settle();
        activity.payTypeAdapter.setItems(java.util.Collections.singletonList(
                new PaymentMethodItem(PayCoreImpl.PayType.Sms, "sms")));
        activity.payTypeAdapter.setSelectedIndex(0);
        CoreManager2.notifyClients(com.garvato.core.pay.IPayClient.class, "onRecharge", PayCoreImpl.PayType.Sms, -2,
                "order1", "{\"content\":\"CZ10\",\"des\":\"10660000\"}", "");
        idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sms_invite_dialog_title), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("CZ10"));
    }

    @Test
    public void largeAmountHelpListsItsSteps() {
        controller = Robolectric.buildActivity(LargeAmountRechargeHelpActivity.class, new Intent()).setup();
        android.widget.ListView steps = (android.widget.ListView) controller.get().findViewById(R.id.grid);
        assertNotNull(steps.getAdapter());
        // The help screen's list has 10 step rows.
        assertEquals(10, steps.getAdapter().getCount());
    }

    @Test
    public void webCheckoutPageReturnsToAnOrderCheckThatCreditsOnlyAPaidOrder() throws Exception {
        // The screen's Alipay branch (the core's web top-up); the gateway answers with its pay page.
        controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity activity = (RechargeActivity) controller.get();
        settle();
        CoreManager.getCore(PayApi.class).rechargeByAlipay("yb", 10, PayCoreImpl.PayUnit.CNY,
                RechargeUrlHandler.getInstance().buildBridgeUrl("recharge_session", RechargeActivity.class), 50001, "kuainan");
        settle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(YYPayWebviewActivity.class.getName(), page.getComponent().getClassName());
        String orderId = YYPayUtils.getInstance().getOrderId();
        // The checkout page's address ends with the order id that YYPayUtils kept, tying the page
        // to this order.
        assertTrue(page.getStringExtra("page_url").endsWith("order=" + orderId));

        // The page sends the payer back through the bridge URL: the order is checked, unpaid.
        YYPayWebviewActivity web = Robolectric.buildActivity(YYPayWebviewActivity.class, page).setup().get();
        // Loading the bridge scheme is caught by the web view client, which closes the page and
        // starts the order check.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "yybridge://recharge_session");
        assertTrue(web.isFinishing());
        settle();
        // The stored balance is unchanged at 5000 because the order is still unpaid.
        assertEquals(5000, yCoins());

        // A later check, once the order is paid, credits it.
        GiftPart.setPaid(true);
        // Eleven seconds of looper time let the later order check fall due; that check now finds
        // the order paid.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        settle();
        // Paying for 10 CNY raises the stored balance by 1000, from 5000 to 6000.
        assertEquals(6000, yCoins());
    }

    private static long yCoins() {
        return Server.get().data("gift").getAsJsonObject("balances").get("50001").getAsLong();
    }
}
