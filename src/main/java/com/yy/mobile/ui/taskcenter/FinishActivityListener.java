/*
 * Closes the activity that hosts the given fragment when the bound view is clicked; the fragment
 * is kept for the listener's lifetime and its activity is looked up only at click time.
 */
package com.yy.mobile.ui.taskcenter;

import android.view.View;

/**
 * 结束当前页面.<br />
 * 
 * @see TaskChannelLiveFragment
 */
final class FinishActivityListener implements View.OnClickListener
{

    /**
     * fragment实例.<br />
     */
    final TaskChannelLiveFragment fragment;

    /**
     * 构造完成页面Listener.<br />
     * 
     * @param fragment
     *            fragment实例
     */
    FinishActivityListener(TaskChannelLiveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.getActivity().finish();
    }

}
