/*
 * Delete entry of the history long-press dialog: removes the entry at the stored position from the
 * fragment's history adapter, updates the list's size and layout, and then deletes the stored key
 * through SearchCore.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.search.SearchCore;

final class DeleteHistoryKeyCallback implements DialogItemListener {
    final SearchHistoryItemLongClickListener listener;
    final int position;
    final String key;

    DeleteHistoryKeyCallback(SearchHistoryItemLongClickListener searchHistoryItemLongClickListener, int i, String str) {
        this.listener = searchHistoryItemLongClickListener;
        this.position = i;
        this.key = str;
    }

    @Override
    public final void onConfirm() {
        try {
            // Removal is by index, so position must still point at the entry whose text is in key.
            this.listener.fragment.historyAdapter.items.remove(this.position);
            this.listener.fragment.historyAdapter.refreshHeight();
            // Example: three entries that drop to two call showMore(true); one entry that drops to
            // zero clears the history set instead.
            if (this.listener.fragment.historyAdapter.items.size() == 0) {
                this.listener.fragment.claerHistoryDateSet();
            } else if (this.listener.fragment.historyAdapter.items.size() <= 2) {
                this.listener.fragment.showMore(true);
            }
            this.listener.fragment.historyAdapter.notifyDataSetChanged();
            CoreManager2.getCore(SearchCore.class).deleteSearchKey(this.key);
        } catch (Exception e) {
            Logger2.warn("[search-dev]", "Index out of bound ERROR!");
        }
    }
}
