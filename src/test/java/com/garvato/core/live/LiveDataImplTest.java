/*
 * Exercises ChannelStatsManager's home menus, home feed, category pages, recommendations,
 * subscriptions and anchor info while logged out, against live.json served over loopback HTTP. A
 * registered Client records each IHomeClient, ISubPageClient, IAnchorClient and
 * ISubscriptionClient callback and increments one shared counter. await(n) blocks until n answers
 * have arrived and then demands exactly n, so a surplus callback fails the test. Each test issues
 * one request, awaits the next count, then reads the stored arguments.
 */
package com.garvato.core.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.gson.BannerTemplate;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.ListTemplate;
import com.garvato.core.live.gson.LiveInfo;
import com.garvato.core.live.gson.LiveItem;
import com.garvato.core.live.gson.LivePage;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.live.gson.SubscriptionInfo;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The live lists of the home screen from the loopback HTTP stand-in's live.json. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataImplTest {
    /**
     * List fields keep every answer in arrival order; the single-value fields keep only the latest
     * one.
     */
    public static class Client {
        final List<List<MenuInfo>> outers = new ArrayList<List<MenuInfo>>();
        List<MenuInfo> inner;
        final List<Object[]> homes = new ArrayList<Object[]>();
        Object[] page;
        Object[] multi;
        List<LiveItem> recommend;
        List<SubscriptionInfo> subscriptions;
        AnchorLiveInfo anchor;
        /**
         * Every callback increments this, whatever its kind; await counts against it.
         */
        int answers;

        @ClientEvent(clientClass = IHomeClient.class)
        public void onGetMenuInfos(List<MenuInfo> outer, List<MenuInfo> inner) {
            outers.add(outer);
            this.inner = inner;
            answers++;
        }

        @ClientEvent(clientClass = IHomeClient.class)
        public void onGetHomeInfo(int code, ArrayList<HomeItem> data, boolean isLastPage, int currentPage, boolean isNovice) {
            homes.add(new Object[]{code, data, isLastPage, currentPage});
            answers++;
        }

        @ClientEvent(clientClass = ISubPageClient.class)
        public void onPageInfo(int code, LivePage livePage, String dataCode, String subDataCode, boolean refresh) {
            page = new Object[]{code, livePage, dataCode, subDataCode};
            answers++;
        }

        @ClientEvent(clientClass = ISubPageClient.class)
        public void onMultiPageInfo(int code, List<LiveInfo> lives, String dataCode, String subDataCode) {
            multi = new Object[]{code, lives};
            answers++;
        }

        @ClientEvent(clientClass = IAnchorClient.class)
        public void onGetRecommendInfos(List<LiveItem> items, Boolean refresh) {
            recommend = items;
            answers++;
        }

        @ClientEvent(clientClass = IAnchorClient.class)
        public void onGetAnchorInfo(AnchorLiveInfo info, int tag) {
            anchor = info;
            answers++;
        }

        @ClientEvent(clientClass = ISubscriptionClient.class)
        public void onGetSubscriptions(List<SubscriptionInfo> items, int total) {
            subscriptions = items;
            answers++;
        }
    }

    private final Client client = new Client();
    private ChannelStatsManager live;

    @Before
    public void setUp() throws Exception {
        UiStandIns.startLoggedOut();
        live = CoreManager.getCore(ChannelStatsManager.class);
        CoreManager2.register(client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    private void await(int answers) throws InterruptedException {
        UiStandIns.await(() -> client.answers >= answers);
        // Demands exactly n, not at least n, so an extra or duplicate answer fails the test.
        assertEquals(answers, client.answers);
    }

    @Test
    public void menusGiveTheHomeTabAtOnceThenTheServerMenus() throws Exception {
        live.requestMenus();
        // requestMenus answers twice. The first answer comes straight after idling and holds only
        // the home tab, with id -1. The server's menus come in the second answer.
        UiStandIns.idle();
        assertEquals(-1, client.outers.get(0).get(0).id);
        await(2);
        assertEquals("Hot", client.outers.get(1).get(1).tabName);
        assertEquals("Talk", client.inner.get(0).tabName);
        // A sub tab's id finds its menu.
        assertEquals(2, live.getMenuInfo(22).id);
        assertNull(live.getMenuInfo(99));
    }

    @Test
    public void homeFeedPagesUntilTheLastOne() throws Exception {
        // Page 1 is not the last page; the second query, for page 2, gets isLastPage true and
        // currentPage 2 echoed back.
        live.queryHomeInfo(1, 0, false);
        await(1);
        ArrayList<?> first = (ArrayList<?>) client.homes.get(0)[1];
        // The feed mixes types: a banner first, then a list template whose second entry is checked
        // by name.
        assertTrue(first.get(0) instanceof BannerTemplate);
        assertEquals("Night Talk", ((ListTemplate) first.get(1)).dataList.get(1).liveName);
        assertFalse((Boolean) client.homes.get(0)[2]);
        live.queryHomeInfo(2, 3, false);
        await(2);
        assertTrue((Boolean) client.homes.get(1)[2]);
        assertEquals(2, client.homes.get(1)[3]);
    }

    @Test
    public void categoryPageUsesItsSubDataCode() throws Exception {
        live.queryPage("music", "quiet", 1);
        await(1);
        LivePage page = (LivePage) client.page[1];
        // Code 0 means success. The page's isLastPage is an int here, with 1 marking the last
        // page.
        assertEquals(0, client.page[0]);
        assertEquals(22, page.liveList.get(0).navId);
        assertEquals(1, page.isLastPage);
    }

    @Test
    public void multiPageOfNoPagesFailsWithoutAsking() throws Exception {
        // Zero pages answers -1, and still counts as one answer through onMultiPageInfo.
        live.queryMultiPage("hot", "", 0);
        await(1);
        assertEquals(-1, client.multi[0]);
        live.queryMultiPage("hot", "", 1);
        await(2);
        // With one page the answer carries the two lives from live.json.
        assertEquals(2, ((List<?>) client.multi[1]).size());
    }

    @Test
    public void recommendationsSubscriptionsAndAnchor() throws Exception {
        live.requestRecommendInfos(true);
        await(1);
        assertEquals(10100, client.recommend.get(1).sid);
        live.querySubscriptions(50001, 1, 50);
        await(2);
        assertEquals("Songs every night", client.subscriptions.get(0).liveName);
        // The anchor query answers with live id 900001 for room 10001.
        live.queryAnchorInfo(10001, 10001, 2);
        await(3);
        assertEquals(900001, client.anchor.liveId);
    }
}
