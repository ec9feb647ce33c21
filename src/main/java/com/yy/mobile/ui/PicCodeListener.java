/*
 * Handles the picture-code dialog of a login. Confirming a code and asking for a new picture both
 * call the auth core's autoLogin. Cancelling notifies the IAuthClient listeners with
 * onHideLoadingProgressbar.
 */
package com.yy.mobile.ui;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.yy.mobile.ui.widget.dialog.PicCodeDialogListener;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

/**
 * The picture-code dialog of a login. The auth core takes no code of its own, so a confirmed code
 * or a new picture starts the login again with the saved account; cancel hides the login's loading.
 */
final class PicCodeListener implements PicCodeDialogListener {
    final BaseActivity activity;
    final byte[] umAppId;
    final List<byte[]> bmsAppId;
    /**
     * Written to the log on confirm, to tell which rule asked for the picture code.
     */
    final int ruleId;

    PicCodeListener(BaseActivity activity, byte[] umAppId, List<byte[]> bmsAppId, int ruleId) {
        this.activity = activity;
        this.umAppId = umAppId;
        this.bmsAppId = bmsAppId;
        this.ruleId = ruleId;
    }

    @Override
    public void onConfirm(String code) {
        // Only the rule id is logged; the entered code is not.
        Logger2.info(this, "pic code entered, ruleId=" + ruleId);
        CoreManager2.getAuthCore().autoLogin();
    }

    @Override
    public void onRefresh() {
        // A new login attempt is the only request made for a refresh; no separate picture request
        // is sent from here.
        CoreManager2.getAuthCore().autoLogin();
    }

    @Override
    public void onCancel() {
        // Notifies by method name, so every registered IAuthClient gets onHideLoadingProgressbar.
        CoreManager2.notifyClients(IAuthClient.class, "onHideLoadingProgressbar");
    }
}
