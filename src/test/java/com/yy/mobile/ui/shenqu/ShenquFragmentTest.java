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
 * The short-video tabs (job E1) on the shenqu stand-in: the tab list comes from the server, and
 * the first tab (hot) shows its works; the title bar's publish button (E13) and the hot tab's hour
 * buttons (E3's time slots).
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquFragmentTest {
    private ActivityController<ShenquMainActivity> screen;
    private ShenquFragment fragment;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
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
        screen.pause().stop().destroy();
        UiStandIns.idle();
    }

    @Test
    public void tabsComeFromTheServerAndNewFollowedWorksOpenTheFollowTab() throws Exception {
        // E1: the tab list; E2: a logged-in user with new works of followed anchors gets the
        // follow tab, badged, listing those works.
        assertEquals(4, fragment.pagerAdapter.getCount());
        assertEquals("热门", fragment.pagerAdapter.getPageTitle(0).toString());
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof MyGodFragment
                && ((MyGodFragment) fragment.pagerAdapter.getPrimaryFragment()).adapter.getCount() > 0);
        assertEquals(3, fragment.pager.getCurrentItem());
        MyGodFragment follow = (MyGodFragment) fragment.pagerAdapter.getPrimaryFragment();
        // Both works of anchor 200001, whom demo follows.
        assertEquals(2, follow.adapter.getCount());
    }

    @Test
    public void theHotTabShowsWorksByTag() throws Exception {
        // E3.
        fragment.pager.setCurrentItem(0);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquHotTypeListFragment
                && ((ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment()).getHotListView()
                        .getRefreshableView().getAdapter().getCount() > 0);
        ShenquHotTypeListFragment hot = (ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment();
        assertTrue(hot.getHotListView().getRefreshableView().getAdapter().getCount() > 0);
    }

    @Test
    public void theLeaderboardTabShowsTheRankedWorks() throws Exception {
        // E4.
        fragment.pager.setCurrentItem(1);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquDynamicListFragment
                && rows(((ShenquDynamicListFragment) fragment.pagerAdapter.getPrimaryFragment()).listView) > 0);
        ShenquDynamicListFragment board = (ShenquDynamicListFragment) fragment.pagerAdapter.getPrimaryFragment();
        // The three works of board 10003.
        java.util.Set<Long> works = new java.util.HashSet<>();
        android.widget.ListView list = (android.widget.ListView) board.listView.getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object line = list.getAdapter().getItem(i);
            if (line instanceof ShenquLineData && ((ShenquLineData) line).data instanceof com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall) {
                works.add(((com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall) ((ShenquLineData) line).data).resId.longValue());
            }
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(30001L, 30002L, 30003L)), works);
    }

    @Test
    public void theNewTabListsTheLatestWorks() throws Exception {
        // E5: the hot new works first.
        fragment.pager.setCurrentItem(2);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquNewTabFragment
                && ((ShenquNewTabFragment) fragment.pagerAdapter.getPrimaryFragment()).getLastFragment() != null
                && ((ShenquNewHotListFragment) ((ShenquNewTabFragment) fragment.pagerAdapter.getPrimaryFragment())
                        .getLastFragment()).adapter.getCount() == 3);
        ShenquNewTabFragment tab = (ShenquNewTabFragment) fragment.pagerAdapter.getPrimaryFragment();
        assertEquals(3, ((ShenquNewHotListFragment) tab.getLastFragment()).adapter.getCount());
    }

    @Test
    public void publishOpensTheSearchOnItsSecondTab() throws Exception {
        // E13.
        android.view.ViewGroup left = fragment.titleBar.getLeftView();
        View button = left;
        for (int i = 0; i < left.getChildCount(); i++) {
            if (left.getChildAt(i).hasOnClickListeners()) {
                button = left.getChildAt(i);
            }
        }
        button.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.search.SearchActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TAB_SEARCH_RESULT", 0));
    }

    @Test
    public void theHotTabsHourButtonsPickATimeSlot() throws Exception {
        // E3's time slots: "next hour, current hour, earlier hours": the next hour gets no button,
        // the current one is chosen, at most five show; tapping another asks that slot's ranking.
        fragment.pager.setCurrentItem(0);
        UiStandIns.await(() -> fragment.pagerAdapter.getPrimaryFragment() instanceof ShenquHotTypeListFragment
                && !((ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment()).todayDate.isEmpty());
        ShenquHotTypeListFragment hot = (ShenquHotTypeListFragment) fragment.pagerAdapter.getPrimaryFragment();
        hot.timeString = "20:00:00,19:00:00,18:00:00,17:00:00,16:00:00,15:00:00,14:00:00,13:00:00";
        hot.curTimeZone = 0;
        android.widget.LinearLayout hours = new android.widget.LinearLayout(hot.getActivity());
        new StatusLayoutUpdater(new ShenquHotListTypeAdapter(hot, hot.getActivity()), hours).run();
        assertEquals(5, hours.getChildCount());
        assertEquals(19, hot.curTimeZone);
        assertEquals(13, ((ShenquNewTimeLayout) hours.getChildAt(0)).getHour());

        TimePoints client = new TimePoints();
        final java.util.List<String> asked = client.asked;
        // The answers to the page's own earlier asks come first.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
        com.garvato.core.CoreManager2.register(client);
        ShenquNewTimeLayout fifteen = (ShenquNewTimeLayout) hours.getChildAt(2);
        fifteen.performClick();
        UiStandIns.await(() -> !asked.isEmpty());
        com.garvato.core.CoreManager2.unregister(client);
        assertEquals(15, hot.curTimeZone);
        assertEquals(hot.todayDate + " 15:00:00", asked.get(0));

        // Late evening with the next slot after midnight: the page is closed, no buttons.
        hot.timeString = "10:00:00,22:00:00";
        new StatusLayoutUpdater(new ShenquHotListTypeAdapter(hot, hot.getActivity()), hours).run();
        assertEquals(0, hours.getChildCount());
        assertTrue(!hot.isActive);
    }

    /** The time-point answers, with the time each one was asked for. */
    public static class TimePoints {
        final java.util.List<String> asked = new java.util.ArrayList<String>();

        @com.garvato.core.ClientEvent(com.garvato.core.shenqu.IShenquClient.class)
        public void onQueryShenquTimePointRank(long result, java.util.List<com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall> list,
                java.util.Map<String, String> extendInfo, boolean hasPoint) {
            asked.add(extendInfo.get("time"));
        }
    }

    private static int rows(com.handmark.pulltorefresh.library.PullToRefreshListView view) {
        android.widget.ListView list = (android.widget.ListView) view.getRefreshableView();
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
