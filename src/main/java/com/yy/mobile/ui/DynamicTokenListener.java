/*
 * Handles the dynamic-token dialog of a login. Confirming logs the token type and calls the auth
 * core's autoLogin. Cancelling broadcasts onHideLoadingProgressbar to the IAuthClient listeners so
 * the pending login's loading is hidden.
 */
package com.yy.mobile.ui;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.yy.mobile.ui.widget.dialog.DynamicTokenDialogListener;
import com.yy.mobile.util.log.Logger2;

/**
 * The dynamic-token dialog of a login. The auth core takes no token of its own, so a confirmed
 * token starts the login again with the saved account; cancel hides the login's loading.
 */
final class DynamicTokenListener implements DynamicTokenDialogListener {
    final BaseActivity activity;
    final int tokenType;
    final byte[] uri;
    final String tokenThree;

    DynamicTokenListener(BaseActivity activity, int tokenType, byte[] uri, String tokenThree) {
        this.activity = activity;
        this.tokenType = tokenType;
        this.uri = uri;
        this.tokenThree = tokenThree;
    }

    @Override
    public void onConfirm(String token) {
        // Logs only the token type, never the typed token.
        Logger2.info(this, "dynamic token entered, type=" + tokenType);
        CoreManager2.getAuthCore().autoLogin();
    }

    @Override
    public void onCancel() {
        CoreManager2.notifyClients(IAuthClient.class, "onHideLoadingProgressbar");
    }
}
