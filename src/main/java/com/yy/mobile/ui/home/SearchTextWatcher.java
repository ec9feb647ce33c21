/*
 * Reacts to every edit of the search box by normalising the text into the fragment's keyword and
 * switching the screen's view state. An empty keyword restores the inactive look and state 0.
 * Otherwise the box looks active, a numeric keyword shows the enter-channel hint, and the pending
 * search task is rescheduled.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.StringUtils;

final class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.fragment.keyword = editable.toString().trim();
        try {
            // Strip full-width spaces, which trim() keeps
            while (this.fragment.keyword.startsWith("　")) {
                this.fragment.keyword = this.fragment.keyword.substring(1, this.fragment.keyword.length()).trim();
            }
            while (this.fragment.keyword.endsWith("　")) {
                this.fragment.keyword = this.fragment.keyword.substring(0, this.fragment.keyword.length() - 1).trim();
            }
        } catch (Exception e) {
            Logger2.error("[search-dev]", "数据越界异常: ", e, new Object[0]);
        }
        // Example: input made only of full-width spaces trims to "" and takes this branch.
        if (this.fragment.keyword == null || this.fragment.keyword.length() <= 0) {
            this.fragment.searchEditText.setBackgroundResource(R.drawable.bg_search_top_btn_unactived);
            this.fragment.setViewState(0);
            this.fragment.backButton.setVisibility(8);
            return;
        }
        this.fragment.searchEditText.setBackgroundResource(R.drawable.bg_search_top_btn_actived);
        this.fragment.backButton.setVisibility(0);
        if (StringUtils.isNumeric(this.fragment.keyword)) {
            this.fragment.showEnterChannelHint(true);
        } else {
            this.fragment.showEnterChannelHint(false);
        }
        Logger2.info(this, "[search-dev] 输入框文本改变");
        // Suggestions are reset to an empty list before updateSearchResults runs.
        this.fragment.assocKeys = new ArrayList();
        this.fragment.updateSearchResults();
        this.fragment.setViewState(1);
        // Removing and then reposting debounces typing: each edit restarts the 500 ms delay, so
        // the task runs once, 500 ms after the last change.
        this.fragment.getHandler().removeCallbacks(this.fragment.pendingSearchTask);
        this.fragment.getHandler().postDelayed(this.fragment.pendingSearchTask, 500);
    }
}
