/*
 * Exercises the tab pager of ShenquFragment inside ShenquMainActivity. setUp builds the screen and
 * waits for the adapter that the server's tab list creates, then waits for the screen's automatic
 * move to tab 3; closeScreen tears the screen down after each test. Tests change tabs with
 * pager.setCurrentItem or a tab click, wait with UiStandIns.await on the pager's primary fragment
 * and its adapter, then tap rows and read the intent started from the fragment's activity. Helpers
 * count drawn rows, find work rows and hour buttons, read status text and collect the rank list's
 * work ids. Server data and the cores stay alive between tests, so the screens and clients a test
 * registers are closed or unregistered before it ends.
 */
package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The short-video tabs on the shenqu stand-in: the tab list comes from the server, and
 * the first tab (hot) shows its works; the title bar's publish button and the hot tab's hour
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquFragmentTest {
    /**
     * Kept so closeScreen can destroy the screen; tests that open another screen store it here so
     * it is destroyed too.
     */
    private ActivityController<ShenquMainActivity> screen;
    private ShenquFragment fragment;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        // setup runs create, start and resume; pagerAdapter stays null until the tab list's answer
        // arrives.
        screen = Robolectric.buildActivity(ShenquMainActivity.class).setup();
        fragment = screen.get().getShenquFragment();
        UiStandIns.await(() -> fragment.pagerAdapter != null);
        // The screen's own move to the follow tab (demo has new works of followed anchors) comes with the server's answer.
        UiStandIns.await(() -> fragment.pager.getCurrentItem() == 3);
    }

    /**
     * The cores outlive a test: a screen left open hears the next test's login, checks the follows
     * again and its follow tab loads the follow list, which clears the new-works count on the server
     * before the next screen's own check reads it (that screen then stays on the hot tab).
     */
    @After
    public void closeScreen() {
        if (screen != null) {
            // Lifecycle steps run in order, and the field is cleared so the @After call does
            // nothing after a test has already closed the screen itself.
            screen.pause().stop().destroy();
            screen = null;
        }
        // Runs the work that the teardown posted, so it cannot land in the next test.
        UiStandIns.idle();
    }

    @Test
    public void tabsComeFromTheServerAndNewFollowedWorksOpenTheFollowTab() throws Exception {
        // The tab list; a logged-in user with new works of followed anchors gets the
        // follow tab, badged, listing those works.
        assertEquals(4, fragment.pagerAdapter.getCount());
        assertEquals("热门", fragment.pagerAdapter.getPageTitle(0).toString());
        // Waits both for the follow page to be primary and for its rows, because the page exists
        // before its list has been answered.
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof MyGodFragment
                && ((MyGodFragment) fragment.pagerAdapter.getPrimaryFragment()).adapter.getCount() > 0);
        assertEquals(3, fragment.pager.getCurrentItem());
        MyGodFragment follow = (MyGodFragment) fragment.pagerAdapter.getPrimaryFragment();
        // Both works of anchor 200001, whom demo follows, drawn as rows; a row opens the player.
        assertEquals(2, follow.adapter.getCount());
        // drawn counts only the data rows on screen, so the wait covers layout as well as the
        // adapter count.
        android.widget.ListView list = (android.widget.ListView) follow.pullRefresh.getRefreshableView();
        UiStandIns.await(() -> drawn(list) == 2);
        assertEquals(2, drawn(list));
        // The first data row sits just after the headers, assuming the list is scrolled to the
        // top; clicking its divider view opens the player.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(com.duowan.mobile.jlmusic.R.id.divider).performClick();
        android.content.Intent player = org.robolectric.Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ShenquDisplayActivity.class.getName(), player.getComponent().getClassName());
        // The player's shenqu_id extra must equal the resId of adapter item 0, which ties the
        // drawn row to its data.
        assertEquals(((com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall) follow.adapter.getItem(0)).resId.longValue(),
                player.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
    }

    @Test
    public void theFollowTabShowsLoadingThenItsRowsAndToAGuestItsNoDataState() throws Exception {
        // The page the screen's move to the follow tab made is loading until its rows come.
        MyGodFragment follow = (MyGodFragment) fragment.pagerAdapter.getPrimaryFragment();
        // Right after setUp the status box still shows the loading text; once rows arrive the box
        // is empty and status returns null.
        assertEquals("加载中…", status(follow));
        UiStandIns.await(() -> follow.adapter.getCount() > 0);
        assertEquals(null, status(follow));
        // A guest who taps the tab sees its no-data state.
        closeScreen();
        UiStandIns.startLoggedOut();
        screen = Robolectric.buildActivity(ShenquMainActivity.class).setup();
        ShenquFragment tabs = screen.get().getShenquFragment();
        UiStandIns.await(() -> tabs.pagerAdapter != null);
        // A guest's screen stays on the hot tab, so the test taps tab 3 itself and waits for that
        // page's view to exist.
        tabs.tabStrip.getTabView(3).performClick();
        UiStandIns.await(() -> tabs.pagerAdapter.getPrimaryFragment() instanceof MyGodFragment
                && tabs.pagerAdapter.getPrimaryFragment().getView() != null);
        assertEquals("暂无数据", status((MyGodFragment) tabs.pagerAdapter.getPrimaryFragment()));
    }

    /** The text of the status shown over the page, null when none shows. */
    private static String status(MyGodFragment page) {
        android.view.ViewGroup box = (android.view.ViewGroup) page.getView().findViewById(com.duowan.mobile.jlmusic.R.id.layout_status);
        // An empty layout_status box means no status is shown.
        if (box.getChildCount() == 0) {
            return null;
        }
        android.view.ViewGroup shown = (android.view.ViewGroup) box.getChildAt(0);
        // Takes the last child of the shown status layout as its text; for the loading state this
        // is the expected loading string.
        return ((android.widget.TextView) shown.getChildAt(shown.getChildCount() - 1)).getText().toString();
    }

    /** The rows of the list's data that are on screen. */
    private static int drawn(android.widget.ListView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i sits at adapter position firstVisible + i. With 1 header, 2 rows and 1
            // footer, the count is 4, and only positions 1 and 2 fall within [1, 3), giving 2.
            int position = list.getFirstVisiblePosition() + i;
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theHotTabShowsWorksByTag() throws Exception {
        fragment.pager.setCurrentItem(0);
        // The hot page and its adapter count are awaited together, because the page is primary
        // before its list loads.
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquHotTypeListFragment
                && ((ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment()).getHotListView()
                        .getRefreshableView().getAdapter().getCount() > 0);
        ShenquHotTypeListFragment hot = (ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment();
        assertTrue(hot.getHotListView().getRefreshableView().getAdapter().getCount() > 0);
        // A touch on a work's row opens it.
        android.widget.ListView list = (android.widget.ListView) hot.getHotListView().getRefreshableView();
        // Tag and hour rows come first in the hot list, so the test waits until a row with a song
        // icon is drawn.
        UiStandIns.await(() -> workRow(list) != null);
        android.content.Intent player = ShenquListScreensTest.touch(workRow(list));
        assertEquals(ShenquDisplayActivity.class.getName(), player.getComponent().getClassName());
        // The song_name extra must equal the title shown on the touched row.
        assertEquals(((android.widget.TextView) workRow(list).findViewById(com.duowan.mobile.jlmusic.R.id.item_edit_title)).getText().toString(),
                player.getStringExtra("com.yy.mobile.ui.shenqu.song_name"));
    }

    /** The first row on screen that shows a work (the hot list's tag and hour rows do not). */
    private static View workRow(android.widget.ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only work rows contain item_song_icon, so the first child with one is the first
            // drawn work.
            if (list.getChildAt(i).findViewById(com.duowan.mobile.jlmusic.R.id.item_song_icon) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theLeaderboardTabShowsTheRankedWorks() throws Exception {
        fragment.pager.setCurrentItem(1);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquDynamicListFragment
                && rows(((ShenquDynamicListFragment) fragment.pagerAdapter.getPrimaryFragment()).listView) > 0);
        ShenquDynamicListFragment board = (ShenquDynamicListFragment) fragment.pagerAdapter.getPrimaryFragment();
        // The three works of board 10003.
        assertEquals(java.util.Arrays.asList(30001L, 30002L, 30003L), works(board));
    }

    @Test
    public void aWorkOpenedFromTheRankListAndLeftLeavesEachWorkThereOnce() throws Exception {
        // Morning Rain (30002) has no other singer, so its page asks board 10003's first page
        // as its same-song picks; that answer is not a page the rank list asked for.
        fragment.pager.setCurrentItem(1);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquDynamicListFragment
                && drawn((android.widget.ListView) ((ShenquDynamicListFragment) fragment.pagerAdapter.getPrimaryFragment())
                        .listView.getRefreshableView()) == 3);
        ShenquDynamicListFragment board = (ShenquDynamicListFragment) fragment.pagerAdapter.getPrimaryFragment();
        android.widget.ListView list = (android.widget.ListView) board.listView.getRefreshableView();
        // Headers plus 1 is the second data row, which the next assertion expects to be work
        // 30002.
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(com.duowan.mobile.jlmusic.R.id.shenqu_detail_cover).performClick();
        android.content.Intent open = org.robolectric.Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(30002L, open.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
        // Opening the work page makes its same-song request for board 10003; the wait below
        // ensures that answer has arrived before the page is closed.
        ActivityController<ShenquDisplayActivity> work = Robolectric.buildActivity(ShenquDisplayActivity.class, open).setup();
        UiStandIns.await(() -> rows((com.handmark.pulltorefresh.library.PullToRefreshListView)
                work.get().findViewById(com.duowan.mobile.jlmusic.R.id.same_song_list)) > 0);
        work.pause().stop().destroy();
        // After the work page is destroyed and pending work has run, the rank list must still hold
        // 30001, 30002 and 30003 once each, so the work page's answer was not added to it.
        UiStandIns.idle();
        assertEquals(java.util.Arrays.asList(30001L, 30002L, 30003L), works(board));
    }

    /** The works the rank list holds, in its order. */
    private static java.util.List<Long> works(ShenquDynamicListFragment board) {
        java.util.List<Long> works = new java.util.ArrayList<>();
        android.widget.ListView list = (android.widget.ListView) board.listView.getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object line = list.getAdapter().getItem(i);
            // Skips lines that are not ShenquLineData holding a ShenquDetailMarshall, such as
            // header lines, so only works are collected.
            if (line instanceof ShenquLineData && ((ShenquLineData) line).data instanceof com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall) {
                works.add(((com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall) ((ShenquLineData) line).data).resId.longValue());
            }
        }
        return works;
    }

    @Test
    public void theNewTabListsTheLatestWorks() throws Exception {
        // The hot new works first.
        fragment.pager.setCurrentItem(2);
        // The new tab's inner page is checked as ShenquNewHotListFragment with exactly four rows,
        // which is the count asserted after the wait.
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquNewTabFragment
                && ((ShenquNewTabFragment) fragment.pagerAdapter.getPrimaryFragment()).getLastFragment() != null
                && ((ShenquNewHotListFragment) ((ShenquNewTabFragment) fragment.pagerAdapter.getPrimaryFragment())
                        .getLastFragment()).adapter.getCount() == 4);
        ShenquNewTabFragment tab = (ShenquNewTabFragment) fragment.pagerAdapter.getPrimaryFragment();
        ShenquNewHotListFragment hot = (ShenquNewHotListFragment) tab.getLastFragment();
        assertEquals(4, hot.adapter.getCount());
        android.widget.ListView list = (android.widget.ListView) hot.pullRefreshView.getRefreshableView();
        UiStandIns.await(() -> drawn(list) > 0);
        assertTrue(drawn(list) > 0);
        // A touch on a row opens the work, in this list and in the 最新 one.
        ShenquListScreensTest.touchingTheFirstRowOpensItsWork(list);
        // The shenqu_newtab_new button swaps the tab's last fragment for a ShenquNewListFragment,
        // whose view and drawn rows are awaited before it is touched.
        tab.getView().findViewById(com.duowan.mobile.jlmusic.R.id.shenqu_newtab_new).performClick();
        UiStandIns.await(() -> tab.getLastFragment() instanceof ShenquNewListFragment && tab.getLastFragment().getView() != null
                && drawn((android.widget.ListView) ((ShenquNewListFragment) tab.getLastFragment()).pullListView.getRefreshableView()) > 0);
        ShenquListScreensTest.touchingTheFirstRowOpensItsWork(
                (android.widget.ListView) ((ShenquNewListFragment) tab.getLastFragment()).pullListView.getRefreshableView());
    }

    @Test
    public void theLatestListShowsHowOldEachWorkIsNewestOnTop() throws Exception {
        // The works' times are 2 days, 5 minutes and 3 hours ago (30004's is older still:
        // 3 days, whatever the date of the run).
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long[][] minutesAgo = {{30001, 2 * 24 * 60}, {30002, 5}, {30003, 3 * 60}, {30004, 3 * 24 * 60}};
        // Rewrites the time of each listed work in the server's shenqu data before the tab is
        // opened, so the list's request reads the new times; 2 days is 2 * 24 * 60 = 2880 minutes,
        // or 172800000 ms before now.
        for (com.google.gson.JsonElement w : com.bratevik.server.Server.get().data("shenqu").getAsJsonArray("works")) {
            for (long[] work : minutesAgo) {
                if (w.getAsJsonObject().get("resId").getAsLong() == work[0]) {
                    w.getAsJsonObject().addProperty("time", format.format(new java.util.Date(System.currentTimeMillis() - work[1] * 60000)));
                }
            }
        }
        fragment.pager.setCurrentItem(2);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquNewTabFragment);
        ShenquNewTabFragment tab = (ShenquNewTabFragment) fragment.pagerAdapter.getPrimaryFragment();
        tab.getView().findViewById(com.duowan.mobile.jlmusic.R.id.shenqu_newtab_new).performClick();
        // The adapter is null until the list's first answer arrives, so it is null-checked before
        // its count of 4 is read.
        UiStandIns.await(() -> tab.getLastFragment() instanceof ShenquNewListFragment
                && ((ShenquNewListFragment) tab.getLastFragment()).adapter != null
                && ((ShenquNewListFragment) tab.getLastFragment()).adapter.getCount() == 4);
        ShenquNewListFragment latest = (ShenquNewListFragment) tab.getLastFragment();
        android.widget.ListView list = (android.widget.ListView) latest.pullListView.getRefreshableView();
        String[] ages = {"5分钟前", "3小时前", "2天前"};
        // getView with a null convertView builds each row fresh, so rows off screen are checked
        // too. Rows 0 to 2 must read 5 minutes, 3 hours and 2 days, newest first; row 3, work
        // 30004, is not read.
        for (int i = 0; i < ages.length; i++) {
            assertEquals(ages[i], ((android.widget.TextView) latest.adapter.getView(i, null, list)
                    .findViewById(com.duowan.mobile.jlmusic.R.id.hot_degree)).getText().toString());
        }
    }

    @Test
    public void publishOpensTheSearchOnItsSecondTab() throws Exception {
        android.view.ViewGroup left = fragment.titleBar.getLeftView();
        View button = left;
        // Picks the last child of the left view that has a click listener; if none has one, the
        // left view itself is clicked.
        for (int i = 0; i < left.getChildCount(); i++) {
            if (left.getChildAt(i).hasOnClickListeners()) {
                button = left.getChildAt(i);
            }
        }
        button.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.search.SearchActivity", next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of passing.
        assertEquals(2, next.getIntExtra("TAB_SEARCH_RESULT", 0));
    }

    @Test
    public void theHotTabsHourButtonsFollowTheServersHours() throws Exception {
        // The time slots: "next hour, current hour, earlier hours": the next hour gets no button,
        // the current one is chosen, at most five show.
        fragment.pager.setCurrentItem(0);
        // A non-empty todayDate shows the server's hours have arrived; only then are timeString
        // and curTimeZone overwritten, so a late answer cannot replace them.
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquHotTypeListFragment
                && !((ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment()).todayDate.isEmpty());
        ShenquHotTypeListFragment hot = (ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment();
        hot.timeString = "20:00:00,19:00:00,18:00:00,17:00:00,16:00:00,15:00:00,14:00:00,13:00:00";
        hot.curTimeZone = 0;
        android.widget.LinearLayout hours = new android.widget.LinearLayout(hot.getActivity());
        // The updater is run directly on a fresh LinearLayout, so the assertions see only the
        // buttons it adds.
        new StatusLayoutUpdater(new ShenquHotListTypeAdapter(hot, hot.getActivity()), hours).run();
        // Eight slots from 20 down to 13: 20 is the next hour and gets no button, 19 becomes
        // curTimeZone, and of the remaining hours five buttons are laid out, with the earliest,
        // 13, as the first child.
        assertEquals(5, hours.getChildCount());
        assertEquals(19, hot.curTimeZone);
        assertEquals(13, ((ShenquNewTimeLayout) hours.getChildAt(0)).getHour());

        // Late evening with the next slot after midnight: the page is closed, no buttons.
        hot.timeString = "10:00:00,22:00:00";
        // The same layout is reused: the next slot, 10, comes before the current one, 22, so the
        // slots wrap past midnight, the updater leaves the layout with no children and sets
        // isActive to false.
        new StatusLayoutUpdater(new ShenquHotListTypeAdapter(hot, hot.getActivity()), hours).run();
        assertEquals(0, hours.getChildCount());
        assertTrue(!hot.isActive);
    }

    @Test
    public void theHourlyWorksBringTheHourButtonsIntoTheHotList() throws Exception {
        // The works of tag 10001 head the hot list with the hour buttons; a tap asks that
        // hour's ranking.
        fragment.pager.setCurrentItem(0);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquHotTypeListFragment
                && !((ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment()).todayDate.isEmpty());
        ShenquHotTypeListFragment hot = (ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment();
        // The server's hours are the clock's: from 23:00 its next slot is after midnight
        // ("0:00,23:00,..."), so the page is closed and shows no hour buttons (as above).
        if (hot.timeString.startsWith("0:00,")) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
            assertTrue(hours(hot.getHotListView()).isEmpty());
            return;
        }
        UiStandIns.await(() -> !hours(hot.getHotListView()).isEmpty());
        // The answers to the page's own earlier asks come first.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
        java.util.List<ShenquNewTimeLayout> buttons = hours(hot.getHotListView());
        assertTrue(!buttons.isEmpty());
        TimePoints client = new TimePoints();
        // Registering with CoreManager2 makes the client receive onQueryShenquTimePointRank; it is
        // unregistered after the wait so later tests do not feed it.
        com.garvato.core.CoreManager2.register(client);
        ShenquNewTimeLayout first = buttons.get(0);
        first.performClick();
        UiStandIns.await(() -> !client.asked.isEmpty());
        com.garvato.core.CoreManager2.unregister(client);
        // The asked time is todayDate plus a zero-padded hour, so hour 9 gives " 09:00:00".
        assertEquals(hot.todayDate + String.format(" %02d:00:00", first.getHour()), client.asked.get(0));
    }

    /** The hour buttons on screen in the list. */
    private static java.util.List<ShenquNewTimeLayout> hours(View view) {
        java.util.List<ShenquNewTimeLayout> found = new java.util.ArrayList<ShenquNewTimeLayout>();
        // Searches the whole view tree depth first, so buttons come back in layout order at any
        // nesting depth.
        if (view instanceof ShenquNewTimeLayout) {
            found.add((ShenquNewTimeLayout) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(hours(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void loggedOutTheTabsListTheirPages() throws Exception {
        // Logged out: the guest session's ent answers bring the tabs, and the hot tab lists its works.
        closeScreen();
        UiStandIns.startLoggedOut();
        screen = Robolectric.buildActivity(ShenquMainActivity.class).setup();
        fragment = screen.get().getShenquFragment();
        // A guest screen stays on the hot tab, so the wait covers the tab list together with the
        // hot list's first rows.
        UiStandIns.await(() -> fragment.pagerAdapter != null
                && fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquHotTypeListFragment
                && ((ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment()).getHotListView()
                        .getRefreshableView().getAdapter().getCount() > 0);
        assertEquals(4, fragment.pagerAdapter.getCount());
        assertTrue(((ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment()).getHotListView()
                .getRefreshableView().getAdapter().getCount() > 0);
    }

    @Test
    public void withTheHomeScreenOpenTheBadgeIsGoneOnceTheFollowTabShows() throws Exception {
        // The home screen hears the tab list too and refreshes the follows; the page moves to
        // the follow tab for demo's two new works, and the badge stays off that open tab.
        closeScreen();
        UiStandIns.start();
        // The home screen is built first, so it also receives the tab list answer and refreshes
        // the follows before the shenqu screen opens.
        ActivityController<com.yy.mobile.ui.home.MainActivity> home = Robolectric.buildActivity(com.yy.mobile.ui.home.MainActivity.class).setup();
        try {
            UiStandIns.idle();
            screen = Robolectric.buildActivity(ShenquMainActivity.class).setup();
            ShenquFragment tabs = screen.get().getShenquFragment();
            UiStandIns.await(() -> tabs.pagerAdapter != null);
            // The badge is read from the tab view at followTabIndex, the tab the screen is
            // expected to move to.
            android.widget.TextView badge = (android.widget.TextView) tabs.tabStrip.getTabView(tabs.followTabIndex)
                    .findViewById(com.duowan.mobile.jlmusic.R.id.spark_recommend_hint);
            UiStandIns.await(() -> tabs.pager.getCurrentItem() == tabs.followTabIndex
                    && tabs.pagerAdapter.getPrimaryFragment() instanceof MyGodFragment
                    && ((MyGodFragment) tabs.pagerAdapter.getPrimaryFragment()).adapter.getCount() > 0);
            // Two latencies let any late answers reach the badge before its visibility is checked.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    .idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
            assertEquals(tabs.followTabIndex, tabs.pager.getCurrentItem());
            assertEquals(View.GONE, badge.getVisibility());
        } finally {
            // The home screen's onDestroy ends the process: it is stopped and taken off the cores.
            home.pause().stop();
            // Reads the fragment manager's mActive list through reflection to reach every fragment
            // the home screen holds; a null list is handled as empty.
            java.lang.reflect.Field active = home.get().getSupportFragmentManager().getClass().getDeclaredField("mActive");
            active.setAccessible(true);
            java.util.List<?> fragments = (java.util.List<?>) active.get(home.get().getSupportFragmentManager());
            for (Object f : fragments == null ? java.util.Collections.emptyList() : fragments) {
                if (f != null) {
                    com.garvato.core.CoreManager2.unregister(f);
                }
            }
            // The activity itself is unregistered last, after its fragments, so none of them
            // receive later tests' events.
            com.garvato.core.CoreManager2.unregister(home.get());
        }
    }

    /** The time-point answers, with the time each one was asked for. */
    public static class TimePoints {
        /**
         * Filled in arrival order; the test reads the first entry after the tap.
         */
        final java.util.List<String> asked = new java.util.ArrayList<String>();

        @com.garvato.core.ClientEvent(com.garvato.core.shenqu.IShenquClient.class)
        public void onQueryShenquTimePointRank(long result, java.util.List<com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall> list,
                java.util.Map<String, String> extendInfo, boolean hasPoint) {
            // The time that was asked for comes back under the key "time" in extendInfo.
            asked.add(extendInfo.get("time"));
        }
    }

    private static int rows(com.handmark.pulltorefresh.library.PullToRefreshListView view) {
        android.widget.ListView list = (android.widget.ListView) view.getRefreshableView();
        // Counts the data rows in the adapter, including those off screen, unlike drawn; a list
        // with no adapter yet counts 0.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
