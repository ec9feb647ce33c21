/*
 * Delayed task that only marks the recommend fragment's status helper as load-complete; it sends
 * no request.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquRecommendRetryTask implements Runnable {
    final ShenquRecommendLoadListener owner;

    ShenquRecommendRetryTask(ShenquRecommendLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.fragment.statusHelper.onLoadComplete();
    }
}
