/*
 * Click handler that closes the activity's custom view through SharpGirlsActivity.hideCustomView.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
    final SharpGirlsActivity activity;

    CloseClickListener(SharpGirlsActivity sharpgirlsactivity) {
        activity = sharpgirlsactivity;
    }

    public final void onClick(View view) {
        activity.hideCustomView();
    }
}
