package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

/**
 * The short-video list pages opened by Intent (jobs E7-E11) on the shenqu stand-in: each shows the
 * works its query selects from the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquListScreensTest {

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    private static <T extends Activity> int rows(Class<T> type, int listId, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ListView list = (ListView) ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        UiStandIns.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > headers(list));
        return list.getAdapter().getCount() - headers(list);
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
    }

    @Test
    public void todaysVideos() throws Exception {
        assertEquals(4, rows(ShenquTodayActivity.class, R.id.content_view));
    }

    @Test
    public void eventWorks() throws Exception {
        assertEquals(2, rows(ShenquActActivity.class, R.id.content_view, "requestKey", "10014", "title", "Event"));
    }

    @Test
    public void showTimeWithVotes() throws Exception {
        assertEquals(2, rows(ShenquShowTimeTabActivity.class, R.id.content_view, "query", "10014", "title", "Show"));
    }
}
