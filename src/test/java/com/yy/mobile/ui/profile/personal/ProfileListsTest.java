/*
 * Robolectric tests for the profile list and level screens. Each test builds an activity or shows
 * a fragment and waits with UiStandIns.await until the asynchronously loaded data is on screen. It
 * then checks adapter items, text views, a progress bar or the intent Robolectric recorded as the
 * next started activity. The helpers listOf and firstTopSid find the pull-to-refresh list under
 * either of its two layout ids and read the first data item past the list's header rows. One test
 * writes into the server's JSON data before opening its page, so the page's first load already
 * sees that value.
 */
package com.yy.mobile.ui.profile.personal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.profile.ProfileChannelInfo;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourite channels, a user's channels, liked short videos, the entertainment level, the level details. */
@RunWith(RobolectricTestRunner.class)
public class ProfileListsTest {

    /**
     * Runs before every test, so each test starts from UiStandIns.start() before it builds any
     * activity or fragment.
     */
    @Before
    public void start() throws Exception {
        UiStandIns.start();
    }

    /**
     * A ListView with header views hands out an adapter whose first positions are the headers, so
     * the first data item sits at index getHeaderViewsCount(). With one header, for example, the
     * first channel is item 1.
     */
    private static long firstTopSid(ListView list) {
        return ((ProfileChannelInfo) list.getAdapter().getItem(list.getHeaderViewsCount())).getTopSid();
    }

