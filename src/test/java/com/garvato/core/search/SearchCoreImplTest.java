/*
 * Tests SearchCore's hot lives, suggestions and typed search against search.json served over
 * loopback HTTP, plus its local store of history keys. The Client keeps only the latest answer of
 * each kind. Only the three network answers bump the counter: the history test reads
 * client.history straight after each getHisSearchKeys, with no waiting. Each network test sends
 * one request and awaits the next count.
 */
package com.garvato.core.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.search.data.LiveRecommend;
import com.garvato.core.search.data.SearchResult;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Search against the loopback stand-in's search.json, and the history store. */
@RunWith(RobolectricTestRunner.class)
public class SearchCoreImplTest {
    public static class Client {
        List<LiveRecommend> hotLives;
        List<String> assoc;
        SearchResult result;
        List<String> history;
        /**
         * Incremented by the three network callbacks only, never by the history callback.
         */
        int answers;

        @ClientEvent(clientClass = ISearchClient.class)
        public void OnHotLiveRsp(String title, List<LiveRecommend> lives) {
            hotLives = lives;
            answers++;
        }

        @ClientEvent(clientClass = ISearchClient.class)
        public void OnGetAssocSearchRsp(String key, List<String> keys) {
            assoc = keys;
            answers++;
        }

        @ClientEvent(clientClass = ISearchClient.class)
        public void OnV3SearchRsp(String key, int code, int type, SearchResult result) {
            this.result = result;
            answers++;
        }

        @ClientEvent(clientClass = ISearchClient.class)
        public void OnGetHisSearchKeys(List<String> keys) {
            history = keys;
        }
    }

    private final Client client = new Client();
    private SearchCore search;

    @Before
    public void setUp() throws Exception {
        UiStandIns.startLoggedOut();
        search = CoreManager.getCore(SearchCore.class);
        CoreManager2.register(client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    private void await(int answers) throws InterruptedException {
        UiStandIns.await(() -> client.answers >= answers);
        // Unlike the other tests' await, this accepts more answers than asked for, so a duplicate
        // answer does not fail.
        assertTrue(client.answers >= answers);
    }

    @Test
    public void hotLivesSuggestionsAndResultsByType() throws Exception {
        search.reqHotLive();
        await(1);
        assertEquals("Night Talk", client.hotLives.get(1).liveName);
        search.reqAssocSearch("anna");
        await(2);
        assertEquals(Arrays.asList("Anna", "Anna live"), client.assoc);
        // Type 2 is songs only.
        search.reqV3Search("night", 2, 1);
        await(3);
        assertEquals("Blue Night", client.result.songs.get(0).songName);
        assertTrue(client.result.anchors.isEmpty());
        search.reqV3Search("anna", 0, 1);
        await(4);
        assertEquals(10001, client.result.anchors.get(0).sid);
    }

    @Test
    public void historyKeepsEachKeyOnceNewestLastAndDeletes() {
        search.clearHisSearchKeys();
        search.saveSerachKey("a");
        search.saveSerachKey("b");
        // Saving "a" again keeps one copy and moves it to the end, so the history reads b then a.
        search.saveSerachKey("a");
        search.getHisSearchKeys();
        assertEquals(Arrays.asList("b", "a"), client.history);
        // Deleting one key leaves the others in their order; clearing leaves an empty list, not
        // null.
        search.deleteSearchKey("b");
        search.getHisSearchKeys();
        assertEquals(Arrays.asList("a"), client.history);
        search.clearHisSearchKeys();
        search.getHisSearchKeys();
        assertTrue(client.history.isEmpty());
    }
}
