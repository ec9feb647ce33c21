package com.yy.mobile.ui.channel.sendheart;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelCoreImpl;
import com.garvato.core.channel.heart.ChannelHeartCoreImpl;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCoreImpl;
import com.garvato.core.flower.FlowerCoreImpl;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaCore2;
import com.garvato.core.subscribe.SubscribeCoreImpl;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.user.UserCore;
import com.garvato.core.user.UserCoreImpl;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C24: the heart panel of the room (demo in room 10001, anchor 200001 on the mic): hearts left and
 * intimacy progress come from the server; each send takes a heart and adds intimacy.
 */
@RunWith(RobolectricTestRunner.class)
public class SendHeartFragmentTest {
    private SendHeartFragment fragment;
    private View root;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        CoreManager.registerCore(MediaCore.class, MediaCore2.class);
        CoreManager.registerCore(MicInfoCore.class, ChannelMicCoreImpl.class);
        CoreManager.registerCore(MicCardCore.class, MicCardCoreImpl.class);
        CoreManager.registerCore(IFlowerCore.class, FlowerCoreImpl.class);
        CoreManager.registerCore(ChannelRichestTopCore.class, ChannelRichestTopCoreImpl.class);
        CoreManager.registerCore(SubscribeService.class, SubscribeCoreImpl.class);
        CoreManager.registerCore(UserCore.class, UserCoreImpl.class);
        CoreManager.registerCore(IChannelHeartCore.class, ChannelHeartCoreImpl.class);
        CoreManager.registerCore(ChannelCore.class, ChannelCoreImpl.class);
        CoreManager2.getUserCore().requestDetailUserInfo(50001, true);
        CoreManager.getCore(ChannelCore.class).foceJoinChannel(10001, 0, "");
        UiStandIns.idle();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.layout_status + 7);
        activity.setContentView(container);
        fragment = SendHeartFragment.newInstance(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        UiStandIns.idle();
        root = fragment.getView();
    }

    private String hearts() {
        return ((TextView) root.findViewById(R.id.heart_icon_count)).getText().toString();
    }

    private ProgressBar intimacy() {
        return (ProgressBar) root.findViewById(R.id.intimacy_progress);
    }

    @Test
    public void sendingAHeartTakesOneAndTheIntimacyFollows() {
        assertEquals("10", hearts());
        // 25 intimacy: 15 into the second grade, whose next step is 5 away.
        assertEquals(15, intimacy().getProgress());
        assertEquals(20, intimacy().getMax());

        root.findViewById(R.id.send_heart_button).performClick();
        UiStandIns.idle();
        assertEquals("9", hearts());
        assertEquals(16, intimacy().getProgress());
    }

    @Test
    public void reachingTheNextStepStartsTheNextGrade() {
        for (int i = 0; i < 5; i++) {
            root.findViewById(R.id.send_heart_button).performClick();
            UiStandIns.idle();
        }
        assertEquals("5", hearts());
        assertEquals(0, intimacy().getProgress());
        assertEquals(30, intimacy().getMax());
    }
}
