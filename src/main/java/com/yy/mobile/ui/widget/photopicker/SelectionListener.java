/*
 * AlbumPickActivity registers itself through PhotoGridAdapter.setSelectionListener to update its
 * button.
 */
package com.yy.mobile.ui.widget.photopicker;

/**
 * Told when a photo of the grid is picked or unpicked.
 */
interface SelectionListener {

    void onSelectionChanged();
}