    /** An anchor's own channels are listed, the live one marked "直播中"; a tap opens that channel. */
    @Test
    public void channelListShowsTheUsersChannels() throws Exception {
        Intent intent = new Intent().putExtra("bundle_uid", 200001L);
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        // The adapter can be null until the list is filled, and a count equal to the header count
        // means only headers are shown. The wait ends once at least one channel row exists.
        UiStandIns.await(() -> listOf(activity).getAdapter() != null
                && listOf(activity).getAdapter().getCount() > listOf(activity).getHeaderViewsCount());
        ListView list = listOf(activity);
        int first = list.getHeaderViewsCount();
        assertEquals(10001L, firstTopSid(list));
        // The live flag is polled on its own rather than assumed to come with the first list, so
        // the row below is built only after the item is marked living.
        UiStandIns.await(() -> ((ProfileChannelInfo) list.getAdapter().getItem(first)).isLiving());
        // A null convertView makes the adapter inflate a fresh row from the item's current state,
        // so living_image reflects the flag awaited above.
        View row = list.getAdapter().getView(first, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.living_image).getVisibility());
        // The click position counts the header rows, as a real tap would. Robolectric records the
        // intent the click starts instead of opening it, and that intent is read back on the next
        // line.
        list.performItemClick(row, first, list.getAdapter().getItemId(first));
        assertEquals(10001L, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getLongExtra("channel_sid", 0));
    }

    /**
     * Tries channels_list first and falls back to listview, so one helper serves every screen in
     * this class whichever id its layout uses. If neither id is in the layout, the fallback call
     * fails with a NullPointerException.
     */
    private static ListView listOf(Activity activity) {
        com.handmark.pulltorefresh.library.PullToRefreshListView p =
                (com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.channels_list);
        return p == null ? (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                activity.findViewById(R.id.listview)).getRefreshableView() : (ListView) p.getRefreshableView();
    }

    /** My favourite channels are listed. */
    @Test
    public void favouriteChannelsAreListed() throws Exception {
        FavorChannelFragment fragment = FavorChannelFragment.newInstance();
        UiStandIns.show(fragment);
        Activity activity = fragment.getActivity();
        // Waits for at least one favourite row past the headers before the first item is read.
        UiStandIns.await(() -> listOf(activity).getAdapter().getCount() > listOf(activity).getHeaderViewsCount());
        assertEquals(10001L, firstTopSid(listOf(activity)));
    }

    /** The entertainment level page shows the rank and the hearts left of the day's quota (7 of 10 left). */
    @Test
    public void entLevelShowsTheRankAndHeartsLeft() throws Exception {
        // Seeds 7 hearts for user 50001 in the server's room2 data before the page is built, so
        // its first load already reads that value.
        com.bratevik.server.Server.get().data("room2").getAsJsonObject("hearts").addProperty("50001", 7);
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening through ActivityNavigator gives the same extras the app sends. Robolectric only
        // records the resulting intent, so the next lines build EntLevelDetailActivity from that
        // recorded intent.
        com.yy.mobile.ui.utils.ActivityNavigator.openEntLevelDetail(opener, 50001L);
        Intent intent = org.robolectric.Shadows.shadowOf(opener).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(EntLevelDetailActivity.class, intent).setup().get();
        TextView rank = (TextView) activity.findViewById(R.id.myRank);
        UiStandIns.await(() -> rank.getText().length() > 0);
        assertEquals(true, rank.getText().length() > 0);
        assertEquals("7/10", ((TextView) activity.findViewById(R.id.eleRemind)).getText().toString());
    }

    /** The growth bar shows the share of the text's total: 40 of 40 + 100 still needed is 29%. */
    @Test
    public void entLevelBarMatchesTheGrowthText() throws Exception {
        // Unlike the test above, this one builds the intent by hand and passes the user under the
        // extra "uid".
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EntLevelDetailActivity.class).putExtra("uid", 50001L);
        Activity activity = Robolectric.buildActivity(EntLevelDetailActivity.class, intent).setup().get();
        TextView text = (TextView) activity.findViewById(R.id.exp_progress_text);
        UiStandIns.await(() -> text.getText().length() > 0);
        assertEquals("40/140", text.getText().toString());
        // 40 of 140 is 28.57 percent, so the bar must show the rounded 29; cutting off the
        // fraction would give 28.
        assertEquals(29, ((android.widget.ProgressBar) activity.findViewById(R.id.exp_progress)).getProgress());
    }

    /** The level details list the growth and experience rows. */
    @Test
    public void levelDetailListsItsRows() {
        // There is no wait here: both groups are expected to have their rows as soon as setup
        // returns.
        Activity activity = Robolectric.buildActivity(LevelDetailActivity.class).setup().get();
        ViewGroup levels = (ViewGroup) activity.findViewById(R.id.levelGroup);
        ViewGroup exp = (ViewGroup) activity.findViewById(R.id.expGroup);
        assertEquals(6, levels.getChildCount());
        assertEquals(4, exp.getChildCount());
        // Child 1 is the second row of the level group; its myTitle view carries the anchor level
        // label.
        assertEquals("主播等级", ((TextView) levels.getChildAt(1).findViewById(R.id.myTitle)).getText().toString());
    }

    /** A user's liked short videos are listed; offline, the last list shown comes back from the cache. */
    @Test
    public void likedVideosAreListedAndCachedForOffline() throws Exception {
        Intent intent = new Intent().putExtra("uid", 50001L);
        FavorSongActivity activity = Robolectric.buildActivity(FavorSongActivity.class, intent).setup().get();
        // Reads the activity's own adapter field, which holds the songs without the list's header
        // rows.
        UiStandIns.await(() -> activity.adapter.getCount() > 0);
        ListView list = listOf(activity);
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Morning Rain", ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString());

        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) activity
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network info, Robolectric's ConnectivityManager reports the device as
        // offline. The second activity built below therefore has to fill its list without the
        // server.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        FavorSongActivity offline = Robolectric.buildActivity(FavorSongActivity.class, intent).setup().get();
        // The offline screen must show exactly the one song the online screen loaded. Index 0 is
        // used because this adapter has no header rows.
        assertEquals(1, offline.adapter.getCount());
        assertEquals("Morning Rain", ((com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall) offline.adapter.getItem(0)).songname);
    }
}
