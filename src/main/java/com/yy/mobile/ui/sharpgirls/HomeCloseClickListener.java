/*
 * Finishes the home activity when the close view is clicked, which returns to whatever lies below
 * it on the back stack.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class HomeCloseClickListener implements View.OnClickListener {

    private final SharpGirlsHomeActivity activity;

    HomeCloseClickListener(SharpGirlsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
