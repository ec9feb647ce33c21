package com.garvato.core.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.protocol.LoginRequest;
import com.bratevik.protocol.ProtocolCodec;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.Server;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.logincheck.LoginDayRequest;
import com.garvato.core.logincheck.LoginDayResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntCoreTest {
    /**
     * Collects every event the client receives, of whatever kind, in the order it arrives.
     */
    private final List<Object> received = new ArrayList<Object>();
    private final IEntClient client = new IEntClient() {
        @Override
        public void onReceive(EntMessage message) {
            received.add(message);
        }

        @Override
        public void onError(EntMessage message, EntError error) {
            received.add(error);
        }

        @Override
        public void onSvcConnectChange(SvcConnectState state) {
            received.add(state);
        }
    };
    private EntCoreImpl core;

    @Before
    public void start() {
        // Clears server state so one test's session does not carry into the next.
        Server.reset();
        ProtocolFacade.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        // The core is built directly rather than fetched, so every test gets a new instance with
        // no queued requests.
        core = new EntCoreImpl();
        CoreManager2.register(client);
        // Registers the response type before any request, so incoming answers of this type can be
        // decoded into LoginDayResponse.
        EntProtoRegistry.register(LoginDayResponse.class);
    }

    @After
    public void stop() {
        CoreManager2.unregister(client);
    }

    private void login() {
        ProtocolCodec codec = ProtocolFacade.getInstance().getCodec();
        // Logs in through the codec directly rather than through the auth core, then waits two
        // latencies for the session answer.
        codec.send(new LoginRequest("demo", new String(codec.readResource("demo123"))));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
    }

    @Test
    public void requestGoesOutAndItsAnswerComesBackToTheClients() {
        login();
        assertEquals(IEntClient.SvcConnectState.STATE_READY, core.getSvcConnectState());
        // Drops the ready-state event from the login, so the response is the only thing left to
        // count.
        received.clear();

        core.sendRequest(new LoginDayRequest(), new EntRequestCallback());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));

        // Only the decoded answer is expected; no error and no further state change.
        assertEquals(1, received.size());
        LoginDayResponse answer = (LoginDayResponse) received.get(0);
        // Logged in as demo, the answer carries day 3 and count 12.
        assertEquals(3, answer.dayValue.intValue());
        assertEquals(12, answer.countValue.intValue());
    }

    @Test
    public void requestBeforeTheServiceIsReadyWaitsAndIsSentWhenItIsReady() {
        core.sendRequest(new LoginDayRequest(), new EntRequestCallback());
        // idle() runs only tasks that are already due, so nothing delayed by the latency has
        // arrived yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());

        // The SDK's session starts as a guest's, whose services become ready a latency later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * Server.LATENCY));
        // The ready state is reported first, and the held request's answer follows it. The guest's
        // day value is 0.
        assertEquals(IEntClient.SvcConnectState.STATE_READY, received.get(0));
        assertEquals(0, ((LoginDayResponse) received.get(1)).dayValue.intValue());
    }
}
