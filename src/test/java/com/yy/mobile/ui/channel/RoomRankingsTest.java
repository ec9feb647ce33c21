package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The room's rankings from the server stand-in: contribution and 1931 popularity. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankingsTest {

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    /** The rooms close after each test (the cores outlive it), so the next room joins afresh. */
    @After
    public void closeRooms() {
        new ChannelActivityTest().closeRooms();
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(ChannelActivityTest.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The room's 榜单 tab shows the top spenders and the noble buyers of the room; the third place waits, with no id. */
    @Test
    public void theContributionTabListsTheRoomsSpendersAndNobleBuyers() throws Exception {
        ChannelActivity activity = ChannelActivityTest.open(10001, 10001);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.my_richest_list)).getRefreshableView();
        UiStandIns.await(() -> rows(list).contains("Duke Chen"));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Demo Listener", "Rich Fan", "Duke Chen", "虚位以待")));
        assertTrue(rows.toString(), !rows.toString().contains("null"));
    }

    /** A lord (level 7, the lowest noble rank) is shown with the lord's badge, not the emperor's. */
    @Test
    public void aLordSpenderShowsTheLordsBadge() throws Exception {
        com.bratevik.server.Server.get().data("room2").getAsJsonObject("richest").getAsJsonArray("10001")
                .get(0).getAsJsonObject().addProperty("nobleLevel", "7");
        ListView list = ranking(ChannelActivityTest.open(10001, 10001));
        UiStandIns.await(() -> badge(list, "Demo Listener") == R.drawable.icon_noble_marquee_badge_lord);
        assertEquals(R.drawable.icon_noble_marquee_badge_lord, badge(list, "Demo Listener"));
    }

    /** The badge drawn before the name on the ranking row that shows this name. */
    private static int badge(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.widget.TextView view = (android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.user_name);
            if (view != null && name.equals(view.getText().toString()) && view.getCompoundDrawables()[0] != null) {
                return org.robolectric.Shadows.shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
            }
        }
        return 0;
    }

    /** Taps the ranking row that shows this name. */
    private static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (ChannelActivityTest.texts(row).contains(name)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static ListView ranking(ChannelActivity activity) throws Exception {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.my_richest_list)).getRefreshableView();
        UiStandIns.await(() -> rows(list).contains("Duke Chen"));
        return list;
    }

    /** A tap on a noble buyer of the ranking opens his profile page once the profile service answers. */
    @Test
    public void aTapOnARankedUserOpensHisProfile() throws Exception {
        ChannelActivity activity = ChannelActivityTest.open(10001, 10001);
        tap(ranking(activity), "Duke Chen");
        UiStandIns.await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.yy.mobile.ui.profile.user.UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(50003L, next.getLongExtra(com.yy.mobile.ui.profile.user.UserInfoActivity.yyUidExtraKey, 0));
    }

    /** A profile the service refuses closes the loading dialog (and opens nothing). */
    @Test
    public void aRefusedProfileClosesTheLoadingDialog() throws Exception {
        com.bratevik.server.Server.get().data("profile").getAsJsonObject("profiles").remove("50002");
        ChannelActivity activity = ChannelActivityTest.open(10001, 10001);
        tap(ranking(activity), "Rich Fan");
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        UiStandIns.await(() -> !loading.isShowing());
        assertTrue(!loading.isShowing());
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** A 1931 room has the tabs 公屏/人气榜/在线 (its type is told once its info comes); 人气榜 lists the girls by popularity, highest first. */
    @Test
    public void a1931RoomShowsItsPopularityTab() throws Exception {
        ChannelActivity activity = ChannelActivityTest.open(10300, 0);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.channel_tab_strip)).getChildAt(0);
        assertEquals(Arrays.asList("公屏", "人气榜", "在线"), ChannelActivityTest.texts(tabs));
        tabs.getChildAt(1).performClick();
        ChannelActivityTest.idle();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.fragment_renqi_rank_listview)).getRefreshableView();
        UiStandIns.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("Zoe", "人气值:150", "送礼", "Mia", "人气值:120", "送礼"), rows(list));
    }
}
