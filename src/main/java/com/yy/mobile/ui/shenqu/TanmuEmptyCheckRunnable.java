/*
 * Delayed check after a pull refresh: if the list adapter still has no rows it ends the refresh
 * indicator, and otherwise it does nothing.
 */
package com.yy.mobile.ui.shenqu;

final class TanmuEmptyCheckRunnable implements Runnable
{
    final TanmuPullToRefreshListener listener;

    TanmuEmptyCheckRunnable(TanmuPullToRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        if(listener.fragment.adapter.getCount() == 0)
            listener.fragment.listView.onRefreshComplete();
    }

}
