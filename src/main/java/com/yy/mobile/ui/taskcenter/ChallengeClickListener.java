package com.yy.mobile.ui.taskcenter;

import android.view.View;

/**
 * 描述：挑战任务的点击事件.<br />
 */
final class ChallengeClickListener implements View.OnClickListener
{

    /**
     * 绑定的List adapter.<br />
     */
    final TaskListAdapter adapter;

    /**
     * 描述：此动作是针对哪个任务项的.
     */
    final int position;

    /**
     * 构建挑战点击监听器.<br />
     * 
     * @param adapter
     *            bind with parent
     * @param position
     *            clicked item position
     */
    ChallengeClickListener(TaskListAdapter adapter, int position)
    {
        this.adapter = adapter;
        // Position is fixed at bind time and is the value passed to the callback.
        this.position = position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v)
    {
        // The listener is looked up on each click, so one set after binding still receives it.
        // With none set, the click is dropped.
        if (adapter.clickListener != null)
        {
            adapter.clickListener.onChallengeClick(this.position);
        }
    }
}
