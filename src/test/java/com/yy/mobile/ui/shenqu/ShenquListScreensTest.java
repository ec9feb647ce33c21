/*
 * Checks the short-video list activities through Robolectric. open builds an Intent from key/value
 * extras, starts the activity and runs pending work. rows then checks the loading status, waits
 * until the pull-to-refresh list's adapter holds more items than its header and footer views, and
 * returns the difference. Some tests edit a work's server record through work() before opening, to
 * shape what a row shows. touch sends a press and release and reads the next started activity,
 * which touchingTheFirstRowOpensItsWork compares against the first data item.
 */
package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

/**
 * The short-video list pages opened by Intent on the shenqu stand-in: each shows its
 * loading view, then the works its query selects from the server's data; a touch on a row opens the work.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquListScreensTest {
    /**
     * Set by open and read by status, so a test must call open (directly or through rows) before
     * any status check.
     */
    private Activity page;
    /**
     * Set only in rows, so touchingTheFirstRowOpensItsWork(list) works only after a rows call in
     * the same test.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    /**
     * The listId must name a PullToRefreshListView in the page. The loading check runs right after
     * open's idle, so it fails if the answer has already arrived by then.
     */
    private <T extends Activity> int rows(Class<T> type, int listId, String... extras) throws Exception {
        open(type, extras);
        // Until the server's answer comes, the page shows that it loads.
        assertEquals("加载中…", status());
        list = (ListView) ((PullToRefreshListView) page.findViewById(listId)).getRefreshableView();
        // This waits for at least one data row, so a query that yields no works never satisfies
        // it; the no-data test calls open directly for that reason.
        UiStandIns.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > headers(list));
        // The adapter count includes header and footer views: with 4 items, one header and one
        // footer, this returns 2.
        return list.getAdapter().getCount() - headers(list);
    }

    private void open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // The extras are read as key/value pairs, and a trailing key with no value is dropped:
        // ("tagId", "10014", "tagName") puts only tagId.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume before the looper is idled.
        page = Robolectric.buildActivity(type, intent).setup().get();
        UiStandIns.idle();
    }

    /** The text of the page's status view (loading, no data, reload), "" when none shows. */
    private String status() {
        // If the page has no layout_status view, findViewById gives null, no instanceof test
        // matches, and the result is "".
        StringBuilder text = new StringBuilder();
        texts(page.findViewById(R.id.layout_status), text);
        return text.toString();
    }

    /**
     * Walks the tree depth-first and joins the texts of every shown TextView, so two visible texts
     * come back concatenated. isShown also requires every ancestor to be visible.
     */
    private static void texts(View view, StringBuilder text) {
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** A finger's press and release on the row; returns the activity it started. */
    static Intent touch(View row) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the release comes 80 ms later, well under the
        // long-press timeout, so the pair counts as a tap at (10, 10) inside the row.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 10, 10, 0));
        // This returns null when the touch started nothing, and callers then fail when they read
        // the component.
        return shadowOf((Activity) row.getContext()).getNextStartedActivity();
    }

    /** A touch on the first row of the list opens that row's work in the player. */
    static void touchingTheFirstRowOpensItsWork(ListView list) throws Exception {
        // rows only waits for adapter data, while child views appear once the list lays out. The
        // header offset assumes the list is still scrolled to its top.
        UiStandIns.await(() -> list.getChildCount() > list.getHeaderViewsCount());
        Intent player = touch(list.getChildAt(list.getHeaderViewsCount()));
        assertEquals(ShenquDisplayActivity.class.getName(), player.getComponent().getClassName());
        // The item at the header offset is the first data item; its resId must match the started
        // Intent's extra, which reads 0 when absent.
        assertEquals(((ShenquDetailMarshall) list.getItemAtPosition(list.getHeaderViewsCount())).resId.longValue(),
                player.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
    }

    private static int headers(ListView list) {
        return list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    @Test
    public void worksRankingOfATag() throws Exception {
        // Tag 10014 holds two works; the page has no title row below 100 lines.
        assertEquals(2, rows(WorksShenquActivity.class, R.id.works_list, "tagId", "10014", "tagName", "Covers"));
    }

    @Test
    public void tagPage() throws Exception {
        assertEquals(1, rows(ShenquTagActivity.class, R.id.content_view, "tagId", "10015", "tagName", "Duets"));
        touchingTheFirstRowOpensItsWork(list);
    }

    @Test
    public void aTagPageShowsCountsOfTenThousandsWithTheirDecimal() throws Exception {
        // 21000 plays and 11000 shares show as 2.1万 and 1.1万, not 2万 and 1万.
        work(30003).addProperty("watch", 21000);
        // These edits are made before the page opens, so the page's first query is meant to return
        // the changed counts.
        work(30003).addProperty("share", 11000);
        assertEquals(1, rows(ShenquTagActivity.class, R.id.content_view, "tagId", "10015", "tagName", "Duets"));
        // The row views are laid out after the adapter fills, so this waits again before reading a
        // child.
        UiStandIns.await(() -> list.getChildCount() > list.getHeaderViewsCount());
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("播放：2.1万", ((TextView) row.findViewById(R.id.tv_vote_count)).getText().toString());
        assertEquals("1.1万", ((TextView) row.findViewById(R.id.tv_share_count)).getText().toString());
    }

    @Test
    public void unrankedWorksShowInTheirTagsRanking() throws Exception {
        // Works without a rank come with empty rank strings; their rows are drawn all the same.
        work(30001).addProperty("rank", "");
        work(30002).addProperty("rank", "");
        assertEquals(2, rows(WorksShenquActivity.class, R.id.works_list, "tagId", "10014", "tagName", "Covers"));
        UiStandIns.await(() -> list.getChildCount() > list.getHeaderViewsCount());
        assertTrue(list.getChildCount() > list.getHeaderViewsCount());
    }

    /** The server's data of the work resId. */
    private static com.google.gson.JsonObject work(long resId) {
        // Scans the "works" array of the "shenqu" data by resId; a missing id throws
        // AssertionError and fails the test.
        for (com.google.gson.JsonElement w : com.bratevik.server.Server.get().data("shenqu").getAsJsonArray("works")) {
            if (w.getAsJsonObject().get("resId").getAsLong() == resId) {
                return w.getAsJsonObject();
            }
        }
        throw new AssertionError("no work " + resId);
    }

    @Test
    public void anUnknownTagShowsTheNoDataView() throws Exception {
        // Uses open rather than rows, because rows waits for a data row that an unknown tag never
        // yields.
        open(ShenquTagActivity.class, "tagId", "99999", "tagName", "None");
        // The wait is followed by an assert so that a timeout still reports the status text
        // actually shown.
        UiStandIns.await(() -> status().equals("暂无数据"));
        assertEquals("暂无数据", status());
    }

    @Test
    public void todaysVideos() throws Exception {
        assertEquals(4, rows(ShenquTodayActivity.class, R.id.content_view));
        touchingTheFirstRowOpensItsWork(list);
    }

    @Test
    public void eventWorks() throws Exception {
        assertEquals(2, rows(ShenquActActivity.class, R.id.content_view, "requestKey", "10014", "title", "Event"));
        touchingTheFirstRowOpensItsWork(list);
    }

    @Test
    public void showTimeWithVotes() throws Exception {
        // This page is selected by a "query" extra rather than "tagId".
        assertEquals(2, rows(ShenquShowTimeTabActivity.class, R.id.content_view, "query", "10014", "title", "Show"));
        // A pull from the top of the list asks again and ends with the answer.
        PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.content_view);
        long now = SystemClock.uptimeMillis();
        // The press at y=10 is followed by moves to 300 and 600 and a release there, a 590 px drag
        // downward from the list's top.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 600, 0));
        // Refreshing must be on right after the release, and it ends only once the new answer
        // comes.
        assertTrue(pull.isRefreshing());
        UiStandIns.await(() -> !pull.isRefreshing());
        assertTrue(!pull.isRefreshing());
    }
}
