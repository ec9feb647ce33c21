package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.garvato.core.CoreManager;
import com.garvato.core.updateversion.UpdateVersionCore;
import com.yy.mobile.ui.UiStandIns;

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

/**
 * The update check (A14): once the service is ready the check is sent, a newer version is offered
 * in a dialog, and "立即更新" opens the update page, which the web stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class UpdateActivityTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    @Test
    public void newerVersionIsOfferedAndUpdateNowOpensTheUpdatePage() throws Exception {
        CoreManager.getCore(UpdateVersionCore.class).setMainClssState(true);
        UiStandIns.start();
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        activity.checkAutoUpdate();
        UiStandIns.await(() -> activity.getDialogManager().isDialogShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiStandIns.idle();

        Intent page = shadowOf(activity).getNextStartedActivity();
        try (InputStream in = new URL(page.getStringExtra("yyweburl")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("New version 9.9.9"));
        }
    }
}
