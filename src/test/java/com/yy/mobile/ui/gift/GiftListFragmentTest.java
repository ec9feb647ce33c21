package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.IGiftClient;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.channel.ChannelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gift panel of room 10001 (anchor 200001 on the mic), logged in as demo (50 Y coins); the
 * rose (1003, 1 Y coin) is preselected. The amount steps through the presets up to the limit; a send
 * above 100 Y coins waits for the sender's confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftListFragmentTest {
    /** Counts the paid-gift answers, so a send waits for the one before it. */
    public static class Answers {
        /**
         * Counts paid-gift answers; the result code is ignored.
         */
        int paid;
        /**
         * Keeps every flower-send result code in arrival order, so a test can index the answer to
         * a particular send.
         */
        final java.util.List<Integer> flowers = new java.util.ArrayList<Integer>();

        @ClientEvent(clientClass = com.garvato.core.flower.IFlowerClient.class)
        public void onFlowerSendResult(int result, com.garvato.core.flower.FlowerInfo info) {
            flowers.add(result);
        }

        @ClientEvent(clientClass = IGiftClient.class)
        public void onSendPaidGift(int result, int giftId, int amount) {
            paid++;
        }
    }

    /**
     * A fresh instance per test, registered in setUp, so counts start at zero.
     */
    private final Answers answers = new Answers();
    private ChannelActivity activity;
    private GiftListFragment panel;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        // The room is joined through UiStandIns before the activity exists, so this activity is
        // built without channel extras.
        UiStandIns.joinRoom(10001);
        UiStandIns.await(() -> CoreManager2.getChannelCore().getCurrentTopMicId() == 200001
                && GiftConfigManager.getInstance().getPaidGifts().size() == 2);
        activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        panel = activity.showGiftList(false, null);
        CoreManager2.register(answers);
        // The amount can only be set once a gift is selected.
        UiStandIns.await(() -> panel.pagerAdapter.getSelectedGift() != null);
        // The last amount is kept in the preferences; start each test from one.
        panel.updateSelectedGiftAmount("1");
    }

    private static long balance() {
        // Hundredths of a Y coin: the starting 50 coins read as 5000.
        return Server.get().data("gift").getAsJsonObject("balances").get("50001").getAsLong();
    }

    @Test
    public void sendingTheRoseSpendsTheBalanceAndTooLowABalanceAsksForATopUp() throws Exception {
        assertEquals(1003, (int) panel.pagerAdapter.getSelectedGift().giftId);
        // One tap steps the amount from 1 to the next preset, 10.
        panel.getView().findViewById(R.id.amount_switch).performClick();
        assertEquals("10", ((TextView) panel.getView().findViewById(R.id.amount)).getText().toString());

        GiftListFragment.sendSelectedGift(panel, false);
        UiStandIns.await(() -> answers.paid == 1);
        // 10 roses × 100 = 1000, so 5000 leaves 4000; a successful send also hides the panel.
        assertEquals(4000, balance());
        assertTrue(panel.isHidden());

        // 500 is less than the 1000 that 10 roses cost; the kept amount is still 10, so this send
        // must be refused with a top-up dialog and no charge.
        Server.get().data("gift").getAsJsonObject("balances").addProperty("50001", 500);
        // The panel hid after the first send and is shown again before the second.
        activity.showGiftList(false, null);
        GiftListFragment.sendSelectedGift(panel, false);
        UiStandIns.await(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertEquals(500, balance());
    }

    @Test
    public void inFullScreenTheSendButtonSendsTheChosenRosesToTheRoom() throws Exception {
        // The video's gift button opens the panel in full screen; pick the rose, step the
        // amount to 10, tap 赠送.
        activity.findViewById(R.id.title_gift_video).performClick();
        UiStandIns.await(() -> panel.animationFinished && cell(panel.getView(), 1003) != null);
        cell(panel.getView(), 1003).performClick();
        panel.getView().findViewById(R.id.amount_landscape).performClick();
        panel.getView().findViewById(R.id.send_gift).performClick();
        UiStandIns.await(() -> answers.paid == 1);
        UiStandIns.idle();
        // Ten roses at 100 each leave 4000; idle first lets the room's chat receive the gift
        // message.
        assertEquals(5000 - 10 * 100, balance());
        boolean inChat = false;
        // ORs over the whole chat, so it is true if any message is this rose from user 50001; a
        // gift message's type holds the gift id.
        for (com.garvato.core.channel.ChannelMessage message : CoreManager2.getChannelCore().getMessageList()) {
            inChat |= message instanceof com.garvato.core.gift.GiftChannelMessage && message.type == 1003
                    && message.uid == 50001;
        }
        assertTrue(inChat);
        assertTrue(panel.isHidden());
    }

    @Test
    public void spentFlowersRefillEachPeriodAndTheBarCountsToTheNext() throws Exception {
        // The room's flower button until none are left; the stand-in refills incNum (1) every
        // incSecs, here 3 s so that the test waits one period.
        Server.get().data("gift").getAsJsonObject("flower").addProperty("incSecs", 3);
        android.content.Intent intent = new android.content.Intent(activity, ChannelActivity.class);
        intent.putExtra("channel_sid", 10001L);
        intent.putExtra("channel_ssid", 10001L);
        // This local shadows the field, so the rest of the test works on a second activity built
        // with the room's extras rather than the one from setUp.
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        // Advancing 3 s runs the room's delayed start-up tasks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        UiStandIns.await(() -> activity.findViewById(R.id.private_layout) != null);
        TextView count = (TextView) activity.findViewById(R.id.flower_count);
        android.widget.ProgressBar bar = (android.widget.ProgressBar) activity.findViewById(R.id.flower_progress);
        while (owned() > 0) {
            int sent = answers.flowers.size();
            activity.findViewById(R.id.private_layout).performClick();
            UiStandIns.await(() -> answers.flowers.size() > sent);
        }
        // Each poll advances the main looper one 3-second period, until the count leaves "0".
        UiStandIns.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            return !"0".equals(count.getText().toString());
        });
        // One period refills exactly one flower, and the bar, still short of 100, counts toward
        // the next.
        assertEquals("1", count.getText().toString());
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getProgress() < 100);

        int sent = answers.flowers.size();
        activity.findViewById(R.id.private_layout).performClick();
        UiStandIns.await(() -> answers.flowers.size() > sent);
        assertEquals(Integer.valueOf(0), answers.flowers.get(sent));
        assertEquals(0, owned());
        assertTrue(dateincr() >= 1);
    }

    private static int owned() {
        return Server.get().data("gift").getAsJsonObject("flowers").getAsJsonObject("50001").get("owned").getAsInt();
    }

    private static int dateincr() {
        return Server.get().data("gift").getAsJsonObject("flowers").getAsJsonObject("50001").get("dateincr").getAsInt();
    }

    @Test
    public void theAmountStopsAtTheLimitWithAMessage() {
        // 1 -> 10 -> 30 -> 66 -> 188 -> 520 -> 1314, then the limit message.
        for (int i = 0; i < 6; i++) {
            panel.getView().findViewById(R.id.amount_switch).performClick();
        }
        assertEquals("1314", ((TextView) panel.getView().findViewById(R.id.amount)).getText().toString());
        // A seventh tap at 1314 shows the limit dialog and leaves the amount at 1314.
        panel.getView().findViewById(R.id.amount_switch).performClick();
        AlertDialog limit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(limit);
        assertEquals("1314", ((TextView) panel.getView().findViewById(R.id.amount)).getText().toString());
        // The arrow steps back down.
        panel.getView().findViewById(R.id.up_arrow).performClick();
        assertEquals("520", ((TextView) panel.getView().findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void aGiftAboveTheConfirmLimitIsSentOnlyOnceConfirmed() throws Exception {
        // 188 roses cost 188 Y coins, above the 100 that the server sends without a confirm.
        Server.get().data("gift").getAsJsonObject("balances").addProperty("50001", 50000);
        // Four taps from 1: 10, 30, 66, 188.
        for (int i = 0; i < 4; i++) {
            panel.getView().findViewById(R.id.amount_switch).performClick();
        }
        GiftListFragment.sendSelectedGift(panel, false);
        // The confirm is read through ShadowDialog and used as a plain Dialog with its own
        // gift_confirm view, not through ShadowAlertDialog.
        UiStandIns.await(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Nothing is charged until the confirm is pressed.
        assertEquals(50000, balance());

        confirm.findViewById(R.id.gift_confirm).performClick();
        UiStandIns.await(() -> answers.paid == 1);
        // 188 × 100 = 18800 taken once confirmed.
        assertEquals(50000 - 18800, balance());
    }

    @Test
    public void aGiftDraggedAboveThePagesIsSentAfterTheFirstDragNotice() throws Exception {
        // Long-press the rose, drag it above the pages and let go.
        UiStandIns.await(() -> panel.animationFinished && cell(panel.getView(), 1003) != null);
        // A long press starts the drag; the MOVE and then UP at y = -200 drop the rose above the
        // pages.
        cell(panel.getView(), 1003).performLongClick();
        android.view.View drag = panel.getView().findViewById(R.id.drag_layout);
        drag.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        drag.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 100, -200, 0));
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The first drag brings up a notice, and nothing is charged before it is accepted.
        assertEquals(5000, balance());

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UiStandIns.await(() -> answers.paid == 1);
        // One rose at 100: 5000 becomes 4900.
        assertEquals(4900, balance());
    }

    /** The gift's cell in the pages. */
    private static android.view.View cell(android.view.View view, int giftId) {
        // A cell is a view tagged with a NewAnchorInfoBaikeClick whose gift has this id; the
        // search is depth-first and returns the first match, or null when none is in the tree.
        if (view.getTag() instanceof NewAnchorInfoBaikeClick && ((NewAnchorInfoBaikeClick) view.getTag()).gift != null
                && ((NewAnchorInfoBaikeClick) view.getTag()).gift.giftId == giftId) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = cell(((android.view.ViewGroup) view).getChildAt(i), giftId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSentGiftComesBackToTheRoomAsItsBanner() throws Exception {
        // The room's paid-gift broadcast shows the sender's rose in the gift display.
        GiftListFragment.sendSelectedGift(panel, false);
        UiStandIns.await(() -> answers.paid == 1);
        // One more second on the main looper lets the room show the gift banner after the
        // broadcast.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.yy.mobile.ui.gift.widget.GiftView banner = shown(activity.getWindow().getDecorView());
        assertNotNull(banner);
        assertEquals("Demo Listener",
                ((TextView) banner.findViewById(R.id.tv_gift_item_user_name)).getText().toString());
        // The count the banner was given (its text view leaves the tree when the combo digits are drawn).
        java.lang.reflect.Field count = com.yy.mobile.ui.gift.widget.GiftView.class.getDeclaredField("countText");
        count.setAccessible(true);
        assertEquals("1", ((TextView) count.get(banner)).getText().toString());
    }

    private static com.yy.mobile.ui.gift.widget.GiftView shown(android.view.View view) {
        // Only the view's own visibility is checked, not its parents'; the first visible GiftView
        // in depth-first order is returned, or null.
        if (view instanceof com.yy.mobile.ui.gift.widget.GiftView && view.getVisibility() == android.view.View.VISIBLE) {
            return (com.yy.mobile.ui.gift.widget.GiftView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                com.yy.mobile.ui.gift.widget.GiftView found = shown(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
