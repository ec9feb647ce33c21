/*
 * Retry click handler for the gallery fragment: it requests the album list again and shows loading
 * in the fragment's status layout, passing 0 for both remaining arguments.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class AnchorGalleryRetryListener implements View.OnClickListener {
    final AnchorGalleryFragment fragment;

    AnchorGalleryRetryListener(AnchorGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.reloadAlbumList();
        this.fragment.showLoading(this.fragment.statusLayout, 0, 0);
    }
}
