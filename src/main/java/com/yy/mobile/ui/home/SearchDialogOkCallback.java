/*
 * Close callback for a search dialog; it only writes an info log line and changes no fragment or
 * search state.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.widget.dialog.DialogCloseListener;
import com.yy.mobile.util.log.Logger2;

final class SearchDialogOkCallback implements DialogCloseListener {
    final SearchFragment fragment;

    SearchDialogOkCallback(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClose() {
        Logger2.info("dialog-dev", "onOK");
    }
}
