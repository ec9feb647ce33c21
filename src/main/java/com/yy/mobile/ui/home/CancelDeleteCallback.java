/*
 * Cancel entry of the history long-press dialog; confirming it does nothing, so the history entry
 * and its stored key stay as they are.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class CancelDeleteCallback implements DialogItemListener {
    final SearchHistoryItemLongClickListener listener;

    CancelDeleteCallback(SearchHistoryItemLongClickListener searchHistoryItemLongClickListener) {
        this.listener = searchHistoryItemLongClickListener;
    }

    @Override
    public final void onConfirm() {
    }
}
