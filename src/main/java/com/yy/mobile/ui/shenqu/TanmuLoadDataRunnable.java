/*
 * Delayed step that ends both the pull-refresh indicator and the load-more indicator of the tanmu
 * list fragment.
 */
package com.yy.mobile.ui.shenqu;

final class TanmuLoadDataRunnable implements Runnable
{
    final TanmuLoadMoreListener listener;

    TanmuLoadDataRunnable(TanmuLoadMoreListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.fragment.listView.onRefreshComplete();
        listener.fragment.scrollListener.onLoadComplete();
    }

}
