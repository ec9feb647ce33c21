/*
 * Tests NobleService, used here as NobleManager, for noble shouts and the noble card. loginAs
 * starts the environment and logs in only when another uid is current, waiting until the login
 * completes. It then fetches the service and registers the Client, which keeps only the latest
 * IEntIdentityClient answer of each kind. shout() sends and then idles, so the server's reply is
 * delivered before the test asserts.
 */
package com.garvato.core.noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The noble shout and the noble card through NobleManager. */
@RunWith(RobolectricTestRunner.class)
public class NobleManagerTest {
    public static class Client {
        /**
         * Holds {result, code}. Result 1 is a refusal, and the code names the reason: 2 for a
         * non-noble, 3 once the shouts are used up.
         */
        int[] sendResult;
        Map<Uint32, String> detail;
        List<Map<Uint32, String>> shouts;
        int[] remain;

        @ClientEvent(clientClass = IEntIdentityClient.class)
        public void nobleChatSendResult(int result, int code, Map<Uint32, String> info) {
            sendResult = new int[]{result, code};
            detail = info;
        }

        @ClientEvent(clientClass = IEntIdentityClient.class)
        public void onNobleChatMsgBcForCommonChat(List<Map<Uint32, String>> messages) {
            shouts = messages;
        }

        @ClientEvent(clientClass = IEntIdentityClient.class)
        public void onNobleChatRemainRsp(int result, long uid, int type, int left, int nickLimit, int chatLimit,
                                         Map<String, String> extendInfo) {
            // Keeps result, uid narrowed to int, left, nickLimit and chatLimit in that order, so
            // [2] is shouts left and [4] the chat limit; type and extendInfo are dropped.
            remain = new int[]{result, (int) uid, left, nickLimit, chatLimit};
        }
    }

    private final Client client = new Client();
    private NobleService noble;

    private void loginAs(String account, String password, long uid) throws Exception {
        UiStandIns.start();
        IAuthCore auth = CoreManager2.getAuthCore();
        if (auth.getUserId() != uid) {
            auth.login(account, password, IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
            UiStandIns.await(() -> auth.isLogined() && auth.getUserId() == uid);
        }
        noble = CoreManager.getCore(NobleService.class);
        CoreManager2.register(client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    /** Runs the main looper while the stand-in's answers come (Server.LATENCY ms after each packet). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
    }

    private void shout(long uid, String text) {
        // The nick is fixed, both channel ids are 10001, and the extra map is empty; only the text
        // and the uid vary.
        noble.sendNobleUpgrade(text, "nick", uid, 10001, 10001, new HashMap<String, String>());
        idle();
    }

    @Test
    public void aNonNoblesShoutIsRefused() throws Exception {
        loginAs("demo", "demo123", 50001);
        shout(50001, "hello all");
        assertEquals(1, client.sendResult[0]);
        assertEquals(2, client.sendResult[1]);
        // No broadcast reached the client for a refused shout.
        assertNull(client.shouts);
    }

    @Test
    public void aNoblesShoutUsesOneShoutAndIsBroadcast() throws Exception {
        loginAs("anchor", "anchor123", 200001);
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", "200001");
        // A noble info update carrying the uid brings the remaining-shouts answer: result 0, 3
        // shouts left, chat limit 8.
        noble.onNobleInfoUpdate(params);
        idle();
        assertEquals(0, client.remain[0]);
        assertEquals(3, client.remain[2]);
        assertEquals(8, client.remain[4]);

        shout(200001, "welcome");
        assertEquals(0, client.sendResult[0]);
        assertEquals("2", client.detail.get(NobleDetailRsp.typeTwo));
        assertEquals(1, client.shouts.size());
        assertEquals("welcome", client.shouts.get(0).get(NobleGrowthListRsp.typeFrame));

        // "welcome" used 1 of the 3 shouts, and "two" and "three" use the last 2, so "four" is
        // refused with code 3.
        shout(200001, "two");
        shout(200001, "three");
        shout(200001, "four");
        assertEquals(1, client.sendResult[0]);
        assertEquals(3, client.sendResult[1]);
    }

    @Test
    public void theNobleCardOfTheUserIsKept() throws Exception {
        loginAs("anchor", "anchor123", 200001);
        ((NobleManager) noble).queryNobleGrowupCard(200001);
        idle();
        assertEquals(3, EntIdentity.myNobleInfo.nobleLevel);
        assertEquals(2592000, EntIdentity.myNobleInfo.nobleEndTime);
        assertEquals(1, NobleConfig.overdueState);
    }
}
