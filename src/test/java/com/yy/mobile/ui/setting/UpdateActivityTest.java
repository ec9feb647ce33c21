package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreManager;
import com.garvato.core.updateversion.UpdateVersionCore;
import com.garvato.core.updateversion.UpdateVersionCoreImpl;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update check (A14): once the service is ready the check is sent, and a newer version is offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void newerVersionFromTheCheckIsOfferedInADialog() throws Exception {
        if (!CoreManager.hasCore(UpdateVersionCore.class)) {
            CoreManager.registerCore(UpdateVersionCore.class, UpdateVersionCoreImpl.class);
        }
        CoreManager.getCore(UpdateVersionCore.class).setMainClssState(true);
        UiStandIns.start();
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        activity.checkAutoUpdate();
        UiStandIns.await(() -> activity.getDialogManager().isDialogShowing());
        assertTrue(activity.getDialogManager().isDialogShowing());
    }
}
