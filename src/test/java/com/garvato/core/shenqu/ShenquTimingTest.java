/*
 * Runs ShenquCore, registered with ShenquTiming as its implementation, over ProtocolFacade against
 * the server's shenqu data. Before each test the server is reset, the facade is initialised and a
 * login is sent and answered, and only then is the Client registered. Client records every
 * IShenquClient callback under a short name, in two parallel lists, and last(name) returns the
 * arguments of the latest call with that name. idle drives the main looper long enough for one
 * request's reply to be handled.
 */
package com.garvato.core.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.protocol.LoginRequest;
import com.bratevik.protocol.ProtocolCodec;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.Server;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntCore;
import com.garvato.core.ent.EntCoreImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The short-video core against the server stand-in's shenqu data. */
@RunWith(RobolectricTestRunner.class)
public class ShenquTimingTest {
    /** What the core told its clients, by callback name. */
    public static class Client {
        /**
         * The two lists grow together, so names.get(i) is the callback name of the arguments in
         * calls.get(i).
         */
        final List<Object[]> calls = new ArrayList<>();
        final List<String> names = new ArrayList<>();

        void got(String name, Object... args) {
            names.add(name);
            calls.add(args);
        }

        /**
         * lastIndexOf picks the newest call with that name; if the name was never recorded the
         * index is -1, get throws, and the test fails.
         */
        Object[] last(String name) {
            return calls.get(names.lastIndexOf(name));
        }

        @ClientEvent(IShenquClient.class)
        public void onQueryShenquTabListRank(long result, List<Map<String, String>> tabs, Map<String, String> ext) {
            got("tabs", result, tabs);
        }

        @ClientEvent(IShenquClient.class)
        public void onQueryShenquLeaderBoardListRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> ext, boolean isEnd) {
            // isEnd is stored at index 2 and the list at index 1; theLastPageIsMarkedEnd reads
            // both.
            got("board", result, list, isEnd);
        }

        @ClientEvent(IShenquClient.class)
        public void onAddShenquFavor(int result, long resId) {
            got("favor", result, resId);
        }

        @ClientEvent(IShenquClient.class)
        public void onShenquIsFavor(int result, long resId) {
            got("isFavor", result, resId);
        }

        @ClientEvent(IShenquClient.class)
        public void onQueryShenquCommentList(int result, long resId, List<ShenquProtocol.ShenquCommentMarshall> list, long time, boolean isEnd) {
            got("comments", result, list);
        }

        @ClientEvent(IShenquClient.class)
        public void onAddShenquComment(int result, boolean a, boolean b, Map<String, String> ext) {
            got("comment", result);
        }
    }

    private final Client client = new Client();
    private ShenquCore core;

    @Before
    public void loginAndStart() {
        Server.reset();
        // Core registrations are global and persist across tests, so each one is registered only
        // once.
        if (!CoreManager.hasCore(EntCore.class)) {
            CoreManager.registerCore(EntCore.class, EntCoreImpl.class);
        }
        if (!CoreManager.hasCore(ShenquCore.class)) {
            CoreManager.registerCore(ShenquCore.class, ShenquTiming.class);
        }
        ProtocolFacade facade = ProtocolFacade.getInstance();
        facade.init(RuntimeEnvironment.getApplication(), null, null);
        CoreManager.getEntCore();
        core = CoreManager.getCore(ShenquCore.class);
        ProtocolCodec codec = facade.getCodec();
        // The login is answered before the client registers, so any callbacks it causes are not
        // recorded.
        codec.send(new LoginRequest("demo", new String(codec.readResource("demo123"))));
        idle();
        CoreManager2.register(client);
    }

    @After
    public void stop() {
        CoreManager2.unregister(client);
    }

    /** Runs the main looper while the stand-in's answers come (Server.LATENCY ms after each packet). */
    private static void idle() {
        // Advances the looper clock by twice Server.LATENCY, which leaves room beyond the reply's
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
    }

    @Test
    public void tabListComesFromTheServer() {
        core.queryTabList();
        idle();
        Object[] tabs = client.last("tabs");
        assertEquals(0L, tabs[0]);
        @SuppressWarnings("unchecked")
        List<Map<String, String>> list = (List<Map<String, String>>) tabs[1];
        assertEquals("template_hot", list.get(0).get("tab_template_type"));
        assertEquals(4, list.size());
    }

    @Test
    public void theLastPageIsMarkedEnd() {
        // The call with 1 returns two entries and isEnd false. The call with 2 returns the
        // remaining one, resId 30003, with isEnd true, so the board holds three entries.
        core.reqLeaderBoardListRank(10003, 1, 2);
        idle();
        assertEquals(2, ((List<?>) client.last("board")[1]).size());
        assertFalse((Boolean) client.last("board")[2]);
        core.reqLeaderBoardListRank(10003, 2, 2);
        idle();
        List<?> second = (List<?>) client.last("board")[1];
        assertEquals(1, second.size());
        assertEquals(30003L, ((ShenquProtocol.ShenquDetailMarshall) second.get(0)).resId.longValue());
        assertTrue((Boolean) client.last("board")[2]);
    }

    @Test
    public void aFavouriteIsStoredAndReported() {
        // The isFavor result is 1 before addFavor succeeds with 0 and becomes 0 afterwards, so the
        // added favourite changes the server's answer.
        core.queryIsFavor(50001, 30001);
        idle();
        assertEquals(1, client.last("isFavor")[0]);
        core.addFavor(30001);
        idle();
        assertEquals(0, client.last("favor")[0]);
        core.queryIsFavor(50001, 30001);
        idle();
        assertEquals(0, client.last("isFavor")[0]);
    }

    @Test
    public void aPostedCommentIsListedAfterwards() {
        // Once the comment is accepted with result 0, the list holds three comments.
        core.addComment(30001, 5, "Nice one");
        idle();
        assertEquals(0, client.last("comment")[0]);
        core.queryComments(30001, 0, 20);
        idle();
        List<?> list = (List<?>) client.last("comments")[1];
        assertEquals(3, list.size());
        // The hot comment first, then the newest.
        assertEquals("Nice one", ((ShenquProtocol.ShenquCommentMarshall) list.get(1)).comContent);
    }
}
