/*
 * Click handler bound to an AnchorFansListActivity that closes that activity with finish when the
 * view is tapped.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final AnchorFansListActivity activity;

    FinishClickListener2(final AnchorFansListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
