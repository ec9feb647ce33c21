package com.garvato.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratevik.server.Server;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.ICoreClient;
import com.garvato.core.logincheck.ILoginDayClient;
import com.garvato.core.user.UserInfo;
import com.google.gson.JsonArray;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** At the core: the password login over the SDK stand-in, its refusal, logout, and what a login starts. */
@RunWith(RobolectricTestRunner.class)
public class AuthCoreImplTest {
    /**
     * Each entry is the callback name followed by Arrays.deepToString of its arguments, so a login
     * answer for uid 50001 is recorded as "onLoginSucceed[50001]".
     */
    private final List<String> calls = new ArrayList<String>();

    @SuppressWarnings("unchecked")
    private <T extends ICoreClient> void listen(Class<T> cls) {
        // The proxy implements the client interface, so every callback the core fires on it ends
        // up in calls.
        T client = (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered here and are not recorded: equals is by identity,
                // hashCode is always 0 and toString is "client". This lets CoreManager2 store and
                // compare the proxy without adding noise to calls.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "client";
            }
            // A callback with no arguments gets a null args array and is recorded as its bare
            // name, such as "onLogout".
            calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
            return null;
        });
        CoreManager2.addClient(cls, client);
    }

    private IAuthCore auth;

    @Before
    public void setUp() throws Exception {
        UiStandIns.startLoggedOut();
        auth = CoreManager2.getAuthCore();
        listen(IAuthClient.class);
        listen(ILoginDayClient.class);
        // Clears whatever the clients heard during setup, so the assertions see only calls made by
        // the test itself.
        calls.clear();
    }

    @Test
    public void passwordLoginSucceedsAndIsSavedThenLogsOut() throws Exception {
        auth.login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        // login only sends the request; the result arrives later, so the state is read only after
        // the success callback has been recorded.
        UiStandIns.await(() -> calls.contains("onLoginSucceed[50001]"));
        assertTrue(auth.isLogined());
        assertEquals(50001, auth.getUserId());
        assertTrue(calls.contains("onLoginSucceed[50001]"));
        assertEquals("demo", auth.getLastLoginAccount().name);

        auth.logout();
        UiStandIns.await(() -> calls.contains("onLogout"));
        assertEquals(IAuthCore.LoginState.NotLogin, auth.getLoginState());
        assertTrue(calls.contains("onLogout"));
    }

    @Test
    public void wrongPasswordFailsWithTheServersCode() throws Exception {
        auth.login("demo", "wrong", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        UiStandIns.await(() -> calls.stream().anyMatch(c -> c.startsWith("onLoginFail")));
        assertFalse(auth.isLogined());
        String fail = calls.stream().filter(c -> c.startsWith("onLoginFail")).findFirst().orElse("");
        // The recorded string is the assertion message, so a failure shows the code that actually
        // came back.
        assertTrue(fail, fail.contains("code=2000"));
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("onLoginSucceed")));
    }

    @Test
    public void vendorTokenLogsInToItsBoundAccount() throws Exception {
        auth.thirdPartyLogin("vendor-token-1", IAuthCore.ThirdType.AMIGO);
        UiStandIns.await(auth::isLogined);
        assertTrue(calls.toString(), auth.isLogined());
        assertEquals(IAuthCore.ThirdType.AMIGO, auth.getThirdPartyLoginType());
        // Expects the vendor account id to be "gn" followed by the uid, for example "gn50001".
        assertEquals("gn" + auth.getUserId(), auth.getMiAccountInfo().getAmigoUserId());
    }

    @Test
    public void loginCountsTheDaysAndReportsTheUid() throws Exception {
        auth.login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        UiStandIns.await(() -> calls.stream().anyMatch(c -> c.startsWith("onQueryLoginDay[")));
        // The prefix "onQueryLoginDay[3, 12," fixes the first two arguments at 3 and 12. If the
        // assertion fails, the message lists every recorded call.
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("onQueryLoginDay[3, 12,")));
        JsonArray reported = Server.get().data("login").getAsJsonArray("reportedUids");
        assertEquals(50001, reported.get(0).getAsLong());
    }
}
