/*
 * Handles a tap on the profile tab. It hides the message red dot and refreshes the profile tab
 * only when the profile fragment is absent or not visible, then always switches to the profile
 * page.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.support.v4.app.Fragment;
import android.view.View;

final class ProfileTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    ProfileTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("TAG_PROFILE_FRAGMENT");
        // A repeat tap while the profile fragment is visible keeps the red dot and the tab's
        // current content.
        if (findFragmentByTag == null) {
            this.activity.msgRedDot.setVisibility(8);
            this.activity.refreshProfileTab();
        } else if (findFragmentByTag != null && !findFragmentByTag.isVisible()) {
            this.activity.msgRedDot.setVisibility(8);
            this.activity.refreshProfileTab();
        }
        this.activity.goToPage(R.id.profile);
    }
}
