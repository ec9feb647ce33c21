/*
 * Settings screen built on UpdateActivity, so its update prompt comes from the inherited check and
 * callbacks. onCreate inflates the layout and sets the title bar with a back button that finishes.
 * It then wires three rows: check for update, feedback, and log out. Each row acts on tap only;
 * nothing is loaded when the page opens.
 */
package com.yy.mobile.ui.setting;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.setting.suggest.SuggestActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * The settings page of the Me tab (ActivityNavigator.openSettings): check for a new version
 * (UpdateActivity's check), feedback (SuggestActivity), and log out (shown while logged in).
 */
public class SettingActivity extends UpdateActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.home_title_bar);
        titleBar.setTitle(getString(R.string.setting_title));
        // The back image does nothing but finish this activity.
        titleBar.setLeftImageBtn(R.drawable.iaround_title_bar_rbtn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.setting_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inherited behavior: a version already reported as needing an upgrade shows its
                // dialog at once. Otherwise UpdateVersionCore is asked to check, and the answer
                // arrives in onUpdateVersionActive.
                checkAutoUpdate();
            }
        });
        findViewById(R.id.setting_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback opens as a separate activity on top of this one, so returning from it
                // comes back here.
                startActivity(new Intent(SettingActivity.this, SuggestActivity.class));
            }
        });
        View logout = findViewById(R.id.setting_logout);
        // Visibility is set once, from the login state at creation. It is not refreshed while the
        // page stays open.
        logout.setVisibility(CoreManager2.getAuthCore().isLogined() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is requested from the auth core, and the page closes right away without
                // waiting for any result.
                CoreManager2.getAuthCore().logout();
                finish();
            }
        });
    }
}
