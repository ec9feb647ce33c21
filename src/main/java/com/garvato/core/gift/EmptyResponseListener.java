/*
 * Progress listener whose onProgress does nothing, so progress reports from the request it is
 * attached to are dropped.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

final class EmptyResponseListener implements ProgressListener {
	/* synthetic */ final GiftConfigManager owner;
	EmptyResponseListener(final GiftConfigManager manager) {
		owner = manager;
	}

	@Override
    public final void onProgress(final ProgressInfo info) {
    }
}
