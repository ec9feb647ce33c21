/*
 * Back button of the level detail page; a tap finishes that activity and does nothing else.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** Closes EntLevelDetailActivity. */
final class EntLevelBackClick implements View.OnClickListener {
    final EntLevelDetailActivity activity;

    EntLevelBackClick(EntLevelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
