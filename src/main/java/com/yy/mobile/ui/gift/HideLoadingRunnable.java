/*
 * Hides the fragment's loading view when run, so the call can be scheduled as a Runnable.
 */
package com.yy.mobile.ui.gift;

/**
 * 隐藏Loading
 */
final class HideLoadingRunnable implements Runnable {

    final GiftListFragment fragment;

    HideLoadingRunnable(GiftListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.hideLoading();
    }

}
