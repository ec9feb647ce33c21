/*
 * Hands LiveCenter links to the ApiRouter singleton from a bare FragmentActivity and checks which
 * screen each link starts. The menus are asked for first, and the test waits until menu 2 is known
 * before any link is sent. Each link is followed by UiStandIns.idle and then by taking the next
 * started intent. Because that call removes the intent it returns, each check sees only what its
 * own link started, and the last one sees nothing.
 */
package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.garvato.core.CoreManager;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.gson.MenuInfo;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.utils.rest.ApiRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live links a banner or another app hands in: an outer menu goes to the home screen on
 * that tab, an inner menu opens its category screen once the menus are known, an unknown one opens
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class LiveRoutesTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        // Runs once for the class; this class has no per-test setUp.
        HttpStandIn.start();
    }

    @Test
    public void liveCenterLinksOpenTheMenuTheyName() throws Exception {
        // Called here rather than in an @Before, because this class has a single test.
        UiStandIns.start();
        ChannelStatsManager live = CoreManager.getCore(ChannelStatsManager.class);
        // The menu request is sent directly, not through any screen.
        live.requestMenus();
        // Waits until menu 2 is known, because the inner-menu link below names menu 2.
        UiStandIns.await(() -> live.getMenuInfo(2) != null);
        // A plain host activity; the router starts activities from it, so its shadow records every
        // intent.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // An outer menu link starts MainActivity with the link's number, 1, in MAIN_MENU_ID.
        ApiRouter.getInstance().handleUriString(activity, "garvato://LiveCenter/Nav/1", null);
        UiStandIns.idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.home.MainActivity", home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("MAIN_MENU_ID", 0));

        // An inner menu link starts the category screen with the whole MenuInfo for menu 2, whose
        // tabName is Music.
        ApiRouter.getInstance().handleUriString(activity, "garvato://LiveCenter/Nav/New/2", null);
        UiStandIns.idle();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.home.OtherLiveContainerActivity", category.getComponent().getClassName());
        assertEquals("Music", ((MenuInfo) category.getParcelableExtra("MENU_INFO")).tabName);

        // Id 99 matches no menu, so nothing may be started; the earlier intents were already
        // taken, so a non-null result here could only come from this link.
        ApiRouter.getInstance().handleUriString(activity, "garvato://LiveCenter/Nav/New/99", null);
        UiStandIns.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
