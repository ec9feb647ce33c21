/*
 * Handles a tap on the discovery tab. It hides the discovery red dot and reconfigures discovery
 * only when the discovery fragment is absent or not visible, then switches to the discovery page.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yy.mobile.ui.discovery.DiscoveryFragment;

final class DiscoveryTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    DiscoveryTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("TAG_DISCOVERY_FRAGMENT");
        // A tap while the fragment is already visible skips the red-dot and configuration steps.
        if (findFragmentByTag == null) {
            this.activity.discoveryRedDot.setVisibility(8);
            DiscoveryFragment.configDiscovery();
        } else if (findFragmentByTag != null && !findFragmentByTag.isVisible()) {
            this.activity.discoveryRedDot.setVisibility(8);
            DiscoveryFragment.configDiscovery();
        }
        // Set on every tap, before the page switch.
        this.activity.needShowDiscoveryRedDot = true;
        this.activity.goToPage(R.id.rb_discovery);
    }
}
