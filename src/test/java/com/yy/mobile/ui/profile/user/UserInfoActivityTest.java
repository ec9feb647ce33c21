/*
 * Robolectric tests of another user's info page, opened by building UserInfoActivity with a
 * key_yyuid extra. Each test starts logged in, opens the page through open, and waits with
 * UiStandIns.await until the asynchronous user, follow or count answers reach the views. The
 * follow tests also check the Server's stored follow array and the cache that serves a second
 * visit. The remaining tests cover the logged-out redirect to login and the short-video row that
 * leads to RecordActivity.
 */
package com.yy.mobile.ui.profile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.profile.personal.RecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Another user's page, following that user, that user's video record page. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Runs before every test, so each one opens its page as a logged-in user.
     */
    @Before
    public void start() throws Exception {
        UiStandIns.start();
    }

    /**
     * setup() drives create, start, resume and visible, so the returned page has asked for its
     * data but has usually not received the answers yet.
     */
    private static UserInfoActivity open(long uid) {
        Intent intent = new Intent().putExtra("key_yyuid", uid);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    /** The page shows the user's nickname from the user protocol. */
    @Test
    public void showsTheOtherUsersInfo() throws Exception {
        UserInfoActivity activity = open(200001);
        TextView nick = (TextView) activity.findViewById(R.id.user_info_nick);
        UiStandIns.await(() -> "Anchor Lin".equals(nick.getText().toString()));
        assertEquals("Anchor Lin", nick.getText().toString());
    }

    /** The page shows its own user's nickname while the logged-in user's details are asked for too. */
    @Test
    public void showsTheOtherUsersInfoWhileOwnDetailsAreAskedFor() throws Exception {
        // Asks for the logged-in user's own details, then advances only LATENCY / 2, so that
        // answer is still on its way when the page for 200001 opens. Both answers then arrive
        // while the test waits, and the nickname must stay "Anchor Lin".
        CoreManager2.getUserCore().requestDetailUserInfo(CoreManager2.getAuthCore().getUserId(), false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Server.LATENCY / 2));
        UserInfoActivity activity = open(200001);
        TextView nick = (TextView) activity.findViewById(R.id.user_info_nick);
        UiStandIns.await(() -> "Anchor Lin".equals(nick.getText().toString()));
        assertEquals("Anchor Lin", nick.getText().toString());
    }

    /** The friend count adds the users that user follows (3110/215) to the anchors it subscribes to. */
    @Test
    public void friendCountAddsFollowsToSubscriptions() throws Exception {
        // For 50001 the expected "2" is the sum of the users it follows and the anchors it
        // subscribes to, as set in the Server's data.
        UserInfoActivity activity = open(50001);
        TextView count = (TextView) activity.findViewById(R.id.user_info_friend_count);
        UiStandIns.await(() -> "2".equals(count.getText().toString()));
        assertEquals("2", count.getText().toString());
    }

    /** The follow button (armed by the follow state, 3110/217) follows the user, who is then listed as followed. */
    @Test
    public void followShowsTheFollowedState() throws Exception {
        UserInfoActivity activity = open(50002);
        // The follow click listener is set only once the follow state has arrived, so clicking
        // before this wait would do nothing.
        UiStandIns.await(() -> activity.followLayout.hasOnClickListeners());
        activity.followLayout.performClick();
        UiStandIns.await(() -> "已关注".equals(activity.followText.getText().toString()));
        // The toast and the "已关注" label both come from the follow answer.
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", activity.followText.getText().toString());
        // The follower's array in the Server, keyed "50001", must now contain 50002 as a long.
        assertTrue(Server.get().data("subscribe").getAsJsonObject("attentions").getAsJsonArray("50001").contains(new JsonPrimitive(50002L)));
    }

    /** On a second visit the follow state comes from the cache while the page is created; the button follows. */
    @Test
    public void followWorksOnASecondVisit() throws Exception {
        // First visit: waiting until the button is armed fills the follow-state cache, then back
        // and a full pause, stop and destroy end that page.
        ActivityController<UserInfoActivity> first = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("key_yyuid", 50002L)).setup();
        UiStandIns.await(() -> first.get().followLayout.hasOnClickListeners());
        first.get().onBackPressed();
        first.pause().stop().destroy();
        // Second visit: there is no wait before the click, because the listener has to be set
        // during setup from the cached state.
        UserInfoActivity again = open(50002);
        again.followLayout.performClick();
        UiStandIns.await(() -> "已关注".equals(again.followText.getText().toString()));
        assertEquals("已关注", again.followText.getText().toString());
    }

    /** A logged-out user is sent to login by the follow button. */
    @Test
    public void loggedOutFollowAsksToLogIn() throws Exception {
        // Logs out and idles so the logout is complete before the page is built.
        CoreManager2.getAuthCore().logout();
        UiStandIns.idle();
        UserInfoActivity activity = open(200001);
        // Logged out, the click needs no follow state and starts the login screen; the class is
        // compared by name as a string.
        activity.followLayout.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.login.LoginActivity", opened.getComponent().getClassName());
    }

    /** The short-video entry opens the record page, which lists the videos that user liked. */
    @Test
    public void shortVideoEntryOpensTheUsersRecordPage() throws Exception {
        // Records in the Server's data that 200001 liked video 30001, before the page opens.
        com.google.gson.JsonArray liked = new com.google.gson.JsonArray();
        liked.add(30001L);
        com.bratevik.server.Server.get().data("shenqu").getAsJsonObject("favors").add("200001", liked);
        UserInfoActivity activity = open(200001);
        activity.findViewById(R.id.shenqu_row).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), opened.getComponent().getClassName());
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, opened).setup().get();
        // The pull-to-refresh widget wraps a ListView whose header views come first, so data rows
        // begin at getHeaderViewsCount().
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.favor_song_list)).getRefreshableView();
        // The adapter may still be null and may hold only headers, so the wait needs at least one
        // real row past the headers.
        UiStandIns.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Night Song", ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString());
    }
}
