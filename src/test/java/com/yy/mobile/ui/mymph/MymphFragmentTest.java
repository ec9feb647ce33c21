package com.yy.mobile.ui.mymph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.gift.GiftQueueManager;
import com.garvato.core.gift.IGiftCore;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The song-invite combo gift panel in room 10001 (anchor 200001 on the mic), logged in as demo
 * (50 Y coins); the combo costs 10 on the gift stand-in, and a sent combo comes back as the room's
 * union effect, which the effect panel plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MymphFragmentTest {
    private FragmentActivity activity;
    private MymphFragment panel;
    private MymphEffFragment effect;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        // The panel needs a current channel with an anchor on the mic, so setUp waits until the
        // top mic id is 200001 before building any views.
        CoreManager.getCore(ChannelCore.class).foceJoinChannel(10001, 0, "");
        UiStandIns.await(() -> CoreManager2.getChannelCore().getCurrentTopMicId() == 200001);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The effect container sits inside the panel container, and both take the resource ids the
        // fragments are added to below.
        container.setId(R.id.channel_mymph_container);
        FrameLayout effContainer = new FrameLayout(activity);
        effContainer.setId(R.id.mymph_eff_fragment_container);
        container.addView(effContainer);
        activity.setContentView(container);
        panel = MymphFragment.newInstance();
        effect = MymphEffFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.channel_mymph_container, panel)
                .add(R.id.mymph_eff_fragment_container, effect).commit();
        // Runs the pending transaction now, so both fragments have their views before any test
        // calls getView.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private static long balance() {
        return Server.get().data("gift").getAsJsonObject("balances").get("50001").getAsLong();
    }

    @Test
    public void sentComboSpendsTheBalanceAndPlaysItsEffect() throws Exception {
        GiftQueueManager queue = CoreManager.getCore(IGiftCore.class).getGiftContainer();
        panel.getView().findViewById(R.id.mymph_send).performClick();
        // Waits for both the panel hiding and the union effect reaching the queue, since the two
        // arrive on separate paths.
        UiStandIns.await(() -> panel.isHidden() && queue.getMymphGift() != null);

        // Read against the class comment, the stored figure is a hundred times the coin count: 50
        // less the combo's 10 leaves 40, stored as 4000.
        assertEquals(4000, balance());
        assertEquals(activity.getString(R.string.mymph_send_success), ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isHidden());
        assertNotNull(queue.getMymphGift());

        // restart makes the effect panel take the queued combo and show it; the text names the
        // sender, 50001.
        effect.restart();
        TextView text = (TextView) effect.getView().findViewById(R.id.mymph_eff_text);
        assertEquals(activity.getString(R.string.mymph_eff_text, "50001"), text.getText().toString());
        UiStandIns.idle();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                .idleFor(java.time.Duration.ofMillis(MymphEffFragment.SHOW_MILLIS));
        assertTrue(effect.isHidden());
    }

    @Test
    public void tooLowABalanceLeadsToTheTopUpAndSpendsNothing() throws Exception {
        // 500 stored is below the combo's cost, so sending it must stop at the top-up prompt.
        Server.get().data("gift").getAsJsonObject("balances").addProperty("50001", 500);
        panel.getView().findViewById(R.id.mymph_send).performClick();
        UiStandIns.await(() -> ShadowAlertDialog.getLatestDialog() != null);

        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        // The balance stays at 500 and the panel stays visible, so nothing was spent.
        assertEquals(500, balance());
        assertTrue(!panel.isHidden());
    }
}
