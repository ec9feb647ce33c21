package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.IGiftClient;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.channel.ChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In room 10001 (demo, 50 Y coins, the rose costs 1): a gift sent from the panel brings up
 * the combo button in the chat; a tap sends the same gift again (the room counts the combo and flies
 * "+N"), and untouched it goes after its 3-second countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftComboRoomTest {
    public static class Answers {
        int paid;

        @ClientEvent(clientClass = IGiftClient.class)
        public void onSendPaidGift(int result, int giftId, int amount) {
            paid++;
        }
    }

    private static long balance() {
        return Server.get().data("gift").getAsJsonObject("balances").get("50001").getAsLong();
    }

    @Test
    public void aSentGiftShowsTheComboWhichSendsItAgain() throws Exception {
        UiStandIns.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class);
        intent.putExtra("channel_sid", 10001L);
        intent.putExtra("channel_ssid", 10001L);
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        // Advancing the main looper 3 s runs the room's delayed start-up tasks before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        UiStandIns.await(() -> CoreManager2.getChannelCore().getCurrentTopMicId() == 200001
                && GiftConfigManager.getInstance().getPaidGifts().size() == 2);
        GiftListFragment panel = activity.showGiftList(false, null);
        Answers answers = new Answers();
        CoreManager2.register(answers);
        UiStandIns.await(() -> panel.pagerAdapter.getSelectedGift() != null);
        // One rose per send, so each send takes 100 off the balance.
        panel.updateSelectedGiftAmount("1");
        View combo = activity.findViewById(R.id.liwu_combo);
        // Before any send the combo button is hidden but keeps its place.
        assertEquals(View.INVISIBLE, combo.getVisibility());

        GiftListFragment.sendSelectedGift(panel, false);
        UiStandIns.await(() -> answers.paid == 1);
        // 5000 - 1 × 100 = 4900 after the first rose.
        assertEquals(4900, balance());
        assertEquals(View.VISIBLE, combo.getVisibility());

        // The combo tap resends the same rose: 4900 - 100 = 4800 after it.
        combo.performClick();
        // Each send of the same rose counts on; from the second one the room flies "+N" (on a
        // fly layout that is free then).
        UiStandIns.await(() -> answers.paid == 2 && flown(activity, R.drawable.liwu_combo_2_bg));
        assertEquals(4800, balance());
        assertTrue(flown(activity, R.drawable.liwu_combo_2_bg));
        combo.performClick();
        UiStandIns.await(() -> answers.paid == 3 && flown(activity, R.drawable.liwu_combo_3_bg));
        assertTrue(flown(activity, R.drawable.liwu_combo_3_bg));

        // Four seconds pass the combo's 3-second countdown, so the button is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, combo.getVisibility());
    }

    /** Whether a visible "+N" fly layout shows this digit ("+" then one digit). */
    private static boolean flown(ChannelActivity activity, int digit) {
        // A layout matches only if it is visible, has exactly two children and its second child's
        // drawable was created from the digit's resource id.
        for (int id : new int[]{R.id.lw_num_float1, R.id.lw_num_float2, R.id.lw_num_float3}) {
            android.view.ViewGroup layout = (android.view.ViewGroup) activity.findViewById(id);
            if (layout.getVisibility() == View.VISIBLE && layout.getChildCount() == 2 && digit
                    == shadowOf(((android.widget.ImageView) layout.getChildAt(1)).getDrawable()).getCreatedFromResId()) {
                return true;
            }
        }
        return false;
    }
}
