/*
 * Checks bubble timing inside a minimal Room fragment whose view is an empty RelativeLayout. The
 * main looper's clock is advanced by hand. With "new_gift_gionee" set to "0", a gift bubble added
 * with 1000 and 3000 starts GONE, shows after 1000 ms, and is GONE again 3600 ms later. With the
 * pref set to "1" it never shows. Each test writes the pref before creating the manager and the
 * bubble.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.util.pref.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A prompt bubble appears after its delay and closes on its timer. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTipManagerTest {
    /**
     * Gives BubbleTipManager a RelativeLayout to add bubbles to and a BaseFragment as owner. root
     * is set in onCreateView, so it is only usable after UiStandIns.show.
     */
    public static class Room extends BaseFragment {
        RelativeLayout root;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new RelativeLayout(getActivity());
            return root;
        }
    }

    private Room room;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        room = new Room();
        UiStandIns.show(room);
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every posted task that falls due
     * within that time.
     */
    private static void idleFor(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theGiftBubbleShowsAfterItsDelayAndClosesOnItsTimer() {
        SharedPrefs.getInstance().putString("new_gift_gionee", "0");
        BubbleTipManager manager = new BubbleTipManager(room.root, room);
        GiftBubbleLayout bubble = GiftBubbleLayout.create(room);
        manager.addBubble(bubble, 1000, 3000);
        // Right after addBubble nothing has run yet, so the bubble is still hidden.
        assertEquals(View.GONE, bubble.getVisibility());

        idleFor(1000);
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // 3600 ms after the bubble appeared: 600 ms past the 3000 ms timer.
        idleFor(3000 + 600);
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void theGiftBubbleIsShownOnlyOnce() {
        // With "1" stored, 1500 ms is past the 1000 ms delay, yet the bubble stays GONE.
        SharedPrefs.getInstance().putString("new_gift_gionee", "1");
        BubbleTipManager manager = new BubbleTipManager(room.root, room);
        GiftBubbleLayout bubble = GiftBubbleLayout.create(room);
        manager.addBubble(bubble, 1000, 3000);
        idleFor(1500);
        assertEquals(View.GONE, bubble.getVisibility());
    }
}
