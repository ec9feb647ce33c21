/*
 * Failure callback for the fragment's baike request. It logs the error text and then hides the
 * fragment's moreEntry view.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class BaikeErrorListener implements ErrorListener {
    final AnchorDocumentFragment fragment;
    BaikeErrorListener(final AnchorDocumentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onErrorResponse(RequestError error) {
        Logger2.info("hsj", "AnchorDocumentFragment baikeErr: " + error.toString());
        // The null guard means the callback does not throw when moreEntry is not set.
        if (fragment.moreEntry != null) {
            fragment.moreEntry.setVisibility(View.GONE);
        }
    }
}
