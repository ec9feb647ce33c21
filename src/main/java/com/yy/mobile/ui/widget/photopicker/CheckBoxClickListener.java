/*
 * Turns a tap anywhere on a grid cell into a toggle of that cell's checkbox. PhotoGridAdapter
 * shares one instance across all cells, and the toggle then reaches CheckChangeListener.
 */
package com.yy.mobile.ui.widget.photopicker;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.CheckBox;

import com.yy.mobile.util.log.Logger2;

final class CheckBoxClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;

    CheckBoxClickListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        try {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // Flipping the state makes the CheckBox fire its change listener, which updates the
            // selection and applies the limit.
            checkBox.setChecked(!checkBox.isChecked());
        } catch (Exception e) {
            Logger2.i(this, "devuser, exception occurs, e = " + e);
        }
    }
}
