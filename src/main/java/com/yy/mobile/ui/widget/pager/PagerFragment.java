/*
 * SelectedViewPager drives these hooks; the base versions only track selected, so overrides should
 * call super to keep it right.
 */
package com.yy.mobile.ui.widget.pager;

import android.os.Bundle;

import com.yy.mobile.ui.BaseFragment;

/**
 * A page of a SelectedViewPager. It is told when it becomes the selected page, when it is left,
 * and when the paging to it has settled; onRestore runs before its views are made again from a
 * saved state.
 */
public class PagerFragment extends BaseFragment {

    /**
     * True between onSelected and onUnSelected.
     */
    protected boolean selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-creation from saved state calls onRestore; a first creation skips it.
        if (savedInstanceState != null) {
            onRestore();
        }
    }

    public void onSelected(int position) {
        selected = true;
    }

    public void onUnSelected(int position) {
        selected = false;
    }

    public void onPageScrollComplete(int position) {
    }

    public void onRestore() {
    }
}
