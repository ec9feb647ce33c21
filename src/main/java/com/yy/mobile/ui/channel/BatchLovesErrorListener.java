/*
 * Error callback of the batch love-count request; it only logs the failure and leaves the works
 * fragment's list as it is.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

/** Without love counts the list keeps showing none. */
final class BatchLovesErrorListener implements ErrorListener {
    final YY1931WorksFragment fragment;

    BatchLovesErrorListener(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // No retry is scheduled from here.
        Logger2.info(this, "1931 loves failed " + error);
    }
}
