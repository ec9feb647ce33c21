/*
 * Delayed callback from HotTypeLoadListener that only marks the fragment's status helper as
 * load-complete.
 */
package com.yy.mobile.ui.shenqu;

/**
 * 加载热类型运行
 */
final class HotTypeLoadRunnable implements Runnable {
    final HotTypeLoadListener loadListener;

    HotTypeLoadRunnable(HotTypeLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public final void run() {
        loadListener.fragment.statusHelper.onLoadComplete();
    }
}
