/*
 * Retry handler: it shows the fragment's loading state, then requests data again for the
 * fragment's current data code.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * 重试
 *
 */
final class ShenquNewListRetryListener implements View.OnClickListener {
    final ShenquNewListFragment fragment;

    ShenquNewListRetryListener(ShenquNewListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.getSubDataCode(fragment.dataCode);
    }
}
