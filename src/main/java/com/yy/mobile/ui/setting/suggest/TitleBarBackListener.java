/*
 * Handles the title bar back button. While the activity is alive, it hides the soft keyboard and
 * logs, rather than rethrows, any error from that. It then hides the detailed form if it is
 * showing, and otherwise finishes the activity.
 */
package com.yy.mobile.ui.setting.suggest;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.KeyboardUtils;

final class TitleBarBackListener implements View.OnClickListener {
    final SuggestActivity activity;

    TitleBarBackListener(SuggestActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        if (activity.isActivityAlive()) {
            try {
                KeyboardUtils.hideSoftInput(activity);
            } catch (Throwable tr) {
                Logger2.error(this, tr);
            }
        }
        if (activity.isShowingSuggestClassifyDetailed()) {
            activity.hideSuggestClassifyDetailed();
        } else {
            activity.finish();
        }
    }
}
