package com.yy.mobile.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** B1 and B7: the login pages on the SDK and HTTP stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class LoginScreensTest {
    private IAuthCore auth;

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    @Before
    public void setUp() {
        Server.reset();
        ProtocolFacade.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        auth = CoreManager2.getAuthCore();
        auth.logout();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper while HTTP answers come in, until done or 4 s. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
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
        page.findViewById(R.id.login_btn).performClick();
        assertEquals(page.getString(R.string.login_password_empty), error.getText().toString());
        assertEquals(IAuthCore.LoginState.NotLogin, auth.getLoginState());
    }

    @Test
    public void vendorAccountPageLogsInWithTheVendorToken() throws Exception {
        Activity page = Robolectric.buildActivity(LoginLoadActivity.class).setup().get();
        await(auth::isLogined);
        assertTrue(auth.isLogined());
        assertEquals(IAuthCore.ThirdType.AMIGO, auth.getThirdPartyLoginType());
        assertTrue(page.isFinishing());
    }
}
