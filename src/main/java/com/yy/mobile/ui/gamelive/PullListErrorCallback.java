/*
 * Turns any request error into a failed onDataLoaded call with a null list and the original
 * refresh type, which brings the failure footer, the loadingMore reset and the no-data toast.
 */
package com.yy.mobile.ui.gamelive;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class PullListErrorCallback implements ErrorListener {
    final PullList pullList;
    final PullList.RefreshType refreshType;

    PullListErrorCallback(PullList videoList, PullList.RefreshType refreshType) {
        pullList = videoList;
        this.refreshType = refreshType;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        pullList.onDataLoaded(false, null, refreshType);
    }
}
