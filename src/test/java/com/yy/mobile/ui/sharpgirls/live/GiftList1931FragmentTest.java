package com.yy.mobile.ui.sharpgirls.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.rank.RenQiRankUser;
import com.garvato.core.sharpgirl.protocol.Suite1931Core;
import com.garvato.core.sharpgirl.protocol.Suite1931CoreImpl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.channel.RenQiRankFragment;
import com.yy.mobile.util.pref.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The girl-group room 10300 (Mia, 300001, on the mic; Zoe 150 ahead of her 120 in popularity),
 * logged in as demo (50 Y coins). The room's gift config brings the light stick (1 Y coin) and the
 * crown (100 Y coins); above 50 Y coins a send waits for the sender's confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftList1931FragmentTest {
    private ChannelActivity activity;
    private GiftList1931Fragment panel;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        // The last amount is kept in the preferences; start each test from one.
        SharedPrefs.getInstance().putInt("gift_last_amount", 1);
        CoreManager.getCore(ChannelCore.class).foceJoinChannel(10300, 0, "");
        // Waits until the join has completed and the top mic is 300001 before any UI is built on
        // the room's state.
        UiStandIns.await(() -> CoreManager2.getChannelCore().getCurrentTopMicId() == 300001);
        activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        panel = activity.show1931GiftList(false, null);
        // All three conditions are needed: the adapter is created and filled asynchronously, and
        // the cells exist only once the pager has laid out a page.
        UiStandIns.await(() -> panel.pagerAdapter != null && panel.pagerAdapter.getCount() > 0 && find(panel.getView(), 3001) != null);
    }

    private static long balance() {
        return Server.get().data("gift").getAsJsonObject("balances").get("50001").getAsLong();
    }

    /** The gift's cell in the pages. */
    private static View find(View view, int giftId) {
        // Depth-first search. A view matches when its tag is a GiftDragTag for this gift id;
        // otherwise the children are searched in order, the first match wins, and the result is
        // null when nothing matches.
        if (view.getTag() instanceof GiftDragTag && ((GiftDragTag) view.getTag()).gift.giftId == giftId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), giftId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCellsShowNameAndPriceTheAmountListOpensAndADraggedLightStickIsSent() throws Exception {
        // The cells show each gift's name and price from the room's gift config.
        View stick = find(panel.getView(), 3001);
        // Name and price come from the room's gift config; prices show with one decimal and the 币
        // suffix, so 1 gives 1.0币 and 100 gives 100.0币.
        assertEquals("Light Stick", ((TextView) stick.findViewById(R.id.desc)).getText().toString());
        assertEquals("1.0币", ((TextView) stick.findViewById(R.id.price)).getText().toString());
        assertEquals("100.0币", ((TextView) find(panel.getView(), 3002).findViewById(R.id.price)).getText().toString());

        // 数量 opens the amount list: each row its amount and its label.
        panel.getView().findViewById(R.id.send_button).performClick();
        UiStandIns.idle();
        assertTrue(panel.amountPopup.isShowing());
        // Measured at 600 wide and laid out by hand so the list creates its row views; without a
        // layout, getChildAt(1) has no row to return.
        panel.amountListView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        panel.amountListView.layout(0, 0, 600, panel.amountListView.getMeasuredHeight());
        View row = panel.amountListView.getChildAt(1);
        // Row 1 is compared with the helper's amount and the label array at the same index, so the
        // test follows the configured amounts rather than fixed numbers.
        assertEquals(String.valueOf(panel.amountHelper.getAmountAt(1)),
                ((TextView) row.findViewById(R.id.gift_amount_count)).getText().toString());
        assertEquals(activity.getResources().getStringArray(R.array.default_amount_desc)[1],
                ((TextView) row.findViewById(R.id.gift_amount_name)).getText().toString());
        panel.amountPopup.dismiss();

        // Long-pressed and let go above the panel, the light stick is sent (demo has already
        // turned the first-drag question off) and the room shows it.
        SharedPrefs.getInstance().putBoolean(panel.getDragNoticeKey(), false);
        find(panel.getView(), 3001).performLongClick();
        View drag = panel.getView().findViewById(R.id.draglayout);
        // A move followed by an up at y = -200, above the panel's top; letting go there is the
        // drop that sends the gift.
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, -200, 0));
        UiStandIns.await(() -> balance() == 4900 && inChat(3001));
        assertEquals(4900, balance());
        assertTrue(inChat(3001));

        // The button beside the amount says what it does: it closes the panel.
        activity.show1931GiftList(false, null);
        // Idles one second of virtual time so the panel's show finishes before its close button is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TextView close = (TextView) panel.getView().findViewById(R.id.close_button);
        assertEquals("收起", close.getText().toString());
        close.performClick();
        UiStandIns.idle();
        assertTrue(panel.isHidden());
    }

    @Test
    public void anAmountPickedFromTheListIsTheAmountSent() throws Exception {
        // 数量 opens the list; 十全十美 (10) is tapped, then a dragged light stick (100) goes ten times.
        SharedPrefs.getInstance().putBoolean(panel.getDragNoticeKey(), false);
        panel.getView().findViewById(R.id.send_button).performClick();
        UiStandIns.idle();
        String[] labels = activity.getResources().getStringArray(R.array.default_amount_desc);
        // The index is found by label rather than hard-coded, so the order of the amount list can
        // change without breaking the test.
        int ten = java.util.Arrays.asList(labels).indexOf(activity.getString(R.string.gift_1931_amount_10));
        panel.amountListView.performItemClick(null, ten, 0);
        assertEquals("10", ((TextView) panel.getView().findViewById(R.id.amount_id)).getText().toString());
        dragTheLightStickOut();
        // Ten light sticks at 100 each: 5000 - 1000 = 4000.
        assertEquals(5000 - 100 * 10, balance());
    }

    /** 其他数量 shows its field, whose hint names the cap (the 1931 row's amount), in place of the pages; empty or over the cap it says so, and 3 is sent. */
    @Test
    public void anOtherAmountIsTypedAndSent() throws Exception {
        SharedPrefs.getInstance().putBoolean(panel.getDragNoticeKey(), false);
        panel.getView().findViewById(R.id.send_button).performClick();
        UiStandIns.idle();
        // Row 0 is the other-amount row; picking it swaps the pages for the typed-amount field.
        panel.amountListView.performItemClick(null, 0, 0);
        assertTrue(panel.customAmountInput.getHint().toString().contains("1931"));
        assertTrue(panel.customAmountPanel.isShown());
        View ok = panel.getView().findViewById(R.id.custom_amount_ok);
        // Empty input gives the invalid toast. 99999 is above the cap of 1931 and gives the
        // over-limit toast. 3 is accepted and becomes the amount of the next drag.
        ok.performClick();
        assertEquals(activity.getString(R.string.gift_custom_amount_invalid), ShadowToast.getTextOfLatestToast());
        panel.customAmountInput.setText("99999");
        ok.performClick();
        assertEquals(activity.getString(R.string.gift_custom_amount_over_limit, 1931), ShadowToast.getTextOfLatestToast());
        panel.customAmountInput.setText("3");
        ok.performClick();
        dragTheLightStickOut();
        assertEquals(5000 - 100 * 3, balance());
    }

    /** A long press lifts the light stick (3001), dragged up and let go it is sent; its answer is awaited. */
    private void dragTheLightStickOut() throws Exception {
        find(panel.getView(), 3001).performLongClick();
        View drag = panel.getView().findViewById(R.id.draglayout);
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, -200, 0));
        // Waits only for the balance to drop below 5000; callers check the exact figure, such as
        // 5000 - 100 * 3 = 4700 for an amount of 3.
        UiStandIns.await(() -> balance() < 5000);
    }

    /** A gift config of two pages, reaching the open panel (the room asks again within seconds), gives it two dots. */
    @Test
    public void aConfigReachingTheOpenPanelGivesADotPerPage() throws Exception {
        com.google.gson.JsonArray gifts = Server.get().data("gift1931").getAsJsonObject("http")
                .getAsJsonObject("/gift1931/config.json").getAsJsonArray("gifts");
        // Seventeen copies of the first gift make the config long enough for two pages. The test
        // does not refetch; it waits for the room's next ask to bring the enlarged list to the
        // open panel.
        for (int i = 0; i < 17; i++) {
            gifts.add(gifts.get(0).deepCopy());
        }
        ViewGroup dots = (ViewGroup) panel.getView().findViewById(R.id.indicator_layout);
        UiStandIns.await(() -> panel.pagerAdapter.getCount() == 2 && dots.getChildCount() == 2);
        assertEquals(2, dots.getChildCount());
    }

    /** Whether the room's chat has demo's gift line for this gift. */
    private static boolean inChat(int giftId) {
        for (com.garvato.core.channel.ChannelMessage message : CoreManager2.getChannelCore().getMessageList()) {
            // A match needs a gift message whose type is the gift id and whose uid is 50001, the
            // sender in these tests.
            if (message instanceof com.garvato.core.gift.GiftChannelMessage && message.type == giftId && message.uid == 50001) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void groupGiftIsSentAndTooLowABalanceAsksForATopUp() throws Exception {
        // A plain click only selects the gift; sendSelectedGift(false) then sends it.
        find(panel.getView(), 3001).performClick();
        assertEquals(3001, (int) panel.pagerAdapter.getSelectedGift().giftId);
        panel.sendSelectedGift(false);
        UiStandIns.await(() -> balance() == 4900);
        assertEquals(4900, balance());

        activity.show1931GiftList(false, null);
        // The crown's 100 coins exceed the 49 left after the light stick, so the send is refused,
        // a top-up prompt appears and the balance stays at 4900.
        find(panel.getView(), 3002).performClick();
        panel.sendSelectedGift(false);
        UiStandIns.await(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertEquals(4900, balance());
        // The prompt's button is the top-up ("去充值"), under the message about the balance.
        assertEquals(activity.getString(com.duowan.mobile.jlmusic.R.string.ok), prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button leads to the recharge screen, which is checked through the class
        // name of the next started activity.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UiStandIns.idle();
        assertEquals("com.yy.mobile.ui.pay.RechargeActivity",
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likesRaiseTheGirlOnTheMicInThePopularityRanking() throws Exception {
        Suite1931CoreImpl core = (Suite1931CoreImpl) CoreManager.getCore(Suite1931Core.class);
        // 40 likes raise 300001 from 120 to 160, past the leader's 150, so 300001 moves to the top
        // of the list.
        core.zan1931(40);
        UiStandIns.await(() -> !core.getRenQiRankList().isEmpty() && core.getRenQiRankList().get(0).uid == 300001);
        assertEquals(300001, core.getRenQiRankList().get(0).uid);
        assertEquals(160, core.getRenQiRankList().get(0).score);
    }

    @Test
    public void thePopularityPageOpenedInTheRoomListsTheRankingThatCameOnEntry() throws Exception {
        // The ranking asked for on entry has come (Server.LATENCY ms after the ask).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * Server.LATENCY));
        View page = UiStandIns.show(RenQiRankFragment.newInstance());
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.fragment_renqi_rank_listview)).getRefreshableView();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((RenQiRankUser) list.getAdapter().getItem(i)).name);
        }
        assertEquals(Arrays.asList("Zoe", "Mia"), names);
    }

    @Test
    public void aGiftAboveTheConfirmLimitWaitsForTheConfirmWhichCanBeTurnedOff() throws Exception {
        // The crown (100 Y coins) is above the 50 that go without a confirm.
        Server.get().data("gift").getAsJsonObject("balances").addProperty("50001", 50000);
        find(panel.getView(), 3002).performClick();
        panel.sendSelectedGift(false);
        UiStandIns.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(50000, balance());

        // Confirmed with "don't ask again" ticked (its default): sent, and the next crown goes at once.
        confirm.findViewById(R.id.dialog_send_gift_confirm_ensure).performClick();
        UiStandIns.await(() -> balance() == 40000);
        assertEquals(40000, balance());
        activity.show1931GiftList(false, null);
        panel.sendSelectedGift(false);
        UiStandIns.await(() -> balance() == 30000);
        assertEquals(30000, balance());
        assertFalse(confirm.isShowing());
    }
}
