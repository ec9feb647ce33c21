/*
 * Drives ChannelActivity under Robolectric through what follows once MediaEvents.streamArrives()
 * reports the anchor's stream: the mobile-data mode dialog, the audio and video switch, full
 * screen, and the noble shout with its barrage. Each test starts UiStandIns, sets the network or
 * preferences, and opens room 10001. It idles the main looper after every click or event so queued
 * callbacks have run before the asserts. The cores behind CoreManager2 live across tests, so
 * closeRooms tears down the activity, the rooms ChannelActivityTest opened, and the media core's
 * audio state after every test.
 */
package com.yy.mobile.ui.channel;

import static com.yy.mobile.ui.channel.ChannelActivityTest.idle;
import static com.yy.mobile.ui.channel.ChannelActivityTest.open;
import static com.yy.mobile.ui.channel.ChannelActivityTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.media.MediaEvents;
import com.garvato.core.media.MediaState;
import com.garvato.core.noble.NobleChannelEvent;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The room while the anchor is live (his stream arrives): the mode choice on mobile data, full screen, the noble shout and the barrage. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLiveTest {

    /** The room a test turns (it drives the activity's controller). */
    private org.robolectric.android.controller.ActivityController<ChannelActivity> room;

    /** The rooms close and the anchor's stream ends (the cores outlive a test). */
    @After
    public void closeRooms() {
        // Only the full-screen test builds its own controller, so this field is null in the other
        // tests; their rooms, opened through ChannelActivityTest.open, are closed by the next
        // line.
        if (room != null) room.pause().stop().destroy();
        new ChannelActivityTest().closeRooms();
        // Resetting the media core's audio state keeps a mode chosen in one test from reaching the
        // next test's room.
        CoreManager2.getMediaCore().resetAudioState();
    }

    /** The room on mobile data for a user who has not chosen a mode yet: the anchor's stream arrives and the mode dialog asks. */
    private static ChannelActivity askedOnMobileData() throws Exception {
        UiStandIns.start();
        // Together the two preferences give the case the helper's name describes: the dialog flag
        // is on, and the last choice on mobile data is not audio.
        com.yy.mobile.util.pref.SharedPrefs.getInstance().putBoolean("pref_channel_show_mode_select_dialog", true);
        com.yy.mobile.util.pref.SharedPrefs.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", false);
        ChannelActivity activity = open(10001, 10001);
        MediaEvents.streamArrives();
        idle();
        // Checked before any button is pressed, so callers know playback is held at Stop_Video
        // while the dialog waits.
        assertEquals(MediaState.Stop_Video, CoreManager2.getMediaCore().getMediaState());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return activity;
    }

    /**
     * Audio mode needs all three at once: the hint shown, its text exactly 音频模式, and the main
     * video container GONE rather than merely INVISIBLE.
     */
    private static void assertAudioMode(ChannelActivity activity) {
        assertTrue(video(activity).audioModeHint.isShown());
        assertEquals("音频模式", video(activity).audioModeHint.getText().toString());
        assertEquals(android.view.View.GONE, video(activity).mainVideoContainer.getVisibility());
    }

    /** Choosing audio shows the 音频模式 hint over the mic card; the next entry goes to audio without asking. */
    @Test
    public void onMobileDataChoosingAudioShowsTheAudioModeAndIsRemembered() throws Exception {
        ChannelActivity activity = askedOnMobileData();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog BUTTON_POSITIVE is the audio choice, as the assertion after it shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertAudioMode(activity);
        // Closes this room but keeps the preferences, so the second open reads the choice just
        // made.
        new ChannelActivityTest().closeRooms();
        activity = open(10001, 10001);
        MediaEvents.streamArrives();
        idle();
        // The same dialog object as before means no new alert was shown on the second entry, so
        // the stored choice was applied without asking.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == dialog);
        assertAudioMode(activity);
    }

    /** Keeping video plays the anchor's stream (stopped while the dialog asked, not ended): full screen opens, and the switch button goes to audio and back. */
    @Test
    public void onMobileDataKeepingVideoPlaysAndTheSwitchGoesToAudioAndBack() throws Exception {
        ChannelActivity activity = askedOnMobileData();
        // BUTTON_NEGATIVE keeps video; the container turning VISIBLE shows the held stream
        // resumed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ChannelVideoFragment video = video(activity);
        assertEquals(android.view.View.VISIBLE, video.mainVideoContainer.getVisibility());
        android.view.View switchButton = video.getView().findViewById(R.id.bottom_video_switch);
        // The same button toggles, so the number of clicks decides the mode: the first goes to
        // audio, the second back to video.
        switchButton.performClick();
        idle();
        assertTrue(video.audioModeHint.isShown());
        switchButton.performClick();
        idle();
        assertTrue(!video.audioModeHint.isShown() && video.mainVideoContainer.isShown());
        video.getView().findViewById(R.id.bottom_video_full_screen).performClick();
        // Only the requested orientation is checked here; moving the layout into the full-screen
        // box needs a configuration change, which the full-screen test drives.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    /** The room on Wi-Fi (no mode dialog). */
    private static void wifi() {
        // The shadowed ConnectivityManager reports a connected TYPE_WIFI network, so the room
        // takes the path without the mode dialog that askedOnMobileData relies on.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** The device turns to the orientation the room asked for. */
    private static void turn(org.robolectric.android.controller.ActivityController<ChannelActivity> room, String qualifier) {
        // setQualifiers with "+land" or "+port" changes the resource configuration, and
        // configurationChange delivers it to the activity; the identity check after the turn shows
        // the same instance handled it.
        org.robolectric.RuntimeEnvironment.setQualifiers(qualifier);
        room.configurationChange();
        idle();
    }

    /** Full screen turns the room to landscape with the video in the full-screen box, still in the channel; back returns to the room. */
    @Test
    public void fullScreenShowsTheVideoInLandscapeAndBackReturnsToTheRoom() throws Exception {
        UiStandIns.start();
        wifi();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10001L);
        // Built here rather than through open so that turn() has a controller to send
        // configuration changes to.
        room = org.robolectric.Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        idle();
        ChannelActivity activity = room.get();
        MediaEvents.streamArrives();
        idle();
        ChannelVideoFragment video = video(activity);
        video.getView().findViewById(R.id.bottom_video_full_screen).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn(room, "+land");
        assertTrue(room.get() == activity && video.isFullscreen);
        // The video root's parent must be the full-screen container, which proves the view really
        // moved rather than only the orientation changing.
        assertEquals(R.id.portrait_channel_video_full_screen_container, ((android.view.View) video.rootView.getParent()).getId());
        assertTrue(video.rootView.isShown());
        // Going to full screen must not leave the channel.
        assertEquals(com.garvato.core.channel.ChannelState.In_Channel, CoreManager2.getChannelCore().getChannelState());
        // A single ACTION_DOWN is enough to ask for portrait; turn() then applies that request.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        turn(room, "+port");
        assertTrue(!video.isFullscreen && !activity.isFinishing() && video.rootView.isShown());
        // The chat input showing again confirms the portrait room layout is back around the video.
        assertTrue(activity.findViewById(R.id.input_edit).isShown());
    }

    /** The anchor (a noble with shouts) opens his live room on Wi-Fi and shouts a line from the chat. */
    private static ChannelActivity shout(String text) throws Exception {
        // Logs in as the anchor account, which is the noble with shouts in the Server's data.
        UiStandIns.start("anchor", "anchor123");
        wifi();
        ChannelActivity activity = open(10001, 10001);
        MediaEvents.streamArrives();
        idle();
        // Typed and sent while the keyboard is up (Robolectric has none: a layout pass would close the shout mode).
        activity.findViewById(R.id.hanhua_btn).performClick();
        ((EditText) activity.findViewById(R.id.input_edit)).setText(text);
        // The send follows the text with no idle in between, so it goes out while the shout mode
        // is still on.
        activity.findViewById(R.id.tool_sendcontent).performClick();
        idle();
        return activity;
    }

    /** A noble's shout uses one of his shouts and shows in the chat. */
    @Test
    public void aNoblesShoutShowsInTheChat() throws Exception {
        shout("hi all");
        boolean shown = false;
        for (ChannelMessage message : CoreManager2.getChannelCore().getMessageList()) {
            // Only a NobleChannelEvent with exactly this text counts; a plain chat line with the
            // same words would not set shown.
            shown |= message instanceof NobleChannelEvent && "hi all".equals(message.text);
        }
        assertTrue(shown);
        // Reads the shouts left for 200001 in the Server's room2 data after the one shout was
        // used.
        assertEquals(2, com.bratevik.server.Server.get().data("room2").getAsJsonObject("noble")
                .getAsJsonObject("200001").get("shouts").getAsInt());
    }

    /** The shout also runs over the video as a barrage line with the noble's name. */
    @Test
    public void aShoutRunsOverTheVideo() throws Exception {
        ChannelVideoFragment video = video(shout("hi all"));
        // pendingBarrageCache holds the line queued for the barrage, so its content matching the
        // shout shows the shout was routed there.
        assertEquals("hi all", video.pendingBarrageCache.content);
        assertEquals(android.view.View.VISIBLE, video.barrageContainer.getVisibility());
    }
}
