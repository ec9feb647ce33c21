/*
 * Opens the detail screen for the suggestion category tapped in the fragment's pull-to-refresh
 * list. The tap position includes list headers, so it subtracts their count to get the adapter
 * index, then reads that entry and hands it to the hosting SuggestActivity.
 */
package com.yy.mobile.ui.setting.suggest;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvato.core.setting.SuggestClassify;

final class SuggestClassifyItemClickListener implements AdapterView.OnItemClickListener {

    final SuggestClassifyFragment fragment;

    SuggestClassifyItemClickListener(SuggestClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.isViewReady()) {
            if (fragment.isViewReady()) {
                ListView lv = fragment.listView.getRefreshableView();
                // With one header, a tap at position 3 gives index 2. A tap on the header itself
                // gives -1, which the range check ignores.
                int realPosition = position - lv.getHeaderViewsCount();
                if (realPosition < fragment.adapter.getCount() && realPosition >= 0) {
                    if (fragment.adapter.getItems().size() > 0) {
                        SuggestClassify classify = fragment.adapter.getItemAt(realPosition);
                        ((SuggestActivity) fragment.getActivity()).showSuggestClassifyDetailed(classify);
                    }
                }
            }
        }
    }

}
