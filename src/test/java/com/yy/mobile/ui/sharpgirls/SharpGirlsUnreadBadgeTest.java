package com.yy.mobile.ui.sharpgirls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.discovery.IDiscoveryCore;
import com.yy.mobile.ui.UiStandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The unread count asked as the app asks it (the discovery core) lights the tab page's message icon.
 * Its own class: the core asks at most once in 30 s per process, and the other page tests ask on opening
 * the Discovery tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class SharpGirlsUnreadBadgeTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Started once per class, before any activity is built, so the requests the page makes on
        // setup already have a server to reach.
        HttpStandIn.start();
    }

    @Test
    public void unreadMessagesLightTheMessageIcon() throws Exception {
        UiStandIns.start();
        // What Discovery's girl-group row sends.
        SharpGirlsMainActivity main = Robolectric.buildActivity(SharpGirlsMainActivity.class,
                new Intent().setClassName(YYApp.appContext, SharpGirlsMainActivity.class.getName())).setup().get();
        final ImageView icon = (ImageView) main.findViewById(R.id.icon_message);
        // This is the request the icon reacts to; its answer arrives asynchronously, so the test
        // polls for the drawable below instead of checking it at once.
        CoreManager2.getCore(IDiscoveryCore.class).requestNewMessages();
        // demo has 3 unread messages on the stand-in.
        UiStandIns.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.sharp_icon_msg_green);
        assertEquals(R.drawable.sharp_icon_msg_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
