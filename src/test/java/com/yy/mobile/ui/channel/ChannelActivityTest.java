package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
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

import java.util.ArrayList;
import java.util.List;

/** The live room through ChannelActivity on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    private static final List<ActivityController<ChannelActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    /** Rooms opened by a test are closed after it (leaving the channel), as the user's back key does. */
    @After
    public void closeRooms() {
        for (ActivityController<ChannelActivity> controller : opened) controller.pause().stop().destroy();
        opened.clear();
        idle();
    }

    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    static ChannelActivity open(long sid, long ssid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class);
        intent.putExtra("channel_sid", sid);
        intent.putExtra("channel_ssid", ssid);
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A room opened with its ids joins it and shows the video area and the tabs. */
    @Test
    public void openingARoomJoinsItAndShowsItsTabs() {
        ChannelActivity activity = open(10001, 10001);
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertEquals(ChannelState.In_Channel, CoreManager2.getChannelCore().getChannelState());
        assertTrue(shown.toString(), shown.contains("公屏"));
    }

    /** A guest gets the room's ent answers, as a logged-in user does: the anchor on the mic by name, and the ranking. */
    @Test
    public void aGuestSeesTheAnchorsNameAndTheRanking() throws Exception {
        UiStandIns.startLoggedOut();
        ChannelActivity activity = open(10001, 10001);
        assertEquals("Anchor Lin", ((TextView) activity.findViewById(com.duowan.mobile.jlmusic.R.id.subtitle_text_view)).getText().toString());
        assertTrue(texts(activity.findViewById(com.duowan.mobile.jlmusic.R.id.my_richest_list)).contains("Rich Fan"));
    }

    static android.support.v4.app.Fragment channelFragment(ChannelActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("channel_fragment_tag");
    }

    static ChannelVideoFragment video(ChannelActivity activity) {
        return (ChannelVideoFragment) ((ChannelFragment) channelFragment(activity)).getChildFragmentManager()
                .findFragmentById(com.duowan.mobile.jlmusic.R.id.channel_video);
    }

    static void clickMenu(ChannelActivity activity, int row) {
        video(activity).getView().findViewById(com.duowan.mobile.jlmusic.R.id.set_bt).performClick();
        idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(row).performClick();
        idle();
    }

    /** With no stream from the media engine the video boxes go and the anchor's mic card shows. */
    @Test
    public void withoutAStreamTheMicCardShowsInPlaceOfTheVideo() {
        ChannelActivity activity = open(10001, 10001);
        View root = video(activity).getView();
        assertEquals(View.GONE, root.findViewById(com.duowan.mobile.jlmusic.R.id.video_main_container).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(com.duowan.mobile.jlmusic.R.id.no_network_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(com.duowan.mobile.jlmusic.R.id.mic_card_image).getVisibility());
    }

    /** A line typed and sent comes back from the server into the chat list. */
    @Test
    public void aSentChatLineShowsInTheChat() {
        ChannelActivity activity = open(10001, 10001);
        View chat = activity.findViewById(com.duowan.mobile.jlmusic.R.id.message_list).getRootView();
        ((android.widget.EditText) activity.findViewById(com.duowan.mobile.jlmusic.R.id.input_edit)).setText("hello room");
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.tool_sendcontent).performClick();
        idle();
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(com.duowan.mobile.jlmusic.R.id.message_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(lines.toString(), lines.contains("hello room"));
    }

    /** The room menu's first row toggles the room's favourite state (demo has it as a favourite). */
    @Test
    public void theMenuTogglesTheFavourite() {
        ChannelActivity activity = open(10001, 10001);
        assertTrue(video(activity).isFavor);
        clickMenu(activity, 0);
        assertTrue(!video(activity).isFavor);
        clickMenu(activity, 0);
        assertTrue(video(activity).isFavor);
    }

    /** The menu's mute row silences the music stream. */
    @Test
    public void theMenuMutesTheRoom() {
        ChannelActivity activity = open(10001, 10001);
        android.media.AudioManager audio = (android.media.AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0);
        clickMenu(activity, 1);
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    /** The online tab lists the room's users and the mic queue; grabbing the mic joins the queue. */
    @Test
    public void theOnlineTabListsUsersAndGrabbingTheMicJoinsTheQueue() {
        ChannelActivity activity = open(10001, 10001);
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Demo Listener") && shown.contains("麦序（1人）"));
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.layout_right_mic).performClick();
        idle();
        int uid = (int) CoreManager2.getAuthCore().getUserId();
        assertTrue(CoreManager2.getChannelCore().getCurrentMicQueue().contains(uid));
    }

    /** Following the anchor from the room stores the follow, and the room shows it and the anchor's fans count one up. */
    @Test
    public void followingTheAnchorStoresIt() {
        // Here demo does not follow the anchor yet.
        com.bratevik.server.Server.get().data("subscribe").getAsJsonObject("subscriptions").add("50001", new com.google.gson.JsonArray());
        ChannelActivity activity = open(10001, 10001);
        TextView fans = (TextView) activity.findViewById(com.duowan.mobile.jlmusic.R.id.fans_count);
        int before = Integer.parseInt(fans.getText().toString());
        View follow = activity.findViewById(com.duowan.mobile.jlmusic.R.id.channelSubscribeBtn);
        assertTrue(follow.isShown() && follow.isEnabled());
        follow.performClick();
        idle();
        assertTrue(CoreManager2.getCore(com.garvato.core.subscribe.SubscribeService.class)
                .getQuerySubscribeResultHashMap(CoreManager2.getChannelCore().getCurrentTopMicId()));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("已关注"));
        assertEquals(String.valueOf(before + 1), fans.getText().toString());
    }

    /** Entering a room shows that demo follows the anchor on the mic, and the anchor's fans count. */
    @Test
    public void enteringShowsTheFollowStateAndTheFansCount() {
        ChannelActivity activity = open(10001, 10001);
        com.google.gson.JsonObject subscriptions = com.bratevik.server.Server.get().data("subscribe").getAsJsonObject("subscriptions");
        int fans = 0;
        for (String fan : subscriptions.keySet()) {
            fans += subscriptions.getAsJsonArray(fan).contains(new com.google.gson.JsonPrimitive(200001)) ? 1 : 0;
        }
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("已关注") && shown.contains(String.valueOf(fans)));
        assertEquals(View.GONE, activity.findViewById(com.duowan.mobile.jlmusic.R.id.channelSubscribeBtn).getVisibility());
    }

    /** A tap on a user's row in the online list opens its menu; 私聊 opens the private chat with him, where a sent line shows. */
    @Test
    public void aUsersRowOpensItsMenuAndItsPrivateChat() {
        ChannelActivity activity = open(10001, 10001);
        View online = activity.findViewById(com.duowan.mobile.jlmusic.R.id.audience_list);
        find(online, "Anchor Lin").performClick();
        idle();
        View chat = shown(online, "私聊");
        assertTrue(chat != null && shown(online, "关注") != null && shown(online, "个人主页") != null);
        chat.performClick();
        idle();
        ((android.widget.EditText) activity.findViewById(com.duowan.mobile.jlmusic.R.id.footer_edittext)).setText("hi anchor");
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.footer_send_button).performClick();
        idle();
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(com.duowan.mobile.jlmusic.R.id.chat_message_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(lines.toString(), lines.contains("我对Anchor Lin说:") && lines.contains("hi anchor"));
    }

    /** A guest opens the anchor's page from his row's 个人主页: its tabs; Photos lists the albums and a photo opens; 关注 asks for a login. */
    @Test
    public void aGuestOpensTheAnchorsPageFromTheOnlineList() throws Exception {
        // A guest's app has had no login since its start, so no anchor tabs from one (setUp's login
        // answers are let in first).
        idle();
        CoreManager2.getCore(com.garvato.core.artist.ArtistCore.class).getAnchorTabList().clear();
        UiStandIns.startLoggedOut();
        ChannelActivity activity = open(10001, 10001);
        find(activity.getWindow().getDecorView(), "在线").performClick();
        View online = activity.findViewById(com.duowan.mobile.jlmusic.R.id.audience_list);
        find(online, "Anchor Lin").performClick();
        idle();
        shown(online, "个人主页").performClick();
        idle();
        android.app.Activity page = Robolectric.buildActivity(com.yy.mobile.ui.profile.anchor.NewAnchorInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(java.util.Arrays.asList("Videos", "Info", "Photos"), texts(page.findViewById(com.duowan.mobile.jlmusic.R.id.tabs)));
        ((ViewGroup) ((ViewGroup) page.findViewById(com.duowan.mobile.jlmusic.R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        View albums = page.findViewById(com.duowan.mobile.jlmusic.R.id.gallery_list);
        UiStandIns.await(() -> texts(albums).contains("Travels"));
        assertTrue(texts(albums).toString(), texts(albums).contains("On stage"));
        ((ViewGroup) albums.findViewById(com.duowan.mobile.jlmusic.R.id.anchor_gallery_main_item_preview)).getChildAt(0).performClick();
        assertEquals("com.yy.mobile.ui.gallery.GalleryAnchorDetailActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(com.duowan.mobile.jlmusic.R.id.subscribe_button).performClick();
        assertEquals("com.yy.mobile.ui.login.LoginLoadActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown view with this text (its hidden copies in other rows skipped). */
    static View shown(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View dialogView() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    static void clickDialogItem(String text) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Joining a room that doesn't exist shows the join error in a dialog. */
    @Test
    public void aJoinErrorShowsItsDialog() {
        open(99999, 0);
        List<String> shown = texts(dialogView());
        assertTrue(shown.toString(), shown.contains(RuntimeEnvironment.getApplication().getString(com.duowan.mobile.jlmusic.R.string.join_common_error)));
    }

    /** In this room a guest (demo has no role in it) may not send links; the line is refused with its toast and not sent. */
    @Test
    public void aGuestsLinkIsRefused() {
        ChannelActivity activity = open(10001, 10001);
        int before = CoreManager2.getChannelCore().getMessageList().size();
        ((android.widget.EditText) activity.findViewById(com.duowan.mobile.jlmusic.R.id.input_edit)).setText("see http://www.example.com/a");
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.tool_sendcontent).performClick();
        idle();
        assertEquals(activity.getString(2131231880), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, CoreManager2.getChannelCore().getMessageList().size());
    }

    /** The menu's report row offers the report types; picking one reports the room. */
    @Test
    public void theMenuReportsTheRoom() {
        ChannelActivity activity = open(10001, 10001);
        clickMenu(activity, 3);
        clickDialogItem("低俗擦边");
        assertEquals("举报成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The menu's sub-channel row opens the sub-channel list for a result. */
    @Test
    public void theMenuOpensTheSubChannelList() {
        ChannelActivity activity = open(10001, 10001);
        clickMenu(activity, 5);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SubChannelListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The menu's share row shares the room link, with the anchor's first two works, to the picked platform. */
    @Test
    public void theMenuSharesTheRoom() {
        ChannelActivity activity = open(10001, 10001);
        clickMenu(activity, 2);
        clickDialogItem(activity.getString(com.duowan.mobile.jlmusic.R.string.str_share_channel));
        clickDialogItem(cn.sharesdk.wechat.friends.Wechat.NAME);
        java.util.Map<String, Object> shared = cn.sharesdk.framework.ShareSDK.shared.get(cn.sharesdk.framework.ShareSDK.shared.size() - 1);
        assertTrue(shared.toString(), String.valueOf(shared.get("url")).contains("200001"));
        assertTrue(shared.toString(), String.valueOf(shared.get("text")).contains("<<"));
    }

    /** A vendor account with no phone is refused the chat and sent to the phone-bind page with the room's ids. */
    @Test
    public void aVendorAccountWithoutAPhoneIsSentToBindOne() throws Exception {
        IAuthCore auth = CoreManager2.getAuthCore();
        auth.thirdPartyLogin("amigo-room-token", IAuthCore.ThirdType.AMIGO);
        UiStandIns.await(() -> auth.isLogined() && auth.getMiAccountInfo() != null);
        ChannelActivity activity = open(10001, 10001);
        ((android.widget.EditText) activity.findViewById(com.duowan.mobile.jlmusic.R.id.input_edit)).setText("hello");
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.tool_sendcontent).performClick();
        idle();
        assertEquals(activity.getString(com.duowan.mobile.jlmusic.R.string.channel_message_guest_can_not_send),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(page.getStringExtra("yyweburl"), page.getStringExtra("yyweburl").contains("thirdPhoneBind.do"));
        assertEquals(10001, page.getLongExtra("channel_sid", -1));
    }

    /** A guest's line longer than the room's guest limit is refused by the server, the toast naming the limit from ChannelInfo. */
    @Test
    public void aGuestsTooLongLineIsRefusedWithTheRoomsLimit() {
        ChannelActivity activity = open(10001, 10001);
        int before = CoreManager2.getChannelCore().getMessageList().size();
        ((android.widget.EditText) activity.findViewById(com.duowan.mobile.jlmusic.R.id.input_edit)).setText(new String(new char[41]).replace('\0', 'a'));
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.tool_sendcontent).performClick();
        idle();
        assertEquals(activity.getString(com.duowan.mobile.jlmusic.R.string.channel_message_send_msg_limit_new, 40),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, CoreManager2.getChannelCore().getMessageList().size());
    }

    /** In a free-mode room the chat's mic button opens the user's mic, and a second tap closes it, saying so. */
    @Test
    public void theMicButtonOpensAndClosesTheMic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ChannelActivity activity = open(10100, 10100);
        View mic = activity.findViewById(com.duowan.mobile.jlmusic.R.id.free_mode_microphone);
        mic.performClick();
        idle();
        assertTrue(CoreManager2.getChannelCore().isOpenMic());
        assertEquals(activity.getString(2131231885), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        mic.performClick();
        idle();
        assertTrue(!CoreManager2.getChannelCore().isOpenMic());
        assertEquals("麦克风已关闭", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Switching the chat's super-chat indicator on shows its open text. */
    @Test
    public void theSuperChatIndicatorShowsItsState() {
        ChannelActivity activity = open(10001, 10001);
        for (android.support.v4.app.Fragment f : channelFragment(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) ((ChatFragment) f).setSupperChatOpenedView(true);
        }
        assertEquals("超级发言已开", ((TextView) activity.findViewById(com.duowan.mobile.jlmusic.R.id.channel_supper_chat_text)).getText().toString());
    }
}
