/*
 * Hosts LoginFragment in a plain container and relies on the base activity's login callback before
 * closing itself.
 */
package com.yy.mobile.ui.login;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;

import com.yy.mobile.ui.BaseActivity;

/**
 * The login page of the SDK's account (password login, LoginFragment); ActivityNavigator.toSdkLogin
 * opens it. It closes once the login succeeds.
 */
public class SdkLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_activity);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and replacing it would throw away that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_contnt, LoginFragment.newInstance(-1)).commit();
        }
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        finish();
    }
}
