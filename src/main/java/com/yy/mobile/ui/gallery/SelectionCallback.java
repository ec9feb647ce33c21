/*
 * Notified by PhotoGridAdapter's listeners whenever a photo's selected flag changes.
 */
package com.yy.mobile.ui.gallery;

public interface SelectionCallback {

    public void onSelectionChanged();
}
