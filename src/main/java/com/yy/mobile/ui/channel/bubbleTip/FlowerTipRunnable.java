/*
 * Shows the bubble layout at most once: a run that finds the "new_flower_gionee" preference unset
 * or not equal to "1" shows it and stores "1", so later runs do nothing.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import com.yy.mobile.util.pref.SharedPrefs;

final class FlowerTipRunnable implements Runnable {
    final   SongBubbleLayout layout;

    FlowerTipRunnable(SongBubbleLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (SharedPrefs.getInstance().getString("new_flower_gionee") == null || !SharedPrefs.getInstance().getString("new_flower_gionee").equals("1")) {
            layout.show();
            SharedPrefs.getInstance().putString("new_flower_gionee", "1");
        }
    }
}
