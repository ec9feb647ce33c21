/*
 * Tries to keep a single category checked. When a checkbox becomes checked, it looks up the
 * previous selected index as a view id in the activity, unchecks that checkbox, then stores its
 * own id as the adapter's selection.
 */
package com.yy.mobile.ui.setting.suggest;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ClassifyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ClassifyAdapter adapter;

    ClassifyCheckedListener(ClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (adapter.selectedPosition != -1) {
                CheckBox temp = (CheckBox)adapter.fragment.getActivity().findViewById(adapter.selectedPosition);
                if (temp != null) {
                    temp.setChecked(false);
                }
            }
            adapter.selectedPosition = buttonView.getId();
        }
    }
}
