package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.live.gson.MenuInfo;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The live tab's pages on the live.json stand-in: the home feed with its banner, paging and channel
 * entry (A2, A6), a category page (A3), and a category on its own screen (A4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class HomeScreensTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    private static MenuInfo menu(int id, String name, String dataCode, String subDataCode) {
        MenuInfo info = new MenuInfo();
        info.id = id;
        info.tabName = name;
        info.dataCode = dataCode;
        info.subDataCode = subDataCode;
        info.subTabs = new ArrayList<MenuInfo>();
        return info;
    }

    private static String liveNames(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int cell : new int[]{R.id.live_cell_left, R.id.live_cell_right}) {
                View view = row.findViewById(cell);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    names.append(((TextView) view.findViewById(R.id.live_name)).getText()).append(';');
                }
            }
        }
        return names.toString();
    }

    @Test
    public void homeFeedShowsBannerAndLivesLoadsMoreAndOpensAChannel() throws Exception {
        HomeFragment home = HomeFragment.newInstance(menu(-1, "Hot", "", ""), 0);
        UiStandIns.show(home);
        UiStandIns.await(() -> home.adapter != null && home.adapter.getCount() > 0);
        assertTrue(home.adapter.hasExtraItem);
        assertEquals(0, home.adapter.getItemViewType(0));
        ListView list = home.listView.getRefreshableView();
        assertTrue(liveNames(list), liveNames(list).contains("Night Talk"));
        int firstCount = home.adapter.getCount();

        // The end of the list came into view: page 2 is appended, and it is the last one.
        home.statusController.onLastItemVisible();
        UiStandIns.await(() -> home.lastPage);
        assertEquals(2, home.pageNo);
        assertTrue(home.adapter.getCount() > firstCount);
        assertTrue(liveNames(list), liveNames(list).contains("Dance Floor"));

        View row = home.adapter.getView(1, null, list);
        row.findViewById(R.id.live_cell_left).performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertTrue(started.getLongExtra("channel_sid", 0) > 0);
    }

    @Test
    public void categoryPageListsItsLives() throws Exception {
        SubPageLiveFragment page = SubPageLiveFragment.getInstance(menu(22, "Quiet", "music", "quiet"), 0);
        UiStandIns.show(page);
        page.setUserVisibleHint(true);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                page.getView().findViewById(R.id.lv_listview)).getRefreshableView();
        UiStandIns.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(liveNames(list), liveNames(list).contains("Quiet Room"));
    }

    @Test
    public void categoryOnItsOwnScreenShowsItsSubTabs() throws Exception {
        MenuInfo music = menu(2, "Music", "music", "");
        music.subTabs.add(menu(21, "Singing", "music", "sing"));
        music.subTabs.add(menu(22, "Quiet", "music", "quiet"));
        Intent intent = new Intent().putExtra("MENU_INFO", music).putExtra("MENU_ID", 22);
        OtherLiveContainerActivity activity = Robolectric.buildActivity(OtherLiveContainerActivity.class, intent).setup().get();
        UiStandIns.idle();
        SubPageContainerFragment container = (SubPageContainerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.pager_frame);
        com.yy.mobile.ui.widget.pager.SelectedViewPager pager = (com.yy.mobile.ui.widget.pager.SelectedViewPager)
                container.getView().findViewById(R.id.sub_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Singing", pager.getAdapter().getPageTitle(0).toString());
        assertEquals(1, pager.getCurrentItem());
    }
}
