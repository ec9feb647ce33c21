/*
 * Click handler that asks the PullList to load the next page with the LoadMore refresh type.
 */
package com.yy.mobile.ui.gamelive;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final PullList list;

    LoadMoreClickListener(PullList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        list.requestData(PullList.RefreshType.LoadMore);
    }
}
