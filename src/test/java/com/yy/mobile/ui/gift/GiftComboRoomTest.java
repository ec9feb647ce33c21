package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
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
 * C22/D4/D6 in room 10001 (demo, 50 Y coins, the rose costs 1): a gift sent from the panel brings up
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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        UiStandIns.await(() -> CoreManager2.getChannelCore().getCurrentTopMicId() == 200001
                && GiftConfigManager.getInstance().getPaidGifts().size() == 2);
        GiftListFragment panel = activity.showGiftList(false, null);
        Answers answers = new Answers();
        CoreManager2.register(answers);
        UiStandIns.await(() -> panel.pagerAdapter.getSelectedGift() != null);
        panel.updateSelectedGiftAmount("1");
        View combo = activity.findViewById(R.id.liwu_combo);
        assertEquals(View.INVISIBLE, combo.getVisibility());

        GiftListFragment.sendSelectedGift(panel, false);
        UiStandIns.await(() -> answers.paid == 1);
        assertEquals(4900, balance());
        assertEquals(View.VISIBLE, combo.getVisibility());

        combo.performClick();
        UiStandIns.await(() -> answers.paid == 2);
        assertEquals(4800, balance());
        // D6: each send of the same rose counts on; from the second one the room flies "+N".
        assertEquals(R.drawable.liwu_combo_2_bg, flown(activity.findViewById(R.id.lw_num_float1)));
        combo.performClick();
        UiStandIns.await(() -> answers.paid == 3);
        assertEquals(R.drawable.liwu_combo_3_bg, flown(activity.findViewById(R.id.lw_num_float2)));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, combo.getVisibility());
    }

    /** The digit a visible "+N" fly layout shows ("+" then one digit), or 0. */
    private static int flown(View fly) {
        android.view.ViewGroup layout = (android.view.ViewGroup) fly;
        if (fly.getVisibility() != View.VISIBLE || layout.getChildCount() != 2) {
            return 0;
        }
        return shadowOf(((android.widget.ImageView) layout.getChildAt(1)).getDrawable()).getCreatedFromResId();
    }
}
