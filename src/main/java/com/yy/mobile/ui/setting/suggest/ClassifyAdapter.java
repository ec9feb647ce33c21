/*
 * Feeds sub-category names into the detailed fragment's list and draws each one as a row with a
 * title and a checkbox, tracking one selected index. setClassify copies the names out of a
 * SuggestClassify and resets the selection to -1, so the fragment sets the saved position
 * afterwards and refreshes. Each row's checkbox gets a ClassifyCheckedListener that reads and
 * writes selectedPosition directly. That one field is therefore shared by the adapter, that
 * listener and the fragment's item-click listener.
 */
package com.yy.mobile.ui.setting.suggest;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvato.core.setting.SuggestClassify;

import java.util.ArrayList;
import java.util.List;

public final class ClassifyAdapter extends BaseAdapter {
    final SuggestClassifyDetailedFragment fragment;
    private List<String> classifyNames = new ArrayList<String>();
    private Context context;
    /**
     * Adapter index of the checked row, or -1 for none. It is not a list position, so header rows
     * are not counted.
     */
    int selectedPosition = -1;

    public ClassifyAdapter(SuggestClassifyDetailedFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }
    
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    
    public final int getSelectedPosition() {
    	return selectedPosition;
    }

    /**
     * Clears the selection first in every case. A null classify, a null name list or an empty one
     * leaves the adapter with zero rows.
     */
    public final void setClassify(SuggestClassify classify) {
        selectedPosition = -1;
        if (classify != null && classify.getmClassify() != null && classify.getmClassify().size() > 0) {
            classifyNames.clear();
            classifyNames.addAll(classify.getmClassify());
        } else {
        	classifyNames.clear();
        }
    }
    
    /**
     * Reads the fragment's field, not the names copied here. SubmitClickListener indexes it with
     * selectedPosition.
     */
    public final SuggestClassify getClassify() {
    	return fragment.suggestClassify;
    }

    @Override
    public final int getCount() {
        if (classifyNames != null && classifyNames.size() > 0) {
            return classifyNames.size();
        }
        return 0;
    }
    
    /**
     * Returns null when the list is empty. Any other out-of-range position throws from List.get.
     */
    private String getClassifyName(int position) {
        if (classifyNames != null && classifyNames.size() > 0) {
            return classifyNames.get(position);
        }
        return null;
    }

    @Override
    public final Object getItem(int position) {
        return getClassifyName(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ClassifyViewHolder holder = null;
        // Rows are recycled: a view is inflated only when none is passed in, and its child views
        // are cached in a ClassifyViewHolder set as its tag.
        if (convertView == null) {
            holder = new ClassifyViewHolder(fragment);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_suggest_classify_detailed_item, null);
            holder.titleText = (TextView)convertView.findViewById(R.id.suggest_detailed_text);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.suggest_detailed_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyViewHolder)convertView.getTag();
        }
        if (classifyNames != null && classifyNames.size() > 0 && position < classifyNames.size()) {
            String name = getClassifyName(position);
            if (!TextUtils.isEmpty(name)) {
                holder.titleText.setText(name);
            }
            // the position doubles as the checkbox id, used later to uncheck the previous choice
            holder.checkBox.setId(position);
            // The listener is attached before the setChecked calls below, so those calls fire it
            // with this row's state.
            holder.checkBox.setOnCheckedChangeListener(new ClassifyCheckedListener(this));

            // The checked state is set on every bind, because a recycled checkbox still holds the
            // state of the row it last showed.
            if (position == selectedPosition) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        return convertView;
    }
}
