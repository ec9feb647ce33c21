/*
 * Check-box listener for PhotoGridAdapter cells. It copies the new checked state into the
 * PhotoInfo held in the box's tag and notifies the adapter's selection callback.
 */
package com.yy.mobile.ui.gallery;

import android.widget.CompoundButton;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.PhotoInfo;

final class PhotoCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PhotoGridAdapter	adapter;

    PhotoCheckListener(PhotoGridAdapter photoGridAdapter) {
        this.adapter = photoGridAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        try {
            PhotoInfo photo = (PhotoInfo) checkBox.getTag();
            // The comparison skips the callback when getView's setChecked only re-applies the
            // stored state, so rebinding a row fires no selection change.
            if (photo != null && (photo.selected != isChecked)) {
                photo.selected = isChecked;
                if (adapter.selectionListener != null)
                    adapter.selectionListener.onSelectionChanged();
            }
        } catch (Exception e) {
            // Any exception here is logged rather than thrown.
            Logger2.error(this, "jdoe, exception occurs, e = " + e);
        }
    }
}
