package com.yy.mobile.ui.taskcenter;

import com.garvato.core.taskcenter.TaskPageLiveInfo;

/**
 * 双联站点列表(一排2个双联).
 */
public final class RecommendPair
{

    /**
     * 左视图Recommend.<br />
     */
    public TaskPageLiveInfo left;

    /**
     * 右视图Recommend.<br />
     */
    public TaskPageLiveInfo right;
}
