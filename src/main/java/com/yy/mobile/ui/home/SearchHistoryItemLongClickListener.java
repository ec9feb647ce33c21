/*
 * Long-pressing a history row opens an item dialog titled with the key. It offers a delete entry
 * backed by DeleteHistoryKeyCallback and a second entry backed by CancelDeleteCallback.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import com.yy.mobile.ui.widget.dialog.DialogItem;

final class SearchHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SearchFragment fragment;

    SearchHistoryItemLongClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        String str = this.fragment.historyAdapter.items.get(i);
        // No dialog appears for a null entry, but the press is still consumed.
        if (str != null) {
            DialogItem dialogItem = new DialogItem("删除", new DeleteHistoryKeyCallback(this, i, str));
            DialogItem dialogItem2 = new DialogItem("取消", 1, new CancelDeleteCallback(this));
            List<DialogItem> arrayList = new ArrayList<>();
            arrayList.add(dialogItem);
            arrayList.add(dialogItem2);
            this.fragment.dialogHelper.showItemDialog(str, arrayList);
        }
        // Returning true marks the long press as handled, so the row's normal click does not fire
        // as well.
        return true;
    }
}
