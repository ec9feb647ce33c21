/*
 * Base for the game live activities. When a result comes back with request and result code both
 * 910 and carries a non-empty username and password, it logs in through the auth core with those
 * credentials, unless a user is already logged in.
 */
package com.yy.mobile.ui.gamelive;

import android.content.Intent;
import android.text.TextUtils;

import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;

public class GameLiveBaseActivity extends BaseActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 910 && resultCode == 910 && data != null) {
            // perform auto login in live
            String username = data.getStringExtra("username");
            String password = data.getStringExtra("password");
            if (!isLogined() && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                CoreManager2.getAuthCore().login(username, password, IAuthCore.LoginType.Passport,
                        UserInfo.OnlineState.Online, true);
            }
        }
    }
}
