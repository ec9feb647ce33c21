/*
 * Handles a PullList data response: the list parses the string into items, and onDataLoaded then
 * receives them with the refresh type given at construction.
 */
package com.yy.mobile.ui.gamelive;

import com.yy.mobile.http.ResponseListener;

import java.util.List;

final class RefreshCallback implements ResponseListener {
    final PullList list;
    final PullList.RefreshType refreshType;

    RefreshCallback(PullList list, PullList.RefreshType refreshType) {
        this.list = list;
        this.refreshType = refreshType;
    }

    @Override
    public final void onResponse(Object response) {
        String respStr = (String) response;
        // This path always reports success and passes on whatever list parseResponse returns.
        boolean success = true;
        List data = this.list.parseResponse(respStr);
        this.list.onDataLoaded(success, data, refreshType);
    }
}
