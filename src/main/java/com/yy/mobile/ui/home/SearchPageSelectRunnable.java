/*
 * Moves the fragment's result pager to the page index captured at construction; the move happens
 * when the runnable runs, not when it is created.
 */
package com.yy.mobile.ui.home;

final class SearchPageSelectRunnable implements Runnable {
    final SearchFragment fragment;
    final int index;

    SearchPageSelectRunnable(SearchFragment searchFragment, int i) {
        this.fragment = searchFragment;
        this.index = i;
    }

    @Override
    public final void run() {
        this.fragment.resultPager.setCurrentItem(this.index);
    }
}
