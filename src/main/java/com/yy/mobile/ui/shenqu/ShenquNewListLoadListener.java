/*
 * Endless-scroll load hook for the new-list fragment. It refuses a load while one is already
 * running. Otherwise it clears the pull-down flag and requests data for the fragment's current
 * data code.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;

final class ShenquNewListLoadListener implements LoadDataListener {
    final ShenquNewListFragment fragment;

    ShenquNewListLoadListener(ShenquNewListFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean shouldLoadData() {
        if (fragment.isLoading) {
            // The refused request still has to be closed. After 500 ms the scroll listener is told
            // that loading is complete. The Handler binds to the calling thread's looper.
            new Handler().postDelayed(new DelayedLoadRunnable(this), 500);
            return false;
        }
        return true;
    }

    @Override
    public void onLoadData() {
        fragment.isPullDownRefresh = false;

        fragment.getSubDataCode(fragment.dataCode);
    }
}
