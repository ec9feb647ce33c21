/*
 * Delayed task that only marks the same-song fragment's status helper as load-complete; it sends
 * no request.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquSameSongRetryTask implements Runnable {
    final ShenquSameSongLoadListener owner;

    ShenquSameSongRetryTask(ShenquSameSongLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.fragment.statusHelper.onLoadComplete();
    }
}
