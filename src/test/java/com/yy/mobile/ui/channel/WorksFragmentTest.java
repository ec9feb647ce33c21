/*
 * Checks the room's works tab. Both tests join room 10001, wait until 200001 is on the mic, then
 * show a WorksFragment and mark it visible. An adapter count of 7 means both lists have loaded.
 * The first test reads one works row and one chart row, then clicks a works cover and checks that
 * ShenquDisplayActivity is started for song 30001. The second test edits the server's "shenqu"
 * works before joining, so the later load reads a share count of 11000. It checks that the count
 * is shown in its short form.
 */
package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a room, the works tab lists the top-mic anchor's songs, then a sample of the chart; a song opens its page. */
@RunWith(RobolectricTestRunner.class)
public class WorksFragmentTest {

    @Test
    public void theAnchorsWorksAndTheChartSampleShowAndASongOpens() throws Exception {
        UiStandIns.start();
        CoreManager2.getChannelCore().joinChannel(10001, 10001, "");
        // The fragment is only created after the top-mic id is known, because the works it lists
        // belong to that anchor.
        UiStandIns.await(() -> CoreManager2.getChannelCore().getCurrentTopMicId() == 200001);

        WorksFragment fragment = WorksFragment.newInstance();
        UiStandIns.show(fragment);
        // The hint is set after the fragment is attached, as a pager does when a tab becomes
        // current. The wait below needs the load that follows.
        fragment.setUserVisibleHint(true);
        // works title + the anchor's 2 songs, chart title + the 3 songs of board 10003
        UiStandIns.await(() -> fragment.songAdapter.getCount() == 7);

        assertEquals(7, fragment.songAdapter.getCount());
        // Adapter positions: 0 is the works title, 1 and 2 are the anchor's songs, 3 is the chart
        // title, and 4 to 6 are the chart songs. So position 1 is the first works song and
        // position 4 is the first chart song.
        View works = fragment.songAdapter.getView(1, null, fragment.refreshListView.getRefreshableView());
        assertEquals("Night Song", ((TextView) works.findViewById(R.id.tv_works_song_name)).getText().toString());
        View chart = fragment.songAdapter.getView(4, null, fragment.refreshListView.getRefreshableView());
        assertEquals(View.VISIBLE, chart.findViewById(R.id.tv_shenqu_song_name).getVisibility());

        works.findViewById(R.id.iv_works_item_cover).performClick();
        // getNextStartedActivity removes and returns the intent the cover click started.
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.shenqu.ShenquDisplayActivity", opened.getComponent().getClassName());
        assertEquals(30001L, opened.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
    }

    /** A song shared 11000 times shows "1.1万" shares. */
    @Test
    public void aShareCountOfElevenThousandShowsAsOnePointOneWan() throws Exception {
        UiStandIns.start();
        // This changes the live JSON held by Server.get(). Song 30001 gets share 11000 before the
        // room is joined, so the load reads the new value.
        for (com.google.gson.JsonElement w : com.bratevik.server.Server.get().data("shenqu").getAsJsonArray("works")) {
            if (w.getAsJsonObject().get("resId").getAsLong() == 30001) {
                w.getAsJsonObject().addProperty("share", 11000);
            }
        }
        CoreManager2.getChannelCore().joinChannel(10001, 10001, "");
        UiStandIns.await(() -> CoreManager2.getChannelCore().getCurrentTopMicId() == 200001);

        WorksFragment fragment = WorksFragment.newInstance();
        UiStandIns.show(fragment);
        fragment.setUserVisibleHint(true);
        UiStandIns.await(() -> fragment.songAdapter.getCount() == 7);

        View works = fragment.songAdapter.getView(1, null, fragment.refreshListView.getRefreshableView());
        assertEquals("Night Song", ((TextView) works.findViewById(R.id.tv_works_song_name)).getText().toString());
        // 11000 / 10000 = 1.1, so the count is shown as "1.1万".
        assertEquals("1.1万", ((TextView) works.findViewById(R.id.tv_order_count)).getText().toString());
    }
}
