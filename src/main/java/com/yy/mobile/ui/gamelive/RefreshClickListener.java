package com.yy.mobile.ui.gamelive;

import android.view.View;

/**
 * A tap on the empty list loads it again from the start.
 */
final class RefreshClickListener implements View.OnClickListener {
    final PullList list;

    RefreshClickListener(PullList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        list.requestData(PullList.RefreshType.ReplaceAll);
    }
}
