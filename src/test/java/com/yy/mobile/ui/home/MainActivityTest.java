/*
 * Robolectric tests that drive MainActivity through its launch intents and taps, then check which
 * tab is checked, which views show, what the cores hold and which activity is started next.
 * HttpStandIn is started once for the class and UiStandIns.start before each test, which some
 * tests follow with startLoggedOut to begin as a guest. Every test builds the screen through
 * start(), which keeps the controller so that tearDown can stop the screen and unregister it and
 * its active fragments from CoreManager2. Tests that need the live tab first call living(), which
 * waits until its pager has three pages. Server answers come later, so tests wait for them with
 * UiStandIns.await or idle the main looper.
 */
package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The home screen from the start, the live title's portrait, a given live tab asked for by MAIN_MENU_ID, "just
 * look", back to the playing channel from the bottom avatar, a web link into the app, the discovery badge and a channel handed over by another app, on the
 * stand-ins; the category pages, a category menu on its own screen, followed anchors live now, the
 * account dialog and what is asked at login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class MainActivityTest {

    /**
     * Runs once, before any test's setUp, so the HTTP side is already up when UiStandIns.start and
     * the first screen send their requests.
     */
    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    /**
     * Set by start() and read by tearDown; JUnit makes a fresh instance per test, so it is null
     * until that test calls start().
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Resets the shared cores and the server data for each test; without it, state left by one
        // test, such as a login or a joined channel, would carry into the next.
        UiStandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        // MainActivity.onDestroy ends the process, so the screen is only stopped; it and its
        // fragments stop taking core events, which the next test's screen would share.
        if (controller != null) {
            // The screen is paused and stopped but never destroyed, so its fragments stay
            // registered until they are removed below by hand.
            MainActivity activity = controller.pause().stop().get();
            // The support FragmentManager does not expose its active fragments through a public
            // call, so its private mActive field is read by reflection; if that field is absent,
            // getDeclaredField throws and the teardown fails.
            Field active = activity.getSupportFragmentManager().getClass().getDeclaredField("mActive");
            active.setAccessible(true);
            List<?> fragments = (List<?>) active.get(activity.getSupportFragmentManager());
            // The list is null when no fragment was ever made active, and it may hold null slots,
            // which the inner check skips.
            if (fragments != null) {
                for (Object fragment : fragments) {
                    if (fragment != null) {
                        // Unregistering stops these fragments from taking core events that the
                        // next test's screen also receives.
                        CoreManager2.unregister(fragment);
                    }
                }
            }
            CoreManager2.unregister(activity);
        }
    }

    /**
     * The controller is stored before setup() runs, so tearDown can still reach the screen if a
     * later step in the test fails.
     */
    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent);
        return controller.setup().get();
    }

    private static LivingFragment living(MainActivity activity) throws InterruptedException {
        // Idling first lets the pending fragment transaction commit; otherwise findFragmentByTag
        // could return null and the await below would throw a NullPointerException inside its
        // lambda.
        UiStandIns.idle();
        LivingFragment living = (LivingFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
        // The three pages come from the server's menu answer, so the test waits for the adapter to
        // exist and hold them; the later tests rely on page 1 and page 2 being present.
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
        // The home feed is loaded after the menus, so the test waits for the home fragment, its
        // adapter and at least one row before it checks the count.
        UiStandIns.await(() -> living.pagerAdapter.homeFragment != null && living.pagerAdapter.homeFragment.adapter != null
                && living.pagerAdapter.homeFragment.adapter.getCount() > 0);
        assertTrue(living.pagerAdapter.homeFragment.adapter.getCount() > 0);
    }

    @Test
    public void mainMenuIdSelectsThatLiveTab() throws Exception {
        // MAIN_MENU_ID picks the page index in the live pager; 2 is expected to become the pager's
        // current item.
        Intent intent = new Intent().putExtra("MAIN_MENU_ID", 2);
        MainActivity activity = start(intent);
        LivingFragment living = living(activity);
        // The page is selected after the pager is filled, so 300 ms of looper time is run to let
        // that selection take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, living.viewPager.getCurrentItem());
    }

    @Test
    public void justLookOpensARecommendedLiveChannel() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        // no_channel is the "just look" control; the channel it opens comes from a server answer,
        // so the test waits for a started activity instead of reading it at once.
        activity.findViewById(R.id.no_channel).performClick();
        UiStandIns.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        // 12002 marks an entry through "just look"; the avatar test below expects 12003 for a
        // return through the bottom avatar.
        assertEquals("12002", started.getStringExtra("channel_from"));
    }

    @Test
    public void avatarOfThePlayingChannelTakesBackToTheRoom() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        // The room is opened directly with both ids, the way the app's own launches pass them, so
        // the channel core joins channel 10001.
        Intent open = new Intent().setClassName(activity, "com.yy.mobile.ui.channel.ChannelActivity")
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10001L);
        ActivityController<?> room = Robolectric.buildActivity(com.yy.mobile.ui.channel.ChannelActivity.class, open).setup();
        UiStandIns.await(() -> CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel);
        // Backing out of the room leaves the channel core still holding it as the playing channel,
        // which is what makes the bottom avatar appear.
        room.get().onBackPressed();
        // Cycling the home screen through restart and resume makes it refresh on return, which is
        // when it shows the avatar of the playing channel.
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
        // The app route sits encoded in the action query parameter of an http link; the screen
        // decodes it and opens the channel with sid 10001.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://m.live-portal.example/share?action="
                + android.net.Uri.encode("garvato://Channel/10001")));
        MainActivity activity = start(link);
        // No idling happens before this read, so the route must start its activity while the
        // screen is being set up.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));
    }

    @Test
    public void discoveryNewsShowABadgeThatGoesWhenTheTabOpens() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        // Broadcasting receiveNewUpdate with FROM_GAME_LIVING and true to the discovery clients
        // makes the screen show the discovery dot, the same path a server push would take.
        CoreManager2.notifyClients(IDiscoveryClient.class, "receiveNewUpdate", IDiscoveryCore.MessageFrom.FROM_GAME_LIVING, true);
        UiStandIns.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discovery_redot).getVisibility());
        // Opening the discovery tab both clears the dot and shows the discovery fragment; both
        // effects are checked.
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
        // The nickname is filled from user info that arrives after the tab opens, so the test
        // waits for any text before it compares the name.
        UiStandIns.await(() -> ((android.widget.TextView) me.findViewById(R.id.text_nickname)).getText().length() > 0);
        assertEquals("Demo Listener", ((android.widget.TextView) me.findViewById(R.id.text_nickname)).getText().toString());
    }

    @Test
    public void channelHandedOverByAnotherAppOpensAndTheHomeCloses() throws Exception {
        // mainflag "gamelive" together with other_channel_from marks a hand-over from another app;
        // both channel ids must reach the started room, and the home screen finishes.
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
        // The portrait click passes the first home item as the homedata extra, so the test waits
        // until the home feed has items; the item it expects has templateId 1.
        UiStandIns.await(() -> living.pagerAdapter.homeFragment != null && !living.pagerAdapter.homeFragment.items.isEmpty());
        living.getView().findViewById(R.id.personal_portrait).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.profile.personal.MyProfileAvtivity", started.getComponent().getClassName());
        assertEquals(1, ((com.garvato.core.live.gson.HomeItem) started.getParcelableExtra("homedata")).templateId);
    }

    /** The view under root whose text is text (a menu button, a tab). */
    private static View withText(View root, String text) {
        // A depth-first search that checks a view before its children and returns the first exact
        // text match; hidden views are matched too, and it returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pullDown(View list) {
        // Every event uses the same time for downTime and eventTime; the list reacts to the
        // distance moved, not to timing.
        long now = SystemClock.uptimeMillis();
        // Each row holds an action and a y position, with the action stored as a float and cast
        // back to int below; the finger goes down at y 10, moves to 200 and then 400, and lifts at
        // 400, a 390 px drag downward at x 10.
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) touch[0], 10, touch[1], 0));
        }
    }

    @Test
    public void categoryTabsListTheirLivesAndAPullEndsItsSpinner() throws Exception {
        MainActivity activity = start(new Intent());
        LivingFragment living = living(activity);
        // Each pair is a tab title and the title of a live that the server lists under that tab.
        String[][] tabs = {{"Hot", "Night Talk"}, {"Music", "Quiet Room"}};
        for (String[] tab : tabs) {
            withText(living.tabStrip, tab[0]).performClick();
            UiStandIns.idle();
            // After the tab click, the primary fragment is the page now shown, so the list is read
            // from that page and not from the first page.
            PullToRefreshListView list = (PullToRefreshListView) living.pagerAdapter.getPrimaryFragment().getView().findViewById(R.id.lv_listview);
            UiStandIns.await(() -> withText(list, tab[1]) != null);
            assertTrue(tab[0], withText(list, tab[1]) != null);
            pullDown(list);
            // The pull must start a refresh at once, and the refresh must end when the server
            // answers; this catches a spinner that never stops.
            assertTrue(list.isRefreshing());
            UiStandIns.await(() -> !list.isRefreshing());
            assertTrue(tab[0], !list.isRefreshing());
        }
    }

    /** The category screen shows its lives and, turned, keeps one pager, not one more on each turn. */
    @Test
    public void categoryMenuOpensTalkOnItsOwnScreenWithItsLives() throws Exception {
        MainActivity activity = start(new Intent());
        LivingFragment living = living(activity);
        // The menu icon opens the category menu inside the live tab; choosing "Talk" there starts
        // OtherLiveContainerActivity instead of switching a tab.
        living.getView().findViewById(R.id.toggle_menu_icon).performClick();
        withText(living.innerMenuContainer, "Talk").performClick();
        // The menu click starts its screen after a short delay, so 300 ms of looper time is run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent open = shadowOf(activity).getNextStartedActivity();
        ActivityController<OtherLiveContainerActivity> talk = Robolectric.buildActivity(OtherLiveContainerActivity.class, open).setup();
        UiStandIns.await(() -> withText(talk.get().findViewById(R.id.pager_frame), "Night Talk") != null);
        assertTrue(withText(talk.get().findViewById(R.id.pager_frame), "Night Talk") != null);
        // The screen is turned, so it is built again from its saved state.
        talk.recreate();
        UiStandIns.idle();
        // Exactly one child must remain in pager_frame after the screen is rebuilt; a count of two
        // would mean the restored pager was kept and a new one added beside it.
        assertEquals(1, ((ViewGroup) talk.get().findViewById(R.id.pager_frame)).getChildCount());
        talk.pause().stop().destroy();
    }

    @Test
    public void subscriptionTipShowsFollowedLiveAnchorsAndOpensOne() throws Exception {
        MainActivity activity = start(new Intent());
        living(activity);
        // The panel lives in the fragment tagged SUB_SCRIPTION_FRAGMENT; tapping its tip asks for
        // the followed anchors who are live now, and the answer fills liveCount.
        View panel = activity.getSupportFragmentManager().findFragmentByTag("SUB_SCRIPTION_FRAGMENT").getView();
        panel.findViewById(R.id.tip_layout).performClick();
        TextView count = (TextView) panel.findViewById(R.id.liveCount);
        UiStandIns.await(() -> count.getText().length() > 0);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.sub_view).getVisibility());
        // One followed anchor is live in this data; tapping the first row opens that anchor's
        // channel 10001.
        assertEquals("正在直播1位", count.getText().toString());
        ListView list = (ListView) panel.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));

        // Closed, the panel no longer covers the screen.
        panel.findViewById(R.id.close_button).performClick();
        // The panel is hidden only after the close has run on the looper, so 300 ms is run before
        // sub_view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, panel.findViewById(R.id.sub_view).getVisibility());
    }

    @Test
    public void otherAccountDialogSwitchesOnTheButtonThatSaysSo() throws Exception {
        // A username and password from the other app ride along with the hand-over; because a user
        // is already logged in, the screen asks whether to switch accounts instead of logging in.
        Intent intent = new Intent().putExtra("mainflag", "gamelive").putExtra("other_channel_from", "partner")
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10002L)
                .putExtra("username", "anchor").putExtra("password", "anchor123");
        start(intent);
        // The update check sent at the start is answered later (a newer version): the question stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * com.bratevik.server.Server.LATENCY));
        AlertDialog dialog = null;
        // The last shown dialog that holds either button text is taken; if none matches, dialog
        // stays null and the assertion throws a NullPointerException.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (withText(shown.getWindow().getDecorView(), "切换账号") != null || withText(shown.getWindow().getDecorView(), "保持当前账号") != null) {
                dialog = (AlertDialog) shown;
            }
        }
        assertTrue(dialog.isShowing());
        assertEquals("保持当前账号", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("切换账号", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button logs in as the handed-over account, whose user id 200001 is awaited.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiStandIns.await(() -> CoreManager2.getAuthCore().getUserId() == 200001L);
        assertEquals(200001L, CoreManager2.getAuthCore().getUserId());
    }

    @Test
    public void anotherAppsAccountIsAskedAboutNotLoggedIntoWhenLoggedOut() throws Exception {
        // Starting logged out, the handed-over account must not be logged in silently; the same
        // question is asked first.
        UiStandIns.startLoggedOut();
        Intent intent = new Intent().putExtra("mainflag", "gamelive").putExtra("other_channel_from", "partner")
                .putExtra("username", "anchor").putExtra("password", "anchor123");
        start(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * com.bratevik.server.Server.LATENCY));
        assertTrue(!CoreManager2.getAuthCore().isLogined());
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (withText(shown.getWindow().getDecorView(), "切换账号") != null) {
                dialog = (AlertDialog) shown;
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiStandIns.await(() -> CoreManager2.getAuthCore().getUserId() == 200001L);
        assertEquals(200001L, CoreManager2.getAuthCore().getUserId());
    }

    @Test
    public void loginShowsTheFollowDotAskedForAtLogin() throws Exception {
        // As a guest, the follow dot starts hidden; it appears only after a login, which asks for
        // it, so the login is made through the auth core while the screen is showing.
        UiStandIns.startLoggedOut();
        MainActivity activity = start(new Intent());
        living(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.follow_red_dot).getVisibility());
        CoreManager2.getAuthCore().login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        UiStandIns.await(() -> activity.findViewById(R.id.follow_red_dot).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.follow_red_dot).getVisibility());
    }
}
