/*
 * Sets clearOnLoad before calling reload so the flag is in place when the reload starts;
 * FavorChannelRetryClick takes the same two steps.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** The page's reload view. */
final class FavorChannelLoadListener implements View.OnClickListener {
    final FavorChannelFragment fragment;

    FavorChannelLoadListener(FavorChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearOnLoad = true;
        fragment.reload();
    }
}
