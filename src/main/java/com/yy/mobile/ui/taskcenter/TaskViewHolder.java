/*
 * Holds the subviews of one task row, filled once by TaskListAdapter.getView at inflation and
 * stored as the row's tag so later binds skip the lookups; the adapter reference is kept alongside
 * them.
 */
package com.yy.mobile.ui.taskcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * 频道任务列表项的ViewHolder.<br />
 */
public final class TaskViewHolder
{

    /**
     * 外部适配器.<br />
     */
    final TaskListAdapter adapter;

    RecycleImageView iconView;

    RecycleImageView rewardIcon;

    TextView statusText;

    TextView totalText;

    TextView titleText;

    TextView descText;

    TextView countText;

    RecycleImageView finishedIcon;

    View divider;

    ImageView checkIcon;

    /**
     * 构造TaskViewHolder.<br />
     * 
     * @param adapter
     *            外部适配器
     */
    public TaskViewHolder(TaskListAdapter adapter)
    {
        this.adapter = adapter;
    }

}
