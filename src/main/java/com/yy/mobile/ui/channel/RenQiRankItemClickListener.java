/*
 * Maps a clicked ranking row to its RenQiRankUser and checks that the user has a non-empty
 * homePage.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.rank.RenQiRankUser;
import com.garvato.core.utils.StringChecker;

final class RenQiRankItemClickListener implements AdapterView.OnItemClickListener {
    final RenQiRankFragment fragment;

    RenQiRankItemClickListener(RenQiRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // ListView positions count header rows, so the header count is subtracted. With one
        // header, position 3 maps to item 2, and position 0 (the header) is skipped.
        if (!StringUtils2.isEmpty(this.fragment.adapter.items) && i - this.fragment.listView.getRefreshableView().getHeaderViewsCount() >= 0) {
            RenQiRankUser item = (RenQiRankUser) this.fragment.adapter.getItem(i - this.fragment.listView.getRefreshableView().getHeaderViewsCount());
            if (item != null && !StringChecker.isEmpty(item.homePage)) {
                fragment.getActivity();
                String jumpTarget = item.homePage;
            }
        }
    }
}
