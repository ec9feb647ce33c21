package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreManager;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquTiming;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The short-video tabs (job E1) on the shenqu stand-in: the tab list comes from the server, and
 * the first tab (hot) shows its works.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquFragmentTest {
    private ShenquFragment fragment;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        if (!CoreManager.hasCore(ShenquCore.class)) {
            CoreManager.registerCore(ShenquCore.class, ShenquTiming.class);
        }
        ShenquMainActivity activity = Robolectric.buildActivity(ShenquMainActivity.class).setup().get();
        fragment = activity.getShenquFragment();
        UiStandIns.await(() -> fragment.pagerAdapter != null);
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

    private static int rows(com.handmark.pulltorefresh.library.PullToRefreshListView view) {
        android.widget.ListView list = (android.widget.ListView) view.getRefreshableView();
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
