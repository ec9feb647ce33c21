/*
 * Back-button handler: the activity finishes at once after a load error or when getInserJs is
 * false; otherwise the page's back handler is asked, with appearanceCallback passed along.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    final SharpGirlsActivity activity;

    BackClickListener(SharpGirlsActivity sharpgirlsactivity) {
        activity = sharpgirlsactivity;
    }

    public final void onClick(View view) {
        if (activity.webFragment.getRecvError())
            activity.finish();
        else if (!activity.webFragment.getInserJs())
            activity.finish();
        else
            activity.webFragment.handleBackAction(activity.appearanceCallback);
    }
}
