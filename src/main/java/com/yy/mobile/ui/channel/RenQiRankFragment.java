/*
 * Shows a popularity ranking list. The list is seeded from Suite1931Core's current data when the
 * view is created, and onUpdateRenQiRank replaces it with each non-empty update. Pull-to-refresh
 * is turned off, item clicks go to RenQiRankItemClickListener, and the adapter is given this
 * fragment along with the activity.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.rank.RenQiRankUser;
import com.garvato.core.sharpgirl.protocol.IRenQiRank1931Client;
import com.garvato.core.sharpgirl.protocol.Suite1931Core;

import java.util.List;

public class RenQiRankFragment extends BaseFragment implements IRenQiRank1931Client {

    public static RenQiRankFragment newInstance() {
        RenQiRankFragment fragment = new RenQiRankFragment();
        return fragment;
    }

    PullToRefreshListView listView;
    RenQiRankAdapter adapter;

    /**
     * Three drawable ids; rankIcons2 also has three and rankIcons3 has two.
     */
    final int[] rankIcons1 = {R.drawable.ic_rank_gold_medal,
            R.drawable.ic_rank_silver_medal,
            R.drawable.ic_rank_copper_medal};

    final int[] rankIcons2 = {R.drawable.ic_rank_champion,
            R.drawable.ic_rank_runnnerup,
            R.drawable.ic_rank_thirdplace,};

    final int[] rankIcons3 = {R.drawable.ic_rank_l1,
            R.drawable.ic_rank_v,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renqi_rank, container, false);
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.channel_bottom_btn_layout);
        TextView title = (TextView) titleLayout.findViewById(R.id.renqi_rank);
        title.setText("人气榜");

        this.listView = (PullToRefreshListView) view.findViewById(R.id.fragment_renqi_rank_listview);
        // DISABLED turns off pull gestures, so the list only displays data and never triggers a
        // refresh.
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.listView.setFocusable(true);
        this.listView.setFocusableInTouchMode(true);
        this.listView.setLongClickable(false);
        this.listView.setOnItemClickListener(itemClickListener);

        this.adapter = new RenQiRankAdapter(this, this.getActivity());
        this.listView.setAdapter(adapter);

        // Seeds the list from the core's cached ranking; later updates arrive through
        // onUpdateRenQiRank.
        this.adapter.setItems(CoreManager.getCore(Suite1931Core.class).getRenQiRankList());

        titleLayout.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private AdapterView.OnItemClickListener itemClickListener = new RenQiRankItemClickListener(this);

    @Override
    public void onUpdateRenQiRank(List<RenQiRankUser> rankList) {
        // Updates that StringUtils2.isEmpty reports as empty are ignored, so the last shown
        // ranking stays.
        if (!StringUtils2.isEmpty(rankList)) {
            this.adapter.setItems(rankList);
        }
    }
}
