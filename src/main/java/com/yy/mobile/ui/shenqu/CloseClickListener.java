/*
 * Click handler that closes the ShenquShowTimeTabActivity it was built with by calling its finish
 * method.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final ShenquShowTimeTabActivity activity;

    CloseClickListener(ShenquShowTimeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
