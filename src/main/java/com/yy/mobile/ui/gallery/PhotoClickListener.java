/*
 * Click handler for a PhotoGridAdapter cell. It toggles the selection of the PhotoInfo in the
 * cell's tag, but only when the gallery core grants the adapter's owner that photo's permission.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;

final class PhotoClickListener implements View.OnClickListener {

    final PhotoGridAdapter	adapter;

    PhotoClickListener(PhotoGridAdapter photoGridAdapter) {
        this.adapter = photoGridAdapter;
    }

    @Override
    public final void onClick(View view) {
        PhotoInfo photo = (PhotoInfo) view.getTag();
        if (photo != null) {
            IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
            // Without permission the click does nothing, which matches the mask that getView shows
            // on such cells.
            if (core.hasPermission(adapter.ownerUid,  photo.permission)) {
                if (photo.selected) {
                    photo.selected = false;
                    if (adapter.selectionListener != null)
                        adapter.selectionListener.onSelectionChanged();
                } else {
                    photo.selected = true;
                    if (adapter.selectionListener != null)
                        adapter.selectionListener.onSelectionChanged();
                }
                // Redraws the rows so each check box picks up the new selected value. The check
                // listener then finds no difference between the flag and the box state, so it
                // makes no second callback.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
