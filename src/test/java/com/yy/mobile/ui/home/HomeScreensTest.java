/*
 * Drives a HomeFragment shown through UiStandIns against the server that HttpStandIn starts once
 * for the class, and checks its feed rows, its paging and the channel opened from a cell or a
 * banner. Each test builds the fragment from a MenuInfo made by menu(), shows it, and waits until
 * its adapter holds rows. Rows are read by asking the ListView's adapter for a fresh view per
 * position rather than by reading the laid-out children, so rows off screen are counted too.
 * rowTexts turns the rows into one string that is compared exactly, and dragUp feeds touch events
 * that bring the list's end into view.
 */
package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.live.gson.MenuInfo;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.widget.BannerGallery;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The home feed on the live.json stand-in: its banner and named sections, paging to the last page
 * and channel entry. The category pages are driven from the home screen in
 * MainActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class HomeScreensTest {

    /**
     * Runs once for the whole class, before the per-test setUp.
     */
    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each fragment below is built on whatever state
        // UiStandIns.start sets.
        UiStandIns.start();
    }

    /**
     * Builds a bare menu entry. The tests pass id -1 with empty data codes, and
     * HomeFragment.newInstance takes it with 0 as its second argument.
     */
    private static MenuInfo menu(int id, String name, String dataCode, String subDataCode) {
        MenuInfo info = new MenuInfo();
        info.id = id;
        info.tabName = name;
        info.dataCode = dataCode;
        info.subDataCode = subDataCode;
        // The list is empty rather than null: the menu has no sub tabs.
        info.subTabs = new ArrayList<MenuInfo>();
        return info;
    }

    /** The text of each section name and channel shown in the list's rows. */
    private static String rowTexts(ListView list) {
        // Holds one entry per shown text, each ending in ';'. A section name followed by its two
        // cells gives, for example, "Hot now;Songs every night;Night Talk;".
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build a new row, so every
            // position is read whether or not it is laid out.
            View row = list.getAdapter().getView(i, null, list);
            // The order of the three ids fixes the order in the result: a row's section name comes
            // first, then its left cell, then its right cell.
            for (int id : new int[]{R.id.live_section_name, R.id.live_cell_left, R.id.live_cell_right}) {
                View view = row.findViewById(id);
                // Hidden or absent views add nothing, so a row without a section name contributes
                // only its cells.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    // A view that is not itself a TextView must hold a live_name TextView inside
                    // it; otherwise the cast or getText fails.
                    texts.append(((TextView) (view instanceof TextView ? view : view.findViewById(R.id.live_name))).getText()).append(';');
                }
            }
        }
        return texts.toString();
    }

    /** A finger drags the list up by 100 px, slowly, and lets go. */
    private static void dragUp(View list) {
        // All four events share this down time; only their event times differ.
        long t = SystemClock.uptimeMillis();
        // Each pair is {action, y}. The finger goes down at y 300, moves to 250 and then 200, and
        // lifts at 200: a rise of 100 px at x 50.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}};
        for (int i = 0; i < moves.length; i++) {
            // The event times are t, t+1000, t+2000 and t+3000 ms, so the gesture takes three
            // seconds and reads as a slow drag rather than a fling.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, moves[i][0], 50, moves[i][1], 0));
        }
    }

    @Test
    public void homeFeedShowsSectionsByNameLoadsToTheLastPageAndOpensAChannel() throws Exception {
        // Id -1 with empty codes selects the home feed, which has a banner, rather than a category
        // page.
        HomeFragment home = HomeFragment.newInstance(menu(-1, "Hot", "", ""), 0);
        View root = UiStandIns.show(home);
        // The adapter is checked for null first because it may not exist yet when the fragment is
        // first shown.
        UiStandIns.await(() -> home.adapter != null && home.adapter.getCount() > 0);
        // Rows are read from the inner ListView, while the touches in dragUp go to the refreshable
        // wrapper around it.
        ListView list = home.listView.getRefreshableView();
        // Row 0 has view type 0; it is the row that holds the banner gallery read in the banner
        // test.
        assertEquals(0, home.adapter.getItemViewType(0));
        // The first page holds exactly one section and its two channels, in this order.
        assertEquals("Hot now;Songs every night;Night Talk;", rowTexts(list));

        // The end of the list came into view: page 2 is appended, and it is the last one.
        dragUp(home.listView);
        // The flag is set only once a page is known to be the last one, so the wait ends after
        // page 2 has arrived.
        UiStandIns.await(() -> home.lastPage);
        // Page 2's section and channels are appended after page 1's, and page 1's stay in place.
        assertEquals("Hot now;Songs every night;Night Talk;Music rooms;Quiet Room;Dance Floor;", rowTexts(list));
        // At the end of the last page no "loading" stays under the list.
        dragUp(home.listView);
        UiStandIns.idle();
        ViewGroup status = (ViewGroup) root.findViewById(R.id.status_layout);
        // Either no status view was added at all, or the one that was added is gone.
        assertTrue(status.getChildCount() == 0 || status.getChildAt(0).getVisibility() == View.GONE);

        // Clicking the right cell of a freshly built view of row 1 must start the channel behind
        // that cell.
        list.getAdapter().getView(1, null, list).findViewById(R.id.live_cell_right).performClick();
        // getNextStartedActivity removes the intent it returns; if nothing was started it returns
        // null, and the next line then fails.
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10100L, started.getLongExtra("channel_sid", 0));
    }

    /** A tap on the second banner opens its channel. */
    @Test
    public void theSecondBannerOpensItsChannel() throws Exception {
        HomeFragment home = HomeFragment.newInstance(menu(-1, "Hot", "", ""), 0);
        UiStandIns.show(home);
        UiStandIns.await(() -> home.adapter != null && home.adapter.getCount() > 0);
        ListView list = home.listView.getRefreshableView();
        // The gallery is taken from a new view of row 0, the banner row.
        BannerGallery banners = (BannerGallery) list.getAdapter().getView(0, null, list).findViewById(R.id.home_banner_panel);
        // Position 1 is the second banner, because positions start at 0; no item view is passed.
        banners.performItemClick(null, 1, 1);
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10100L, started.getLongExtra("channel_sid", 0));
    }
}
