/*
 * Toggles a sub-category when its row is tapped in the detailed list. A tap on a checked row
 * clears the selection to -1; a tap on any other row selects it. Each toggle clears the input text
 * and swaps its hint between required and optional. It then stores the index in both the fragment
 * and the adapter before redrawing.
 */
package com.yy.mobile.ui.setting.suggest;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.AdapterView;

final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final SuggestClassifyDetailedFragment fragment;

    ClassifyItemClickListener(SuggestClassifyDetailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((fragment.checkActivityValid()) && fragment.checkActivityValid()) {
            // List positions include header rows, so the header count is subtracted. Example: with
            // one header view, list position 3 is adapter row 2, and footer taps give an index at
            // or past getCount and are ignored.
            if ((position - fragment.listView.getRefreshableView().getHeaderViewsCount()) < fragment.adapter.getCount()) {
                ClassifyViewHolder holder = (ClassifyViewHolder)view.getTag();
                if (holder != null) {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                        if (fragment.inputEdit != null) {
                            fragment.inputEdit.setText(null);
                            fragment.inputEdit.setHint(R.string.suggest_input_hint_required);
                        }
                        fragment.checkedPosition = -1;
                        fragment.adapter.setSelectedPosition(fragment.checkedPosition);
                    } else {
                        holder.checkBox.setChecked(true);
                        if (fragment.inputEdit != null) {
                            fragment.inputEdit.setText(null);
                            fragment.inputEdit.setHint(R.string.suggest_input_hint_optional);
                        }
                        fragment.checkedPosition = position - fragment.listView.getRefreshableView().getHeaderViewsCount();
                        fragment.adapter.setSelectedPosition(fragment.checkedPosition);
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
