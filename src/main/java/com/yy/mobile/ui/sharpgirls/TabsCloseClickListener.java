package com.yy.mobile.ui.sharpgirls;

import android.view.View;

/**
 * Finishes the tabs activity when its close view is clicked, uncovering the activity below it on
 * the back stack.
 */
final class TabsCloseClickListener implements View.OnClickListener {

    private final SharpGirlsTabsActivity activity;

    TabsCloseClickListener(SharpGirlsTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
