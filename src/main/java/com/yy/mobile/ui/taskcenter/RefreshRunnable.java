/*
 * Ends a refresh cycle on the fragment: it hides the status, calls onRefreshComplete on its
 * refresh view, and shows the reload control only when the adapter has no items.
 */
package com.yy.mobile.ui.taskcenter;

/**
 * 描述：刷新.<br />
 */
final class RefreshRunnable implements Runnable
{

    /**
     * 绑定的Fragment实例.<br />
     */
    final TaskChannelLiveFragment fragment;

    /**
     * 构造.<br />
     * 
     * @param fragment
     *            fragment实例
     */
    RefreshRunnable(TaskChannelLiveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        this.fragment.hideStatus();
        this.fragment.refreshView.onRefreshComplete();

        if (this.fragment.adapter.getCount() == 0)
        {
            this.fragment.showReload();
        }
    }
}
