/*
 * Shows one task's page: the user's tasks as header rows above a list of recommended lives.
 * loadData sends two TaskCenterCore queries, and each answer arrives in its own ITaskCenterClient
 * callback. The task rows come from TaskListAdapter views placed in a header LinearLayout, while
 * the list's own adapter is RecommendPairAdapter. Taking a challenge calls lockTask, and a
 * successful lock reloads the task rows.
 */
package com.yy.mobile.ui.taskcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.taskcenter.FinishTaskInfo;
import com.garvato.core.taskcenter.ITaskCenterClient;
import com.garvato.core.taskcenter.MyTaskOutlineInfo;
import com.garvato.core.taskcenter.MyTaskTodayInfo;
import com.garvato.core.taskcenter.TaskCenterCore;
import com.garvato.core.taskcenter.TaskInfo;
import com.garvato.core.taskcenter.TaskPageLiveInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;

import java.util.List;

/**
 * My tasks (TaskListAdapter rows over the list; a challenge's button takes it) and the lives
 * recommended for the task (RecommendPairAdapter, two a row; a tap opens the channel). Both come
 * from TaskCenterCore; a pull loads them again.
 */
public class TaskChannelLiveFragment extends BaseFragment implements ITaskCenterClient, TaskClickListener {

    /** The page that holds the list and its status views. */
    View listView;
    /**
     * This is the pull-to-refresh wrapper; its inner ListView holds the header and the recommended
     * lives.
     */
    PullToRefreshListView refreshView;
    RecommendPairAdapter adapter;
    /**
     * This adapter is never attached to a list; it only builds the header's row views.
     */
    TaskListAdapter taskAdapter;
    /**
     * The header container that holds one view per task.
     */
    private LinearLayout taskRows;
    /**
     * Read from the arguments in onCreateView; it is 0 when none was given.
     */
    private long taskId;

    public static TaskChannelLiveFragment newInstance(long taskId) {
        TaskChannelLiveFragment fragment = new TaskChannelLiveFragment();
        Bundle args = new Bundle();
        args.putLong(TaskPageLiveActivity.KEY_TASK_ID, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taskId = getArguments() == null ? 0 : getArguments().getLong(TaskPageLiveActivity.KEY_TASK_ID);
        listView = inflater.inflate(R.layout.fragment_taskchannellivepage, container, false);
        refreshView = (PullToRefreshListView) listView.findViewById(R.id.task_live_list);
        ListView list = refreshView.getRefreshableView();
        taskRows = new LinearLayout(getActivity());
        taskRows.setOrientation(LinearLayout.VERTICAL);
        // The header is added before setAdapter.
        list.addHeaderView(taskRows);
        adapter = new RecommendPairAdapter(getActivity());
        list.setAdapter(adapter);
        taskAdapter = new TaskListAdapter(getActivity());
        taskAdapter.setClickListener(this);
        // A pull sends both queries again, the same as the first load.
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> view) {
                loadData();
            }
        });
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is shown before the first queries are sent.
        showLoading(listView);
        loadData();
    }

    void loadData() {
        TaskCenterCore core = CoreManager2.getCore(TaskCenterCore.class);
        // Both queries are sent together, so their answers may come back in either order.
        core.queryUserTaskDetail(CoreManager2.getAuthCore().getUserId());
        core.queryRecommAnchorsForTask(taskId);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new reload listener is made on each call and is bound to this fragment.
        return new ReloadClickListener(this);
    }

    @Override
    public void onChallengeClick(int position) {
        // The lock is requested only when checkNetToast() passes.
        if (checkNetToast()) {
            // The position indexes taskAdapter, the same order in which the header rows were
            // added.
            CoreManager2.getCore(TaskCenterCore.class).lockTask(taskAdapter.getTask(position).taskId);
        }
    }

    @Override
    public void onQueryUserTaskDetail(long uid, MyTaskTodayInfo myTaskTodayInfo, List<TaskInfo> taskInfoList, CoreError coreError) {
        // The rows are left unchanged on an error, on a null list or when the view is gone.
        if (coreError != null || taskInfoList == null || !isViewReady()) {
            return;
        }
        taskAdapter.setTasks(taskInfoList);
        // The header is cleared before rows are added, so a repeated load does not duplicate them;
        // 3 tasks always give 3 rows.
        taskRows.removeAllViews();
        for (int i = 0; i < taskAdapter.getCount(); i++) {
            // Each row is built once with no view to recycle, so the rows show the data as it was
            // at this time.
            taskRows.addView(taskAdapter.getView(i, null, taskRows));
        }
    }

    @Override
    public void recommAnchorsForTask(int appdata, int taskId, List<TaskPageLiveInfo> taskPageLiveInfoList, CoreError coreError) {
        if (!isViewReady()) {
            return;
        }
        // On an error the old recommended items are kept.
        if (coreError == null) {
            adapter.setItems(taskPageLiveInfoList);
        }
        // RefreshRunnable is posted whether or not the query succeeded.
        getHandler().post(new RefreshRunnable(this));
    }

    @Override
    public void onLockTask(int taskId, CoreError coreError) {
        if (coreError == null) {
            // After a successful lock, only the task rows are asked for again; the recommended
            // lives are left as they are.
            CoreManager2.getCore(TaskCenterCore.class).queryUserTaskDetail(CoreManager2.getAuthCore().getUserId());
        }
    }

    @Override
    public void onUnlockTask(int taskId, CoreError coreError) {
    }

    @Override
    public void onQueryUserTaskOutline(long uid, MyTaskOutlineInfo taskOutlineInfo, CoreError coreError) {
    }

    @Override
    public void onFinishOneTask(int taskId, FinishTaskInfo finishTaskInfo, CoreError coreError) {
    }
}
