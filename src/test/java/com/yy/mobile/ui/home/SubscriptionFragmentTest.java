package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.yy.mobile.ui.UiStandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Followed anchors who are live now (A8): the panel under the live screens lists them, a tap enters one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class SubscriptionFragmentTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    @Test
    public void followedLiveAnchorsAreListedAndATapEntersTheChannel() throws Exception {
        UiStandIns.start();
        OtherLiveContainerActivity activity = Robolectric.buildActivity(OtherLiveContainerActivity.class).setup().get();
        UiStandIns.idle();
        SubscriptionFragment panel = (SubscriptionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SUB_SCRIPTION_FRAGMENT");
        panel.initData();
        UiStandIns.await(() -> panel.adapter != null && panel.adapter.getCount() > 0);
        assertTrue(panel.adapter.getCount() > 0);

        ListView list = (ListView) panel.getView().findViewById(com.duowan.mobile.jlmusic.R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));
    }
}
