/*
 * Feeds a result code of -1 with no data, plus the fragment's current paging fields, into
 * onGetHomeInfo. It does nothing once the fragment has no view.
 */
package com.yy.mobile.ui.home;

/** No home page arrived within 10 s: handled as a failed result of the current page. */
final class LoadTimeoutTask implements Runnable {
    final HomeFragment fragment;

    LoadTimeoutTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.onGetHomeInfo(-1, null, fragment.lastPage, fragment.pageNo, fragment.novice);
        }
    }
}
