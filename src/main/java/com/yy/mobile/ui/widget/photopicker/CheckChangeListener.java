/*
 * Keeps each PhotoInfo2's selected flag in step with its checkbox and enforces the adapter's
 * maxCount. The photo is read from the checkbox tag that PhotoGridAdapter.getView sets, and the
 * adapter's selectionListener is told after each change to the flag.
 */
package com.yy.mobile.ui.widget.photopicker;

import com.duowan.mobile.jlmusic.R;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.yy.mobile.util.log.Logger2;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoGridAdapter adapter;

    CheckChangeListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        try {
            PhotoInfo2 photoInfo = (PhotoInfo2) compoundButton.getTag();
            // The inequality test means that when getView rebinds a checkbox to the photo's own
            // flag, neither the model nor the listener is touched.
            if (photoInfo != null && photoInfo.selected != selected) {
                photoInfo.selected = selected;
                if (this.adapter.selectionListener != null) {
                    this.adapter.selectionListener.onSelectionChanged();
                }
            }
            // Undo the selection when it exceeds the allowed amount.
            if (selected && this.adapter.getSelectedItems().size() > this.adapter.maxCount) {
                // With maxCount 9, checking a tenth photo makes the selected count 10, so the box
                // is cleared here; this setChecked call re-enters the listener with selected
                // false.
                compoundButton.setChecked(false);
                if (photoInfo != null) {
                    photoInfo.selected = false;
                }
                if (this.adapter.selectionListener != null) {
                    this.adapter.selectionListener.onSelectionChanged();
                }
                // A toast duration of 0 is Toast.LENGTH_SHORT, and the message is formatted with
                // maxCount.
                Toast.makeText(this.adapter.context, String.format(this.adapter.context.getString(R.string.photo_picker_max_count), new Object[]{
                        Integer.valueOf(this.adapter.maxCount)
                }), 0).show();
            }
        } catch (Exception e) {
            Logger2.i(this, "devuser, exception occurs, e = " + e);
        }
    }
}
