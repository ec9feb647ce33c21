/*
 * Handles a tap on a search tag in one of three ways. A tag with a URI is routed through
 * ApiRouter, a special-search tag searches its name with type 2, and any other tag searches its
 * name with the default type.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.search.SearchActivity;
import com.yy.mobile.ui.widget.tagview.OnTagClickListener;
import com.yy.mobile.ui.widget.tagview.TagItem;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.ui.utils.rest.ApiRouter;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticsClient;

final class SearchTagClickListener implements OnTagClickListener {
    final SearchFragment fragment;

    SearchTagClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onTagClick(TagItem tagItem, int i) {
        // The URI branch leaves the edit text unchanged.
        if (!StringUtils.isNullOrEmpty(tagItem.uri)) {
            ApiRouter.getInstance().handleUriString(this.fragment.getActivity(), tagItem.uri, Boolean.FALSE);
        } else if (tagItem.specialSearch) {
            this.fragment.setEditText(tagItem.name);
            this.fragment.goSearch(tagItem.name, 2);
        } else {
            this.fragment.setEditText(tagItem.name);
            this.fragment.goSearch(tagItem.name, SearchActivity.defaultSearchType);
        }
        // Runs for all three branches; the position is reported one-based, so the first tag (i =
        // 0) reports "1".
        CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(), "0601", String.valueOf(i + 1));
    }
}
