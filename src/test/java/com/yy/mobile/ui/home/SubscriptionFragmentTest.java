package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelCoreImpl;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.LiveDataImpl;
import com.garvato.core.subscribe.SubscribeCoreImpl;
import com.garvato.core.subscribe.SubscribeService;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Followed anchors who are live now (A8): the panel under the live screens lists them, a tap enters one. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

    @Test
    public void followedLiveAnchorsAreListedAndATapEntersTheChannel() throws Exception {
        UiStandIns.start();
        if (!CoreManager.hasCore(ChannelStatsManager.class)) {
            CoreManager.registerCore(ChannelStatsManager.class, LiveDataImpl.class);
        }
        if (!CoreManager.hasCore(ChannelCore.class)) {
            CoreManager.registerCore(ChannelCore.class, ChannelCoreImpl.class);
        }
        if (!CoreManager.hasCore(SubscribeService.class)) {
            CoreManager.registerCore(SubscribeService.class, SubscribeCoreImpl.class);
        }
        OtherLiveContainerActivity activity = Robolectric.buildActivity(OtherLiveContainerActivity.class).setup().get();
        UiStandIns.idle();
        SubscriptionFragment panel = (SubscriptionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SUB_SCRIPTION_FRAGMENT");
        panel.initData();
        UiStandIns.await(() -> panel.adapter != null && panel.adapter.getCount() > 0);
        assertTrue(panel.adapter.getCount() > 0);

        panel.openChannel(10001, 10001);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));
    }
}
