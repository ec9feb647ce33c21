/*
 * Hosts a TaskChannelLiveFragment for the task id in the intent, under a title bar whose back
 * button closes the page.
 */
package com.yy.mobile.ui.taskcenter;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * The task page (ActivityNavigator.openTaskPage, extra key_taskid): my tasks and the lives
 * recommended for the task, in a TaskChannelLiveFragment under a title bar.
 */
public class TaskPageLiveActivity extends BaseActivity {

    /**
     * Both this activity's intent extra and the fragment's argument key use this name.
     */
    public static final String KEY_TASK_ID = "key_taskid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskpagelive);
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.task_page_title));
        titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            // A missing extra gives task id 0.
            long taskId = getIntent().getLongExtra(KEY_TASK_ID, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.task_page_container, TaskChannelLiveFragment.newInstance(taskId)).commit();
        }
    }
}
