/*
 * Shows the live list for a single game. The title and gameId extras, as sent by GameList, set the
 * title bar text and the LiveList's game; gameId defaults to 0 when the extra is absent. The list
 * fills the space below the title bar through a zero height and weight 1. It loads at once,
 * because a new list's lastRefreshTime of 0 always counts as stale.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.yy.mobile.ui.widget.SimpleTitleBar;

public class LiveListActivity extends GameLiveBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_activity_live_list);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleText(title);
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new CloseClickListener(this));

        int gameId = intent.getIntExtra("gameId", 0);
        LinearLayout layout = (LinearLayout) findViewById(R.id.root);
        LiveList livelist = new LiveList(this, gameId);
        layout.addView(livelist, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        livelist.refreshIfStale();
    }
}
