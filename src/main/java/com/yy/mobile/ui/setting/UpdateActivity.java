/*
 * Holds the update-prompt logic for screens that extend it. The static pendingVersion is shared by
 * every instance and remembers the last version reported as needing an upgrade, so a later check
 * call shows the dialog directly instead of asking the core again. forceUpdateRequested only
 * changes how an answer that arrives later is shown, by making its dialog non-cancelable.
 */
package com.yy.mobile.ui.setting;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.garvato.core.updateversion.UpdateVersionCore;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.yy.mobile.util.log.Logger2;

/**
 * Base of the home screen that prompts for a new version: the update check of UpdateVersionCore
 * answers onUpdateVersionActive, and a version that needs updating is offered in a dialog.
 * checkAutoUpdate offers a version already known; checkForceUpdate offers it without a way to
 * put it off.
 */
public class UpdateActivity extends BaseActivity {
    /** The newest version the check reported as needing an update; null until then. */
    static String pendingVersion;

    /** Set when a forced update was asked for before a version was known. */
    private boolean forceUpdateRequested;

    /** Offers an update already reported, else asks the core to check (sent once the service is ready). */
    public void checkAutoUpdate() {
        // A known version is offered at once, cancelable. For example, once "2.1" has been
        // reported, any later call shows its dialog without a new check.
        if (pendingVersion != null) {
            showUpdateDialog(pendingVersion, true);
        } else {
            CoreManager2.getCore(UpdateVersionCore.class).checkRequest();
        }
    }

    public void checkForceUpdate() {
        if (pendingVersion != null) {
            showUpdateDialog(pendingVersion, false);
        } else {
            // Recorded before the request, so when the answer reaches onUpdateVersionActive its
            // dialog has no cancel.
            forceUpdateRequested = true;
            CoreManager2.getCore(UpdateVersionCore.class).checkRequest();
        }
    }

    @Override
    public void onUpdateVersionActive(int result, String currentVersion, boolean needUpgrade) {
        // The base class handling runs first, then the update decision.
        super.onUpdateVersionActive(result, currentVersion, needUpgrade);
        // A version already offered (the check runs again at each login and logout) is offered again at the next start.
        if (needUpgrade && !currentVersion.equals(pendingVersion)) {
            // Stored before the dialog is shown, so a second report of the same version is skipped
            // even when a dialog already on screen kept it from being shown.
            pendingVersion = currentVersion;
            // A question already on the screen (another account handed over...) stays.
            if (!getDialogManager().isDialogShowing()) {
                // cancelable is the inverse of forceUpdateRequested. After checkForceUpdate with
                // no known version, the reported version is shown without cancel.
                showUpdateDialog(currentVersion, !forceUpdateRequested);
            }
        }
    }

    void showUpdateDialog(String version, boolean cancelable) {
        Logger2.info(this, "update to " + version + ", cancelable " + cancelable);
        // The message is update_new_version formatted with the version. Only onOk has an action,
        // opening ApiUrls.updatePlfHost as a web page, so choosing later runs nothing here.
        getDialogManager().showOkCancelDialog(getString(R.string.update_new_version, version),
                getString(R.string.update_now), getString(R.string.update_later), cancelable, new DialogActionListener() {
                    @Override
                    public void onOk() {
                        ActivityNavigator.openWebPage(UpdateActivity.this, ApiUrls.updatePlfHost);
                    }
                });
    }
}
