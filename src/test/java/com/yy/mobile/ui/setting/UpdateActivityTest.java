package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertTrue;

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

/** The update check (A14): once the service is ready the check is sent, and a newer version is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class UpdateActivityTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    @Test
    public void newerVersionFromTheCheckIsOfferedInADialog() throws Exception {
        CoreManager.getCore(UpdateVersionCore.class).setMainClssState(true);
        UiStandIns.start();
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        activity.checkAutoUpdate();
        UiStandIns.await(() -> activity.getDialogManager().isDialogShowing());
        assertTrue(activity.getDialogManager().isDialogShowing());
    }
}
