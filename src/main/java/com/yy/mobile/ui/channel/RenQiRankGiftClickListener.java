/*
 * Opens the gift view for the ranking user at the position captured when the row was bound. It
 * reads the fragment's current adapter and does nothing when that adapter is null, its list is
 * empty or getItem returns null.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.rank.RenQiRankUser;

final class RenQiRankGiftClickListener implements View.OnClickListener {
    final int position;
    final RenQiRankAdapter adapter;

    RenQiRankGiftClickListener(RenQiRankAdapter renQiRankAdapter, int i) {
        this.adapter = renQiRankAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.fragment.adapter != null && !StringUtils2.isEmpty(this.adapter.fragment.adapter.items)) {
            RenQiRankUser item = (RenQiRankUser) this.adapter.fragment.adapter.getItem(this.position);
            if (item != null) {
                ((ChannelActivity) this.adapter.fragment.getActivity()).show1931GiftViewFromRenQiRank(item.uid);
            }
        }
    }
}
