/*
 * Restarts loading when the reload control is clicked: the fragment first shows its loading state
 * over its list view, then loadData is called to fetch the data again.
 */
package com.yy.mobile.ui.taskcenter;

import android.view.View;

/**
 * 页面重新加载按钮被点击.
 * 
 * @see TaskChannelLiveFragment
 */
final class ReloadClickListener implements View.OnClickListener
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
    ReloadClickListener(TaskChannelLiveFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * 重新加载.<br />
     */
    @Override
    public void onClick(View view)
    {
        this.fragment.showLoading(this.fragment.listView);
        this.fragment.loadData();
    }
}
