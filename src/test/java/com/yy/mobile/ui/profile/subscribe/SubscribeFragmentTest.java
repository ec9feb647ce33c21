/*
 * Robolectric tests of the profile list pages: whom a user follows, unfollowing from that list,
 * the login prompt on a logged-out own list, and the recently visited channels. Each test first
 * sets the app up with UiStandIns.start or startLoggedOut, then shows a fragment or activity. It
 * then advances the main looper so the Server's delayed answers are delivered before asserting.
 * Rows are read by asking the adapter for a new view at a position, not by reading the ListView's
 * children. Some tests also put data into the Server first, or check it afterwards, so both sides
 * of a request are covered.
 */
package com.yy.mobile.ui.profile.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.profile.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile's pages: my follow list, unfollow from it, the login prompt when logged out; recent channels. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeFragmentTest {

    /** Runs the main looper while the protocol stand-in's answers come (Server.LATENCY ms after each packet). */
    private static void idle() {
        // idleFor moves the paused main looper's clock forward by 2 * Server.LATENCY and runs
        // every task due by then, so answers scheduled within two latencies are delivered;
        // anything due later stays queued.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * Server.LATENCY));
    }

    /**
     * Builds the follow list for uid through SubscribeFragment.instance and idles once, so the
     * first answer from the Server is in the adapter before the caller reads it.
     */
    private static View show(long uid) {
        View root = UiStandIns.show(SubscribeFragment.instance(uid, 2));
        idle();
        return root;
    }

    /** The channels visited on this device, newest first, with the channel's name; the live one marked "直播中". */
    @Test
    public void recentlyVisitedChannelsAreListedNewestFirst() throws Exception {
        UiStandIns.startLoggedOut();
        // 10001 is saved twice, the last time after 10002, so newest first puts "Room 10001" in
        // row 0 and "Room 10002" in row 1.
        for (long sid : new long[]{10001, 10002, 10001}) {
            com.garvato.core.channel.ChannelInfo channel = new com.garvato.core.channel.ChannelInfo();
            channel.topSid = sid;
            channel.subSid = sid;
            channel.channelName = "Room " + sid;
            com.garvato.core.profile.ProfileCore2.getInstance().saveChannelInfo(channel);
        }
        // Shown without idling: the names are asserted straight away, while the live mark is only
        // waited for below.
        View root = UiStandIns.show(new com.yy.mobile.ui.profile.personal.LatestAccessFragment());
        ListView list = (ListView) root.findViewById(R.id.latest_access_list);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Room 10001", ((TextView) first.findViewById(R.id.name_text)).getText().toString());
        assertEquals("Room 10002", ((TextView) second.findViewById(R.id.name_text)).getText().toString());
        // The live mark arrives after the list is built, so the test polls with a freshly built
        // row until row 0's living_image is VISIBLE.
        UiStandIns.await(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.living_image).getVisibility() == View.VISIBLE);
        // Rows are built again after the wait, because views built before the live state arrived
        // still show the old visibility.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.living_image).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.living_image).getVisibility());
    }

    /**
     * Logged in, the list for 50001 holds one followed user; unfollowing removes it on the screen
     * and in the Server's data.
     */
    @Test
    public void followListShowsTheFollowedUserAndUnfollowEmptiesIt() throws Exception {
        UiStandIns.start();
        View root = show(50001);
        ListView list = (ListView) root.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Anchor Lin", ((TextView) row.findViewById(R.id.profile_name)).getText().toString());

        // The unfollow click sends a request, and idling lets its answer come back before the list
        // and empty view are checked.
        row.findViewById(R.id.unsubscribe).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.sub_empty_view).getVisibility());
        // Reads the Server's stored follow array for 50001, so the unfollow must have reached the
        // Server and not only the adapter.
        assertEquals(0, Server.get().data("subscribe").getAsJsonObject("attentions").getAsJsonArray("50001").size());
    }

    /**
     * Logged out with uid 0, the list shows its empty view with the subscribe_login_tip text
     * instead of rows.
     */
    @Test
    public void loggedOutOwnListShowsTheLoginPrompt() throws Exception {
        UiStandIns.startLoggedOut();
        View root = show(0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.sub_empty_view).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscribe_login_tip),
                ((TextView) root.findViewById(R.id.tip)).getText().toString());
    }

    /** A user's subscriptions row (UserInfoActivity, OtherSubScribeClickListener) opens SubscribeActivity, which lists whom that user follows, without unfollow buttons. */
    @Test
    public void subscriptionsRowOpensThatUsersFollowList() throws Exception {
        // Logged in, then 200001 is given a follow of 50001 in the Server's data before the page
        // asks for it.
        UiStandIns.start();
        com.google.gson.JsonArray follows = new com.google.gson.JsonArray();
        follows.add(50001);
        Server.get().data("subscribe").getAsJsonObject("attentions").add("200001", follows);
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("key_yyuid", 200001L)).setup().get();
        user.findViewById(R.id.subscribe_row).performClick();
        // getNextStartedActivity only returns the Intent the click sent; the activity is built
        // from that Intent next, so its extras are the ones the click set.
        Intent opened = shadowOf(user).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), opened.getComponent().getClassName());

        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class, opened).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The list is filled by a later answer, so the test waits for exactly one row.
        UiStandIns.await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows 50001's name from the Server's data; the unfollow button is GONE because
        // this is another user's list.
        assertEquals("Demo Listener", ((TextView) row.findViewById(R.id.profile_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.unsubscribe).getVisibility());
    }
}
