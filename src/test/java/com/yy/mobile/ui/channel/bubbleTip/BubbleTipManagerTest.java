package com.yy.mobile.ui.channel.bubbleTip;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelCoreImpl;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCoreImpl;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaCore2;
import com.garvato.core.user.UserCore;
import com.garvato.core.user.UserCoreImpl;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.util.pref.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** C30: a prompt bubble appears after its delay and closes on its timer. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTipManagerTest {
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
        CoreManager.registerCore(MediaCore.class, MediaCore2.class);
        CoreManager.registerCore(MicInfoCore.class, ChannelMicCoreImpl.class);
        CoreManager.registerCore(MicCardCore.class, MicCardCoreImpl.class);
        CoreManager.registerCore(ChannelRichestTopCore.class, ChannelRichestTopCoreImpl.class);
        CoreManager.registerCore(UserCore.class, UserCoreImpl.class);
        CoreManager.registerCore(ChannelCore.class, ChannelCoreImpl.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RelativeLayout content = new RelativeLayout(activity);
        content.setId(R.id.layout_status + 11);
        activity.setContentView(content);
        room = new Room();
        activity.getSupportFragmentManager().beginTransaction().add(content.getId(), room).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private static void idleFor(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theGiftBubbleShowsAfterItsDelayAndClosesOnItsTimer() {
        SharedPrefs.getInstance().putString("new_gift_gionee", "0");
        BubbleTipManager manager = new BubbleTipManager(room.root, room);
        GiftBubbleLayout bubble = GiftBubbleLayout.create(room);
        manager.addBubble(bubble, 1000, 3000);
        assertEquals(View.GONE, bubble.getVisibility());

        idleFor(1000);
        assertEquals(View.VISIBLE, bubble.getVisibility());

        idleFor(3000 + 600);
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void theGiftBubbleIsShownOnlyOnce() {
        SharedPrefs.getInstance().putString("new_gift_gionee", "1");
        BubbleTipManager manager = new BubbleTipManager(room.root, room);
        GiftBubbleLayout bubble = GiftBubbleLayout.create(room);
        manager.addBubble(bubble, 1000, 3000);
        idleFor(1500);
        assertEquals(View.GONE, bubble.getVisibility());
    }
}
