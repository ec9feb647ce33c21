/*
 * Runs a login through the protocol facade and checks the reply event, the handler's message ids
 * and the stored login state. login() resets the server and adds a main-looper handler that
 * records each message's what. It also hooks a codec listener that records events, sends the
 * request, then advances the main looper so the reply arrives before the assertions.
 */
package com.bratevik.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.bratevik.base.LoginEvent;
import com.bratevik.protocol.BooleanResponse;
import com.bratevik.protocol.LoginRequest;
import com.bratevik.protocol.ProtocolCodec;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.Server;
import com.duowan.mobile.uauth.TicketManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * JUnit makes a new test instance per method, so these lists start empty in each test.
     */
    private final List<LoginEvent> events = new ArrayList<LoginEvent>();
    private final List<Integer> ids = new ArrayList<Integer>();

    private void login(String account, String password) {
        Server.reset();
        ProtocolFacade facade = ProtocolFacade.getInstance();
        facade.init(RuntimeEnvironment.getApplication(), null, null);
        facade.addHandler(new Handler(Looper.getMainLooper(), msg -> ids.add(msg.what)));
        ProtocolCodec codec = facade.getCodec();
        codec.receive(events::add);
        // The request carries new String(codec.readResource(password)), not the given text itself.
        codec.send(new LoginRequest(account, new String(codec.readResource(password))));
        // idleFor moves the looper clock forward and runs what falls due; a span shorter than
        // twice the latency could leave the reply undelivered when the asserts run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * Server.LATENCY));
    }

    @Test
    public void dataFileAccountLogsIn() {
        login("demo", "demo123");
        assertEquals(200, ((BooleanResponse) events.get(0)).flag);
        assertTrue(ids.contains(30007));
        assertEquals(50001, LoginInfo.getInstance().getUid());
        assertNotNull(TicketManager.getTicket());
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("demo", "wrong");
        assertEquals(2000, ((BooleanResponse) events.get(0)).flag);
        // A refused login must not produce message 30007 at the handler.
        assertTrue(!ids.contains(30007));
    }
}
