package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.discovery.IDiscoveryClient;
import com.garvato.core.discovery.IDiscoveryCore;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The home screen from the start (A1, A2), the live title's portrait (A5), a given live tab asked for by MAIN_MENU_ID (A11), "just
 * look" (A6), back to the playing channel from the bottom avatar (A7), a web link into the app (A9), the discovery badge (A12) and a channel handed over by another app (A10), on the
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class MainActivityTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        // MainActivity.onDestroy ends the process, so the screen is only stopped; it and its
        // fragments stop taking core events, which the next test's screen would share.
        if (controller != null) {
            MainActivity activity = controller.pause().stop().get();
            Field active = activity.getSupportFragmentManager().getClass().getDeclaredField("mActive");
            active.setAccessible(true);
            List<?> fragments = (List<?>) active.get(activity.getSupportFragmentManager());
            if (fragments != null) {
                for (Object fragment : fragments) {
                    if (fragment != null) {
                        CoreManager2.unregister(fragment);
                    }
                }
            }
            CoreManager2.unregister(activity);
        }
    }

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent);
        return controller.setup().get();
    }

    private static LivingFragment living(MainActivity activity) throws InterruptedException {
        UiStandIns.idle();
        LivingFragment living = (LivingFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
        UiStandIns.await(() -> living.pagerAdapter != null && living.pagerAdapter.getCount() == 3);
        return living;
    }

    @Test
    public void startShowsTheLiveTabWithTheServerMenusAndTheHomeFeed() throws Exception {
        MainActivity activity = start(new Intent());
        LivingFragment living = living(activity);
        assertEquals(R.id.channel, ((RadioGroup) activity.findViewById(R.id.tab)).getCheckedRadioButtonId());
        assertEquals(3, living.pagerAdapter.getCount());
        assertEquals("Hot", living.pagerAdapter.getPageTitle(1).toString());
        UiStandIns.await(() -> living.pagerAdapter.homeFragment != null && living.pagerAdapter.homeFragment.adapter != null
                && living.pagerAdapter.homeFragment.adapter.getCount() > 0);
        assertTrue(living.pagerAdapter.homeFragment.adapter.getCount() > 0);
    }

    @Test
    public void mainMenuIdSelectsThatLiveTab() throws Exception {
        Intent intent = new Intent().putExtra("MAIN_MENU_ID", 2);
        MainActivity activity = start(intent);
        LivingFragment living = living(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, living.viewPager.getCurrentItem());
    }

    @Test
    public void justLookOpensARecommendedLiveChannel() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        activity.findViewById(R.id.no_channel).performClick();
        UiStandIns.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals("12002", started.getStringExtra("channel_from"));
    }

    @Test
    public void avatarOfThePlayingChannelTakesBackToTheRoom() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        Intent open = new Intent().setClassName(activity, "com.yy.mobile.ui.channel.ChannelActivity")
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10001L);
        ActivityController<?> room = Robolectric.buildActivity(com.yy.mobile.ui.channel.ChannelActivity.class, open).setup();
        UiStandIns.await(() -> CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel);
        room.get().onBackPressed();
        controller.pause().stop().restart().start().resume();
        UiStandIns.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.channel_avatar).getVisibility());
        activity.findViewById(R.id.channel_avatar).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", back.getComponent().getClassName());
        assertEquals(10001L, back.getLongExtra("channel_sid", 0));
        assertEquals("12003", back.getStringExtra("channel_from"));
    }

    @Test
    public void webLinkWithAnActionOpensItsRoute() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://m.live-portal.example/share?action="
                + android.net.Uri.encode("garvato://Channel/10001")));
        MainActivity activity = start(link);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));
    }

    @Test
    public void discoveryNewsShowABadgeThatGoesWhenTheTabOpens() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        CoreManager2.notifyClients(IDiscoveryClient.class, "receiveNewUpdate", IDiscoveryCore.MessageFrom.FROM_MOMO, true);
        UiStandIns.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discovery_redot).getVisibility());
        activity.findViewById(R.id.rb_discovery).performClick();
        UiStandIns.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.discovery_redot).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG_DISCOVERY_FRAGMENT").isVisible());
    }

    @Test
    public void meTabShowsTheLoggedInUser() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        activity.findViewById(R.id.profile).performClick();
        UiStandIns.idle();
        assertEquals(R.id.profile, ((RadioGroup) activity.findViewById(R.id.tab)).getCheckedRadioButtonId());
        View me = activity.getSupportFragmentManager().findFragmentByTag("TAG_PROFILE_FRAGMENT").getView();
        UiStandIns.await(() -> ((android.widget.TextView) me.findViewById(R.id.text_nickname)).getText().length() > 0);
        assertEquals("Demo Listener", ((android.widget.TextView) me.findViewById(R.id.text_nickname)).getText().toString());
    }

    @Test
    public void channelHandedOverByAnotherAppOpensAndTheHomeCloses() throws Exception {
        Intent intent = new Intent().putExtra("mainflag", "gamelive").putExtra("other_channel_from", "partner")
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10002L);
        MainActivity activity = start(intent);
        UiStandIns.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));
        assertEquals(10002L, started.getLongExtra("channel_ssid", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void portraitOnTheLiveTitleOpensMyPageWithTheHomeSection() throws Exception {
        MainActivity activity = start(new Intent());
        LivingFragment living = living(activity);
        UiStandIns.await(() -> living.pagerAdapter.homeFragment != null && !living.pagerAdapter.homeFragment.items.isEmpty());
        living.getView().findViewById(R.id.personal_portrait).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.profile.personal.MyProfileAvtivity", started.getComponent().getClassName());
        assertEquals(1, ((com.garvato.core.live.gson.HomeItem) started.getParcelableExtra("homedata")).templateId);
    }

    @Test
    public void anotherAppsAccountIsLoggedInByTheSwitchButton() throws Exception {
        // A10 with the other app's account while demo is logged in: "切换账号" logs that account in.
        Intent intent = new Intent().putExtra("mainflag", "gamelive").putExtra("other_channel_from", "partner")
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10002L)
                .putExtra("username", "anchor").putExtra("password", "anchor123");
        start(intent);
        UiStandIns.idle();
        // (The update prompt may come over it; the account dialog is the one that offers the switch.)
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEGATIVE}) {
                android.widget.Button button = shown instanceof android.app.AlertDialog ? ((android.app.AlertDialog) shown).getButton(which) : null;
                if (button != null && "切换账号".equals(String.valueOf(button.getText()))) {
                    button.performClick();
                }
            }
        }
        UiStandIns.await(() -> "anchor".equals(CoreManager2.getAuthCore().getAccountName()));
        assertEquals("anchor", CoreManager2.getAuthCore().getAccountName());
    }
}
