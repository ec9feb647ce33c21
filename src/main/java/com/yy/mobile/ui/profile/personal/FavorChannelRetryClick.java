/*
 * Takes the same steps as FavorChannelLoadListener, setting clearOnLoad and then calling reload,
 * but it is wired to the retry view inside the list.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Retry of the list's status view. */
final class FavorChannelRetryClick implements View.OnClickListener {
    final FavorChannelFragment fragment;

    FavorChannelRetryClick(FavorChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearOnLoad = true;
        fragment.reload();
    }
}
