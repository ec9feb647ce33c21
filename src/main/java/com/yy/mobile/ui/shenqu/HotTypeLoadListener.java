/*
 * Drives the list's load-more hook. While the fragment is not at its end, loading is allowed and
 * the next tag rank is requested; once at its end, loading is refused and completion is signalled
 * shortly after.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;

/**
 * 加载热类型事件
 */
final class HotTypeLoadListener implements LoadDataListener {

    /**
     * ShenquHotTypeListFragment
     */
    final ShenquHotTypeListFragment fragment;

    HotTypeLoadListener(ShenquHotTypeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 加载数据响应事件
     */
    @Override
    public final void onLoadData() {
        fragment.requestTagRank();
    }

    /**
     * 加载数据
     *
     * @return boolean
     */
    @Override
    public final boolean shouldLoadData() {
        if (fragment.isEnd) {
            Handler handler = new Handler();
            // The Handler binds to the calling thread's Looper, and completion is posted 500 ms
            // later.
            handler.postDelayed(new HotTypeLoadRunnable(this), 500);
            return false;
        } else {
            return true;
        }
    }
}
