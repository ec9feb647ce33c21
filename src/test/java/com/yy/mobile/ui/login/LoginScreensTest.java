package com.yy.mobile.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.auth.IAuthCore;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The login pages on the SDK and HTTP stand-ins; an account logs in by name or by its number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class LoginScreensTest {
    private IAuthCore auth;

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        // Starts each test logged out, so no login state from an earlier test leaks into the
        // assertions on isLogined and getLoginState.
        UiStandIns.startLoggedOut();
        auth = CoreManager2.getAuthCore();
    }

    /** Runs the main looper while the protocol stand-in's answers come (Server.LATENCY ms after each packet). */
    static void idle() {
        // idleFor moves the main looper's clock forward by twice the protocol latency and runs
        // every task that falls due in that span. An answer queued LATENCY ms after a packet sent
        // early in the window therefore gets run before the method returns.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
    }

    private SdkLoginActivity loginPage(String account, String password) {
        SdkLoginActivity page = Robolectric.buildActivity(SdkLoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.login_account)).setText(account);
        ((EditText) page.findViewById(R.id.login_password)).setText(password);
        page.findViewById(R.id.login_btn).performClick();
        idle();
        return page;
    }

    @Test
    public void loginPageSendsToTheSdkLoginWhereTheAccountLogsInAndOut() {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // LoginActivity hands off at once while it is being set up: the SDK login page is the next
        // activity it started, and the toast it showed is the latest one.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SdkLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("账号离线，重新登录", ShadowToast.getTextOfLatestToast());

        SdkLoginActivity page = loginPage("demo", "demo123");
        assertTrue(auth.isLogined());
        assertEquals(50001, auth.getUserId());
        assertTrue(page.isFinishing());

        auth.logout();
        idle();
        assertFalse(auth.isLogined());
    }

    @Test
    public void wrongPasswordShowsItsErrorAndKeepsThePageOpen() {
        SdkLoginActivity page = loginPage("demo", "wrong");
        assertFalse(auth.isLogined());
        assertEquals(page.getString(R.string.login_password_error), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // The button being enabled again shows the page has reset after the failed attempt and
        // will take another one.
        assertTrue(page.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyLogin() {
        SdkLoginActivity page = loginPage("", "demo123");
        TextView error = (TextView) page.findViewById(R.id.login_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(page.getString(R.string.login_account_empty), error.getText().toString());

        ((EditText) page.findViewById(R.id.login_account)).setText("demo");
        ((EditText) page.findViewById(R.id.login_password)).setText("");
        // The second click is checked without idle: an empty password is refused on the page
        // itself, with nothing sent, so the error text is already set.
        page.findViewById(R.id.login_btn).performClick();
        assertEquals(page.getString(R.string.login_password_empty), error.getText().toString());
        // The state is still NotLogin after both refusals, which shows that neither click started
        // a login.
        assertEquals(IAuthCore.LoginState.NotLogin, auth.getLoginState());
    }

    @Test
    public void vendorAccountPageLogsInWithTheVendorToken() throws Exception {
        Activity page = Robolectric.buildActivity(LoginLoadActivity.class).setup().get();
        // LoginLoadActivity starts the vendor-token login without any input, so the test polls
        // until the auth core reports a login.
        UiStandIns.await(auth::isLogined);
        assertTrue(auth.isLogined());
        assertEquals(IAuthCore.ThirdType.AMIGO, auth.getThirdPartyLoginType());
        assertTrue(page.isFinishing());
    }

    @Test
    public void thirdPartyAccountRecoveryShowsTheWebPageWithItsTitle() throws Exception {
        String url = Env.toLoopback("http://aq.account.example/web/findaccount.html");
        Intent intent = new Intent().putExtra("key_to_web", true).putExtra("key_url", url);
        FindThirdPartAccountActivity page = Robolectric.buildActivity(FindThirdPartAccountActivity.class, intent).setup().get();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        android.webkit.WebView view = web.getWebView();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Before the page reports a title, the header shows the activity's own fixed title text.
        assertEquals("找回账号", ((TextView) page.findViewById(R.id.yyOnLine)).getText().toString());

        String html = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        // The offset 7 is the length of "<title>", so the substring is just the text between the
        // tags.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // Gives the web view's chrome client the title that a real page load would report, since
        // the shadow web view does not parse HTML.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        assertEquals("Recover account", ((TextView) page.findViewById(R.id.yyOnLine)).getText().toString());
        page.findViewById(R.id.left_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thirdPartyAccountRecoveryWithoutAnAddressStillOpensAndCloses() throws Exception {
        // No key_url extra is passed, so the activity has no address and must still build its
        // header and back button.
        Intent intent = new Intent().putExtra("key_to_web", true);
        FindThirdPartAccountActivity page = Robolectric.buildActivity(FindThirdPartAccountActivity.class, intent).setup().get();
        assertEquals("找回账号", ((TextView) page.findViewById(R.id.yyOnLine)).getText().toString());
        page.findViewById(R.id.left_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void boundAccountShowsItsNumberAndLogsInWithIt() throws Exception {
        Intent intent = new Intent().putExtra("key_yyid", 50001L).putExtra("key_has_binder", true);
        FindThirdPartAccountActivity page = Robolectric.buildActivity(FindThirdPartAccountActivity.class, intent).setup().get();
        // With key_has_binder true, the page shows the bound number and hides the recovery button.
        assertEquals("YY 号：50001", ((TextView) page.findViewById(R.id.labelYYId)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btnRecover).getVisibility());
        page.findViewById(R.id.btnYYId).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The number goes to the login page as a long extra; 0 is only the default used when the
        // extra is missing.
        assertEquals(50001L, next.getLongExtra("key_yy_number", 0));
        assertTrue(page.isFinishing());

        // The login page has the number in its account field; with the password it logs that user in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login page takes the number from its intent and puts it in the account field as
        // text.
        assertEquals("50001", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
        ((EditText) login.findViewById(R.id.login_password)).setText("demo123");
        login.findViewById(R.id.login_btn).performClick();
        // This login is started by a real click on LoginActivity rather than through loginPage, so
        // it polls instead of using idle.
        UiStandIns.await(auth::isLogined);
        assertTrue(auth.isLogined());
        assertEquals(50001, auth.getUserId());
    }
}
