/*
 * Activity shell for search. It inflates a layout holding SearchFragment, keeps the tab asked for
 * by the launching intent in the static defaultSearchType, and lets the fragment handle back
 * presses first.
 */
package com.yy.mobile.ui.search;

import android.os.Bundle;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SearchFragment;

/**
 * The search screen (ActivityNavigator.openSearch): hosts SearchFragment. The extra
 * TAB_SEARCH_RESULT is the result tab a search opens on.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Static, so the adapters can read it (SearchResultAdapter does). It keeps the value from the
     * last launch until another SearchActivity is created, and is 0 when the extra is absent.
     */
    public static int defaultSearchType = 0;
    /**
     * Can be null if no fragment carries the tag. onBackPressed allows for that.
     */
    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        defaultSearchType = getIntent().getIntExtra("TAB_SEARCH_RESULT", 0);
        // The fragment stands in the layout, so its view (and its result pager) is made while the
        // layout is inflated.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("TAG_SEARCH_FRAGMENT");
    }

    @Override
    public void onBackPressed() {
        // The fragment steps back from results to the suggestions first; from there back leaves.
        if (searchFragment == null || !searchFragment.onBackPress()) {
            super.onBackPressed();
        }
    }
}
