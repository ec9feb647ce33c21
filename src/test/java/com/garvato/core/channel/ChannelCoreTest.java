package com.garvato.core.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The channel session through ChannelCoreImpl and its SDK handler on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class ChannelCoreTest {
    /** A client of IChannelClient, as the room screens are. */
    public static class JoinClient {
        /**
         * Holds the last join result. It stays null when the join fails.
         */
        ChannelInfo info;
        CoreError error;
        /**
         * Counts join callbacks, so repeated answers can be told apart from a single one.
         */
        int joins;
        ChannelMessage message;

        @ClientEvent(clientClass = IChannelClient.class)
        public void onRequestJoinChannel(ChannelInfo info, CoreError error) {
            this.info = info;
            this.error = error;
            joins++;
        }

        @ClientEvent(clientClass = IChannelClient.class)
        public void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messages) {
            // Only the newest message is kept; the full list stays in the core.
            this.message = message;
        }
    }

    private final JoinClient client = new JoinClient();
    private ChannelCore core;

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        // A guest: the real auth core, logged out.
        UiStandIns.startLoggedOut();
        core = CoreManager2.getChannelCore();
        // Registration happens after the core is fetched and before any request, so the client
        // hears the first answer.
        CoreManager2.register(client);
    }

    @After
    public void tearDown() {
        // Unregisters the client so it does not keep receiving events in later tests.
        CoreManager2.unregister(client);
    }

    /** Runs the main looper while the stand-in's answers come (Server.LATENCY ms after each packet). */
    private void idle() {
        // Advances the shadow main looper by twice Server.LATENCY, which leaves room for a request
        // and its delayed answer before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
    }

    @Test
    public void joinEntersTheRoomOfTheDataFile() {
        core.joinChannel(10001, 0, "");
        idle();
        assertNull(client.error);
        assertNotNull(client.info);
        assertEquals(ChannelState.In_Channel, core.getChannelState());
        assertEquals(10001, core.getCurrentChannelInfo().topSid);
        // After a successful join, the previous sid equals the room just entered.
        assertEquals(10001, core.getPreSid());
    }

    @Test
    public void joiningAMissingRoomReportsTheServerError() {
        core.joinChannel(99999, 0, "");
        idle();
        assertNull(client.info);
        assertEquals(404, client.error.code);
        // Only In_Channel is ruled out, because the exact state a failed join leaves is not fixed
        // by this test.
        assertTrue(core.getChannelState() != ChannelState.In_Channel);
    }

    @Test
    public void aSentChatLineComesBackAsAChannelMessage() {
        core.joinChannel(10001, 0, "");
        idle();
        core.sendMessage("hello room", 0);
        idle();
        // The chat line the user sent comes back through updateChannelMessage, and the same object
        // is found in the core's list.
        assertNotNull(client.message);
        assertTrue(core.getMessageList().contains(client.message));
    }

    /** Joining the mic queue puts the user at its end, leaving takes them out. */
    @Test
    public void theMicQueueFollowsItsJoinAndLeaveEvents() {
        // Logs in first so the user has a uid to look for in the mic queue.
        CoreManager2.getAuthCore().login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        idle();
        // The queue holds Integer uids, so the long uid is narrowed to match.
        int uid = (int) CoreManager2.getAuthCore().getUserId();
        core.joinChannel(10001, 0, "");
        idle();
        assertFalse(core.getCurrentMicQueue().contains(uid));

        core.sessMicJoinReq();
        idle();
        List<Integer> queue = core.getCurrentMicQueue();
        // A join request adds the uid at the end of the queue, after anyone already waiting.
        assertEquals(Integer.valueOf(uid), queue.get(queue.size() - 1));

        core.sessMicLeaveReq();
        idle();
        assertFalse(core.getCurrentMicQueue().contains(uid));
    }
}
