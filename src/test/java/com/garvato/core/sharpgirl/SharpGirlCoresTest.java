/*
 * Checks three girl-group cores against the HTTP server that is started once for the whole class:
 * the sharp tabs query, the discovery unread badge and its throttling, and paging through the
 * hot-girls list. Each test registers a fresh Client with CoreManager2, calls the core, then waits
 * with await until the matching list in the Client has grown. Only after that does it read the
 * recorded answer. Callbacks are posted to the main looper, so await has to keep draining it or
 * nothing would ever arrive.
 */
package com.garvato.core.sharpgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.discovery.DiscoveryMessage;
import com.garvato.core.discovery.IDiscoveryClient;
import com.garvato.core.discovery.IDiscoveryCore;
import com.garvato.core.hotgirl.HotGirlListResult;
import com.garvato.core.hotgirl.IHotGirlClient;
import com.garvato.core.hotgirl.IHotGirlCore;
import com.garvato.core.live.gson.NavTabs;
import com.yy.mobile.ui.UiStandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Tabs, unread badge, hot-girls pages: the girl-group cores against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class SharpGirlCoresTest {
    public static class Client {
        final List<Object[]> tabs = new ArrayList<Object[]>();
        final List<DiscoveryMessage> messages = new ArrayList<DiscoveryMessage>();
        final List<HotGirlListResult> pages = new ArrayList<HotGirlListResult>();

        @ClientEvent(clientClass = ISharpTabsClient.class)
        public void onSharpTabs(int code, List<NavTabs> list) {
            // Stores the code and the list as a pair: tabsComeFromTheServer reads index 0 as the
            // result code and index 1 as the tab list.
            tabs.add(new Object[]{code, list});
        }

        @ClientEvent(clientClass = IDiscoveryClient.class)
        public void receiveNewMessage(IDiscoveryCore.MessageFrom from, DiscoveryMessage message) {
            // Only FROM_1931 messages are kept, so messages from any other source cannot change
            // the size checks.
            if (from == IDiscoveryCore.MessageFrom.FROM_1931) {
                messages.add(message);
            }
        }

        @ClientEvent(clientClass = IHotGirlClient.class)
        public void onRefreshList(int code, HotGirlListResult result) {
            pages.add(result);
        }
    }

    /**
     * The server starts once for the class and stays up for every test in it.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    /**
     * Polls at most 500 times with a 10 ms sleep each, which is about five seconds plus looper
     * time, and drains the main looper on every round so posted callbacks run; the final assert
     * makes a timeout fail the test instead of returning quietly.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void tabsComeFromTheServer() throws Exception {
        final Client client = new Client();
        CoreManager2.register(client);
        CoreManager2.getCore(ISharpGirlCore.class).querySharpTabs();
        await(() -> client.tabs.size() == 1);
        List<?> list = (List<?>) client.tabs.get(0)[1];
        assertEquals(0, client.tabs.get(0)[0]);
        // The first NavTabs entry holds three tabs, and its second tab is named "Forum".
        assertEquals(3, ((NavTabs) list.get(0)).tabs.size());
        assertEquals("Forum", ((NavTabs) list.get(0)).tabs.get(1).tabName);
    }

    /** The badge count is asked for at most once in 30 seconds. */
    @Test
    public void unreadCountIsAskedAtMostEveryThirtySeconds() throws Exception {
        UiStandIns.start();
        final Client client = new Client();
        CoreManager2.register(client);
        CoreManager2.getCore(IDiscoveryCore.class).requestNewMessages();
        await(() -> client.messages.size() == 1);
        // The first request answers with a count of 3.
        assertEquals(3, client.messages.get(0).count);
        // A second request comes well inside 30 seconds, so no second callback should appear. A
        // fixed 300 ms wait and a looper drain stand in for await here, because await would only
        // time out waiting for an event that must not happen.
        CoreManager2.getCore(IDiscoveryCore.class).requestNewMessages();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, client.messages.size());
    }

    /** The hot-girls list pages until the server says it was the last page. */
    @Test
    public void hotGirlsPageToTheLast() throws Exception {
        final Client client = new Client();
        CoreManager2.register(client);
        IHotGirlCore core = CoreManager2.getCore(IHotGirlCore.class);
        // Page 1 brings two entries with isLastPage 0; page 2 brings one entry with isLastPage 1,
        // so the list holds three items in all.
        core.loadPage(1);
        await(() -> client.pages.size() == 1);
        assertEquals(2, client.pages.get(0).infoList.size());
        assertEquals(0, client.pages.get(0).isLastPage);
        core.loadPage(2);
        await(() -> client.pages.size() == 2);
        assertEquals(1, client.pages.get(1).infoList.size());
        assertEquals(1, client.pages.get(1).isLastPage);
        assertEquals("Morning coffee", client.pages.get(1).infoList.get(0).title);
    }
}
