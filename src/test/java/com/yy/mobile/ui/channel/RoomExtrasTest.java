/*
 * Opens ChannelActivity for rooms 10001 and 10100 under Robolectric against the Server's room
 * data, logged in through UiStandIns (as demo unless a test starts as the anchor). It checks the
 * flower, heart and noble panels, the revenue panel, and the Server's kick-out and login-elsewhere
 * events. open builds the activity controller and idles the looper so the join's answers land, and
 * tearDown destroys that controller after each test. Expected values are read from
 * Server.get().data where possible, so the checks follow the room data rather than fixed numbers.
 */
package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelState;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The room's extras for demo (3 flowers) in room 10001 (anchor 200001 on the mic, an open
 * activity panel): the flower, the noble page, the activity panels and the
 * server's kick-out and multi-login.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasTest {

    /**
     * Set by open, and by hand in the room-change test; tearDown destroys whichever room it points
     * to last.
     */
    private ActivityController<ChannelActivity> room;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    /** Each room is closed at the end, so no room of an earlier test answers the server's events. */
    @After
    public void tearDown() {
        room.pause().stop().destroy();
    }

    /**
     * The top and sub channel ids are both set to sid.
     */
    private ChannelActivity open(long sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class);
        intent.putExtra("channel_sid", sid);
        intent.putExtra("channel_ssid", sid);
        room = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        ChannelActivityTest.idle();
        return room.get();
    }

    private static WebView webView(View view) {
        // Returns the view itself if it is a WebView, otherwise the first WebView found in a
        // depth-first walk of its children. It returns null when the tree holds none, which
        // callers read as no panel.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The flower button in the chat bar sends one flower to the anchor on the mic; the count follows and the splash plays. */
    @Test
    public void aFlowerGoesToTheAnchorOnTheMic() throws Exception {
        // A first stay in a room, whose first flower sent opens the splash (the preference outlives each test's app).
        com.yy.mobile.util.pref.SharedPrefs.getInstance().putBoolean("channel_flower_splash", true);
        ChannelActivity activity = open(10001);
        View flower = activity.findViewById(R.id.private_layout);
        // A height above zero checks that the flower button was laid out, not just made visible.
        assertTrue(flower.isShown() && flower.getHeight() > 0 && flower.findViewById(R.id.flower_count) != null);
        ViewGroup splash = (ViewGroup) activity.findViewById(R.id.channel_chat_animation_container);
        flower.performClick();
        // The send's answer, then the flower info's: the splash shows for 1.6 s after it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4 * Server.LATENCY));
        // With demo's 3 flowers, sending one leaves 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.flower_count)).getText().toString());
        // While the splash plays, its first child holds an AnimationDrawable.
        assertTrue(((ImageView) splash.getChildAt(0)).getDrawable() instanceof AnimationDrawable);
    }

    /** A guest who logs in from the flower button gets his flowers; a flower and a rose then name him in the chat. */
    @Test
    public void aGuestLoggedInFromTheFlowerButtonSendsUnderHisName() throws Exception {
        // Starts with no login, so the flower button sends the guest to log in first.
        UiStandIns.startLoggedOut();
        // The device's vendor account is demo's.
        RuntimeEnvironment.getApplication().getSharedPreferences("gn_account", 0).edit().putString("as", "amigo-demo-token").commit();
        ChannelActivity activity = open(10001);
        activity.findViewById(R.id.private_layout).performClick();
        // The LoginLoadActivity is built from the Intent the flower button started, so the login
        // runs through that screen; await then polls until the auth core reports a login.
        Robolectric.buildActivity(com.yy.mobile.ui.login.LoginLoadActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        UiStandIns.await(CoreManager2.getAuthCore()::isLogined);
        ChannelActivityTest.idle();
        TextView count = (TextView) activity.findViewById(R.id.flower_count);
        // After login the guest's 3 flowers are shown; one send brings the count to 2 and puts his
        // name in the chat.
        assertEquals("3", count.getText().toString());
        activity.findViewById(R.id.private_layout).performClick();
        ChannelActivityTest.idle();
        assertEquals("2", count.getText().toString());
        assertTrue(ChannelActivityTest.texts(activity.findViewById(R.id.message_list)).contains("Demo Listener 送:"));
        // The gift tab and then send_gift send a gift; the check only needs the sender's name
        // followed by 送出 somewhere in the chat texts.
        activity.findViewById(R.id.title_gift_video).performClick();
        ChannelActivityTest.idle();
        activity.findViewById(R.id.send_gift).performClick();
        ChannelActivityTest.idle();
        String line = ChannelActivityTest.texts(activity.findViewById(R.id.message_list)).toString();
        assertTrue(line, line.contains("Demo Listener 送出"));
    }

    /** Entering, the chat shows the flowers demo holds and, once the top mic is known, the open activity's panel. */
    @Test
    public void enteringShowsTheFlowersAndTheActivityPanel() {
        ChannelActivity activity = open(10001);
        // The expected count comes from the flower start value in the Server's gift data, so the
        // test follows that data.
        String flowers = Server.get().data("gift").getAsJsonObject("flower").get("start").getAsString();
        assertEquals(flowers, ((TextView) activity.findViewById(R.id.flower_count)).getText().toString());
        WebView panel = webView(activity.findViewById(R.id.revenue_container));
        String url = Server.get().data("room2").getAsJsonObject("revenue").getAsJsonObject("10001").get("url").getAsString();
        // The panel's WebView must have loaded the url that the room2 revenue entry gives for room
        // 10001.
        assertEquals(url, shadowOf(panel).getLastLoadedUrl());
    }

    /** A noble entering a room sees his own entrance announced over it. */
    @Test
    public void aNoblesOwnEntranceIsAnnounced() throws Exception {
        UiStandIns.start("anchor", "anchor123");
        ChannelActivity activity = open(10001);
        View decor = activity.getWindow().getDecorView();
        // The entrance view is looked up on the decor view by the id Integer.MAX_VALUE, and await
        // polls until it has been added.
        UiStandIns.await(() -> decor.findViewById(Integer.MAX_VALUE) != null);
        String nick = Server.get().data("room2").getAsJsonObject("noble").getAsJsonObject("200001")
                .getAsJsonObject("extendInfo").get("nick").getAsString();
        assertEquals(nick + " 进入直播间", ((TextView) decor.findViewById(Integer.MAX_VALUE).findViewById(R.id.noble_message)).getText().toString());
    }

    /** The avatar in the chat bar opens the heart panel on the anchor on the mic; a heart sent takes one of demo's and adds intimacy. */
    @Test
    public void theChatBarsAvatarOpensTheHeartPanel() {
        // demo's details, as the home feed has fetched them before the room.
        CoreManager2.getUserCore().requestDetailUserInfo(CoreManager2.getAuthCore().getUserId(), true);
        ChannelActivity activity = open(10001);
        activity.findViewById(R.id.channel_avatar).performClick();
        ChannelActivityTest.idle();
        activity.findViewById(R.id.yz_rb_heart).performClick();
        ChannelActivityTest.idle();
        ProgressBar intimacy = (ProgressBar) activity.findViewById(R.id.intimacy_progress);
        // Progress is read before the send, so the check is relative: one heart adds exactly 1.
        int progress = intimacy.getProgress();
        activity.findViewById(R.id.send_heart_button).performClick();
        ChannelActivityTest.idle();
        int hearts = Server.get().data("room2").getAsJsonObject("hearts").get("50001").getAsInt();
        // The count shown must equal demo's (uid 50001) hearts in the Server's data after the
        // send.
        assertEquals(String.valueOf(hearts), ((TextView) activity.findViewById(R.id.heart_icon_count)).getText().toString());
        assertEquals(progress + 1, intimacy.getProgress());
    }

    /** The anchor, in his room, finds the owner's side of the sign-in: today's count of fans signed in. */
    @Test
    public void theAnchorSeesTheOwnersSideOfSignIn() throws Exception {
        UiStandIns.start("anchor", "anchor123");
        ChannelActivity activity = open(10001);
        activity.findViewById(R.id.channel_avatar).performClick();
        ChannelActivityTest.idle();
        activity.findViewById(R.id.yz_artist_sign_rl).performClick();
        ChannelActivityTest.idle();
        // The expected count is the number of entries under signToday for 200001.
        int today = Server.get().data("room2").getAsJsonObject("signToday").getAsJsonObject("200001").size();
        assertEquals(String.valueOf(today), ((TextView) activity.findViewById(R.id.sign_count)).getText().toString());
    }

    /** With nobody on the mic no flower is sent. */
    @Test
    public void withNobodyOnTheMicNoFlowerIsSent() {
        // Room 10100 has nobody on the mic in the Server's data, so the click ends in this toast
        // rather than a send.
        ChannelActivity activity = open(10100);
        activity.findViewById(R.id.private_layout).performClick();
        ChannelActivityTest.idle();
        assertEquals("当前麦上无人", ShadowToast.getTextOfLatestToast());
    }

    /** The heart panel's noble tab opens the room's noble page with the login ticket. */
    @Test
    public void theNobleTabOpensTheRoomsNoblePage() {
        ChannelActivity activity = open(10001);
        // showSendHeart(false) opens the heart panel directly instead of through the avatar.
        activity.showSendHeart(false);
        ChannelActivityTest.idle();
        activity.findViewById(R.id.yz_rb_noble).performClick();
        ChannelActivityTest.idle();
        String url = shadowOf(webView(activity.findViewById(R.id.simple_fragment_container))).getLastLoadedUrl();
        assertTrue(url, url.contains("/ents/noble/channelNobel.action?ticket=") && url.contains("&topSid=10001&subSid=10001"));
        // Excludes an empty ticket value, which would show as "ticket=&" in the url.
        assertTrue(url, !url.contains("ticket=&"));
    }

    /** When the chat learns the room's top mic (here on a mic-queue change) the open activity's panel shows. */
    @Test
    public void theOpenActivityShowsItsPanel() {
        ChannelActivity activity = open(10001);
        // Tapping the right mic button changes the mic queue, which is the moment the chat learns
        // the top mic.
        activity.findViewById(R.id.layout_right_mic).performClick();
        ChannelActivityTest.idle();
        WebView panel = webView(activity.findViewById(R.id.revenue_container));
        assertEquals("http://act.live-portal.example/revenue/panel.html", shadowOf(panel).getLastLoadedUrl());
    }

    /** Night Talk, entered after Music Hall was left, does not show Music Hall's activity panel. */
    @Test
    public void theNextRoomDoesNotShowTheLastRoomsPanel() {
        // Room 10001 does show a panel, so a missing panel later comes from the room change and
        // not from the data.
        assertTrue(webView(open(10001).findViewById(R.id.revenue_container)) != null);
        // The first room is destroyed by hand before the second is built; tearDown then destroys
        // the second one.
        room.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class);
        intent.putExtra("channel_sid", 10100L);
        intent.putExtra("channel_ssid", 10100L);
        room = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        // Its chat shows as the join is answered; the top mic, whose answer closes any panel, comes later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Server.LATENCY));
        // Checked after a single LATENCY, before the top-mic answer, so a panel carried over from
        // 10001 would still be found here.
        assertEquals(null, webView(room.get().findViewById(R.id.revenue_container)));
    }

    /** Kicked out by the server, the room says so, has left the channel and closes on OK. */
    @Test
    public void aKickOutIsToldAndClosesTheRoom() {
        ChannelActivity activity = open(10001);
        // The event carries demo's uid 50001, room 10001 and 200001 with empty data; the channel
        // state must leave In_Channel before OK is pressed.
        Server.get().event(1, 16, 50001, 10001, 200001, -1, new byte[0], 0, 0);
        ChannelActivityTest.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你已被踢出", shadowOf(dialog).getMessage().toString());
        assertNotEquals(ChannelState.In_Channel, CoreManager2.getChannelCore().getChannelState());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChannelActivityTest.idle();
        // Pressing OK finishes the activity, and isFinishing is already true without a destroy.
        assertTrue(activity.isFinishing());
    }

    /** Entering the room from another device leaves it here and closes the room on OK. */
    @Test
    public void aLoginElsewhereClosesTheRoom() {
        ChannelActivity activity = open(10001);
        // Unlike the kick-out, only the dialog text and the close on OK are checked here, not the
        // channel state.
        Server.get().event(1, 18, "elsewhere".getBytes());
        ChannelActivityTest.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你已在其他设备进入频道", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChannelActivityTest.idle();
        assertTrue(activity.isFinishing());
    }
}
