/*
 * Binds a list of TaskInfo rows, choosing per task which icons, counters and backgrounds appear.
 * setTasks supplies the list and getView fills each row through a TaskViewHolder; for unlocked
 * challenge tasks it attaches a ChallengeClickListener that reads this adapter's clickListener
 * only when tapped, so setClickListener may be called after rows are bound. Dividers and
 * backgrounds depend on the row's place in the list and are recomputed on every bind.
 */
package com.yy.mobile.ui.taskcenter;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.taskcenter.TaskInfo;
import com.garvato.core.taskcenter.TaskInfo$TaskType;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表的adapter.<br />
 * 
 * 内部涉及了任务状态的判断 会为部分任务添加挑战按钮.<br />
 */
public final class TaskListAdapter extends BaseAdapter
{
    /**
     * attached context.
     */
    private Context context;

    /**
     * 绑定的任务列表数据.<br />
     */
    private List<TaskInfo> tasks = new ArrayList<TaskInfo>();

    /**
     * 列表视图点击事件.<br />
     */
    TaskClickListener clickListener;

    /**
     * 构造列表项适配器.<br />
     * 
     * @param context
     *            context
     */
    public TaskListAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * 设置本列表的数据.
     * 
     * @param tasks
     *            任务列表
     */
    public void setTasks(List<TaskInfo> tasks)
    {
        // Keeps the caller's list itself rather than a copy and calls no notifyDataSetChanged; a
        // null list is allowed and counts as empty in getCount.
        this.tasks = tasks;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount()
    {
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position)
    {
        return getTask(position);
    }

    /**
     * 取得position位置的项目.<br />
     * 
     * @param position
     *            item list order
     * @return data item
     */
    public TaskInfo getTask(int position)
    {
        return tasks.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {

        TaskViewHolder holder = null;
        // A row is inflated only when no recycled view is given; its subviews are looked up once
        // and stored in the holder set as the tag.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.yychannel_task_cell_row_layout, null);

            holder = new TaskViewHolder(this);

            holder.iconView = (RecycleImageView)view.findViewById(R.id.task_status_btn);
            holder.rewardIcon = (RecycleImageView)view.findViewById(R.id.reward_icon);

            holder.statusText = (TextView)view.findViewById(R.id.task_status_txt);
            holder.totalText = (TextView)view.findViewById(R.id.task_finish_txt);
            holder.titleText = (TextView)view.findViewById(R.id.task_name);
            holder.descText = (TextView)view.findViewById(R.id.task_desc);
            holder.countText = (TextView)view.findViewById(R.id.reward_count);
            holder.finishedIcon = (RecycleImageView)view.findViewById(R.id.task_finished_icon);
            holder.checkIcon = (ImageView)view.findViewById(R.id.task_checked_icon);

            holder.divider = view.findViewById(R.id.task_row_divider);

            view.setTag(holder);
        }
        else
        {
            holder = (TaskViewHolder)view.getTag();
        }

        TaskInfo task = getTask(position);

        // default check
        boolean shouldCheckStatus = true;
        // shouldCheckStatus decides the check icon at the end: it is cleared for a locked
        // challenge task and for any completed task, and stays true otherwise, including for a
        // locked task that is not a challenge.
        if ((task.taskType == TaskInfo$TaskType.ChallengeTask))
        {
            if (task.isLocked == true)
            {
                // 已经参加挑战了
                ImageLoader.getInstance().loadDrawableRes(R.drawable.yychannel_task_status_referer_icon, holder.iconView,
                        ImageOptions.defaultOptions());
                // A locked challenge shows the joined icon and takes no clicks, so a recycled
                // row's earlier challenge listener is not triggered by touches.
                holder.iconView.setClickable(false);

                shouldCheckStatus = false;
            }
            else
            {
                shouldCheckStatus = true;
                // 可以参加挑战
                ImageLoader.getInstance().loadDrawableRes(R.drawable.yychannel_task_status_challenge_icon, holder.iconView,
                        ImageOptions.defaultOptions());

                holder.iconView.setClickable(true);
                // A new listener per bind captures the current position, so a recycled row reports
                // the task it shows now.
                holder.iconView.setOnClickListener(new ChallengeClickListener(this, position));
            }

            holder.iconView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Tasks that are not challenges hide the action icon entirely.
            holder.iconView.setVisibility(View.GONE);

            shouldCheckStatus = true;
        }

        // 设置通用信息
        ImageLoader.getInstance().loadImage(task.taskIconUrl, holder.rewardIcon, ImageOptions.defaultOptions(),
                R.drawable.yychannel_task_gold_icon);
        holder.titleText.setText(task.taskName);
        holder.descText.setText(task.taskDesc);
        // The reward text comes from a string resource with taskExp as its format argument.
        holder.countText.setText(context.getString(R.string.yychannel_task_super_gold, task.taskExp));

        // 任务进度视图
        if (task.isLocked == true)
        {
            // 已经参加挑战了
            holder.statusText.setText(R.string.yychannel_task_joined);
            // A locked task shows the joined text instead of progress; the reward count turns
            // INVISIBLE rather than GONE, so it keeps its space in the row.
            holder.totalText.setVisibility(View.GONE);
            holder.countText.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Progress is split over two views: 3 of 5 shows "3" and then "/5"; both views are
            // made visible again because a recycled row may have hidden them.
            holder.statusText.setText("" + task.taskCompleteNum);
            holder.totalText.setText("/" + task.taskMaxNum);

            holder.totalText.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
        }

        // 已完成的状态更新
        if ((task.taskCompleteNum > 0) && (task.taskCompleteNum == task.taskMaxNum))
        {
            // 已完成
            holder.finishedIcon.setVisibility(View.VISIBLE);
            // Completion needs at least one step done and equal to the maximum, so 5/5 counts and
            // 0/0 does not; a completed task hides the check icon whatever the earlier branches
            // chose.
            shouldCheckStatus = false;
        }
        else
        {
            // 未完成
            holder.finishedIcon.setVisibility(View.GONE);
        }

        if (shouldCheckStatus)
        {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // The first row has no divider above it; every other row shows one.
        if (position == 0)
        {
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The background follows position and count: with 1 task row 0 uses the single-item
        // selector, and with 3 tasks rows 0, 1 and 2 use the head, middle and tail selectors.
        if ((this.getCount() == 1) && (position == 0))
        {
            view.setBackgroundResource(R.drawable.yychannel_list_single_item_selector);
        }
        else if ((this.getCount() > 1) && (position == 0))
        {
            view.setBackgroundResource(R.drawable.yychannel_list_item_head_selector);
        }
        else if ((this.getCount() > 1) && (position == this.getCount() - 1))
        {
            view.setBackgroundResource(R.drawable.yychannel_list_item_tail_selector);
        }
        else
        {
            view.setBackgroundResource(R.drawable.yychannel_list_item_selector);
        }

        return view;
    }

    /**
     * 设置列表点击事件.
     *
     * @param clickListener clickListener
     */
    public void setClickListener(TaskClickListener clickListener)
    {
        // ChallengeClickListener reads this field at click time, and a null listener makes
        // challenge taps do nothing.
        this.clickListener = clickListener;
    }

}
