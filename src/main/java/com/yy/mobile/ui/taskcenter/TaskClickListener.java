package com.yy.mobile.ui.taskcenter;

/**
 * 任务列表点击监听.
 */
public interface TaskClickListener
{

    /**
     * 挑战项目被点击了.
     *
     * @param position position
     */
    void onChallengeClick(int position);
}
