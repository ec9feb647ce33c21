/*
 * Builds a PullToRefreshListView with no activity, then measures and lays it out at 480×800 so
 * touches land on real geometry. pull drives drags through dispatchTouchEvent, and refreshes
 * counts the refresh listener's calls as refreshing is started, repeated, completed and finally
 * disabled.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pull down from the top of the list calls the refresh listener, and the list refreshes until told it is done. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    /**
     * JUnit makes a new instance for each test, so the count starts at 0.
     */
    private int refreshes;

    private static boolean touch(View view, int action, float y) {
        // Down time is 0 while event time is now; every event uses x=10.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
        return view.dispatchTouchEvent(e);
    }

    /**
     * The events go down at y=10, move halfway, move the full distance, and release there: for 400
     * that is 10, 210, 410, 410.
     */
    private void pull(PullToRefreshListView list, float distance) {
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 10 + distance / 2);
        touch(list, MotionEvent.ACTION_MOVE, 10 + distance);
        touch(list, MotionEvent.ACTION_UP, 10 + distance);
    }

    @Test
    public void pullRefreshesUntilComplete() {
        PullToRefreshListView list = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) { refreshes++; }
        });
        // Without measure and layout the view would have zero size, and no drag could reach the
        // refresh threshold.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // A 40 px drag is too short to call the listener.
        pull(list, 40);
        assertEquals(0, refreshes);
        pull(list, 400);
        assertEquals(1, refreshes);
        assertTrue(list.isRefreshing());
        // While refreshing, a further pull does not call the listener again.
        pull(list, 400);
        assertEquals(1, refreshes);

        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        // With mode DISABLED, even a 400 px pull leaves the count at 1.
        list.setMode(PullToRefreshBase.Mode.DISABLED);
        pull(list, 400);
        assertEquals(1, refreshes);
    }
}
