/*
 * Runnable that acts as a result tab's load timeout. When it runs, it shows the fragment's network
 * error.
 */
package com.yy.mobile.ui.search;

/** No result reached the tab within 15 s: the page shows the network error with its retry. */
final class LoadTimeoutTask implements Runnable {
    final SearchResultFragment fragment;

    LoadTimeoutTask(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getView() is null once the fragment's view is gone, so a late run does nothing instead
        // of touching missing views.
        if (fragment.getView() != null) {
            fragment.showNetworkErr();
        }
    }
}
