/*
 * Runs a two-step login from one screen. onCreate starts the vendor sign-in with this activity as
 * its listener, and the listener callbacks decide what follows. A finished sign-in passes the
 * token to the auth core. A cancel or an error ends the screen at once, and the auth core's
 * success or failure callbacks end it after the base class has handled them.
 */
package com.yy.mobile.ui.login;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;

import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.yy.mobile.login.LoginStateManager;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;

import org.json.JSONObject;

/**
 * Logs in with the vendor account: the vendor's sign-in gives its token ("as"), the auth core
 * trades it for the app's login. The page shows "logging in" until the result, then closes.
 */
public class LoginLoadActivity extends BaseActivity implements IGnUiListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_load);
        LoginStateManager.login(this, this);
    }

    @Override
    public void onComplete(JSONObject result) {
        // optString gives an empty string rather than throwing when "as" is absent, so the auth
        // core is asked even for a result without a token.
        CoreManager2.getAuthCore().thirdPartyLogin(result.optString("as"), IAuthCore.ThirdType.AMIGO);
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onError(Exception e) {
        toast(getString(R.string.login_third_party_auth_failed));
        finish();
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        finish();
    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType type) {
        super.onLoginFail(error, type);
        finish();
    }
}
