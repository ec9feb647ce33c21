package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreManager;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquTiming;
import com.yy.mobile.ui.UiStandIns;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The short-video tabs' title bar and the hot tab's hour buttons (E13, E3's time slots), on the
 * shenqu stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquTabRulesTest {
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

}
