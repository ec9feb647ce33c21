/*
 * Handles the pull-to-refresh gesture on the fragment's web view. With no network, it shows the
 * network error once, guarded by networkErrShown, and posts an OwnerRefreshRunnable 500 ms later.
 * Otherwise it forces a reload of the fragment's current URL through setUrl with forceRefresh
 * true. Pulling up does nothing.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Handler;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.mobile.util.log.Logger2;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<WebView>
{
    final WebViewFragment fragment;
    PullRefreshListener(WebViewFragment fragment1){
        fragment = fragment1;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
        if (!fragment.isNetworkAvailable()) {
            if (!fragment.networkErrShown)
                fragment.showNetworkErr();

            // 延迟500毫秒
            new Handler().postDelayed(new OwnerRefreshRunnable(this), 500);
            return;
        }

        Logger2.verbose(this, "zhangsan, WebViewClient onPullDownToRefresh url = " + fragment.currentUrl
                + ", this = " + this);
        fragment.setUrl(fragment.getCurrentUrl(), true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

    }
}
