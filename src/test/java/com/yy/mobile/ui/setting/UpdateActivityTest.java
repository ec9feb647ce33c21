/*
 * Robolectric test of the update check under the real YYApp application. HttpStandIn is started
 * once for the class to serve the update page. Each step waits several latencies so the check's
 * answer, and the check sent again at a login or a logout, are delivered before the dialog is
 * looked at. The test declines the first offer, logs in and out through the real screens, and
 * checks that the offer is not shown again. It then uses the settings check to offer it once more
 * and fetches the page that "立即更新" opens.
 */
package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.login.SdkLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The update check: once the service is ready the check is sent, a newer version is offered
 * in a dialog (once a start; the settings' check offers it again), and "立即更新" opens the update
 * page, which the web stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class UpdateActivityTest {

    /**
     * Started once for the whole class, before any test, because the update page is fetched over a
     * real URL.
     */
    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    /** Waits while the ent service answers (the check sent again at a login or a logout comes in then). */
    private static void answers() {
        // 4 * Server.LATENCY leaves room for a request, its answer and the check sent again after
        // a login or a logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4 * Server.LATENCY));
    }

    /** 以后再说 at the start holds through a login and a logout; the settings' check offers it again. */
    @Test
    public void laterHoldsUntilTheSettingsCheckWhoseUpdateNowOpensTheUpdatePage() throws Exception {
        UiStandIns.startLoggedOut();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UiStandIns.await(() -> home.getDialogManager().isDialogShowing());
        // The negative button is "以后再说"; declining is what must hold through the login and the
        // logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        SdkLoginActivity login = Robolectric.buildActivity(SdkLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.login_password)).setText("demo123");
        // Logs in through the login form; the answer and the update check it sends come in during
        // the next wait.
        login.findViewById(R.id.login_btn).performClick();
        answers();
        assertTrue(CoreManager2.getAuthCore().isLogined());
        // The latest dialog is still the declined one and stays hidden, so the check after login
        // offered nothing new.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_logout).performClick();
        answers();
        assertFalse(CoreManager2.getAuthCore().isLogined());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_check_update).performClick();
        // Read without idling after the click, so the settings check must show its dialog as part
        // of the click itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiStandIns.idle();

        // The update page is started from the settings activity, and its address is in the
        // "yyweburl" extra.
        Intent page = shadowOf(settings).getNextStartedActivity();
        // Opens that address with java.net and reads the whole body as UTF-8; it must be the page
        // HttpStandIn serves.
        try (InputStream in = new URL(page.getStringExtra("yyweburl")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("New version 9.9.9"));
        }
    }
}
