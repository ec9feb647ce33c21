/*
 * Adapts a flat list of LiveInfo to list rows that each hold two cells. setData replaces the list
 * or appends a page to it. getCount and getView map row position p to the items at p*2 and p*2+1.
 * Each cell's tap opens the channel, tagged with the id of the current menu.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.live.gson.LiveInfo;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The live list of one category page (SubPageLiveFragment): channels two to a row; a tap opens the
 * channel.
 */
public class AnchorInfoPredicate extends BaseAdapter {
    private final Context context;
    private final ArrayList<LiveInfo> liveList = new ArrayList<LiveInfo>();
    private MenuInfo menuInfo;
    /**
     * Set by every setData call. It is package-private and is not read by this adapter.
     */
    boolean isLastPage;

    public AnchorInfoPredicate(Context context) {
        this.context = context;
    }

    public void setMenuInfo(MenuInfo menuInfo) {
        this.menuInfo = menuInfo;
    }

    /** reset: the list is replaced; otherwise the lives are appended as the next page. */
    public void setData(List<LiveInfo> lives, boolean reset, boolean isLastPage) {
        // Without reset, the lives are appended to what is already there, so page 2 follows page
        // 1.
        if (reset) {
            liveList.clear();
        }
        // A null list adds nothing, but the change is still reported so that isLastPage takes
        // effect.
        if (lives != null) {
            liveList.addAll(lives);
        }
        this.isLastPage = isLastPage;
        notifyDataSetChanged();
    }

    public ArrayList<LiveInfo> getLiveList() {
        return liveList;
    }

    @Override
    public int getCount() {
        // Rounds up. For example, 5 lives give (5+1)/2 = 3 rows, and the last row has only a left
        // cell. An empty list gives 0.
        return (liveList.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns only the left live of the row. The right one is reached only through getView.
        return liveList.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_live_row, parent, false);
        }
        // The left index p*2 always exists, because p is below getCount.
        bindCell(convertView.findViewById(R.id.live_cell_left), liveList.get(position * 2));
        bindCell(convertView.findViewById(R.id.live_cell_right),
                position * 2 + 1 < liveList.size() ? liveList.get(position * 2 + 1) : null);
        return convertView;
    }

    /**
     * A null info hides the cell but keeps its space, so a lone left cell keeps its half width.
     */
    private void bindCell(View cell, final LiveInfo info) {
        if (info == null) {
            cell.setVisibility(View.INVISIBLE);
            // Clears the listener a recycled row may still hold, so a hidden cell cannot open its
            // old channel.
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        ((TextView) cell.findViewById(R.id.live_name)).setText(info.liveName);
        ((TextView) cell.findViewById(R.id.live_users)).setText(String.valueOf(info.users));
        ImageLoader.getInstance().loadImage(info.thumb, cell.findViewById(R.id.live_thumb), ImageOptions.defaultOptions());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menuInfo is read when the cell is tapped, not when it is bound. A later
                // setMenuInfo therefore applies to cells already shown. Null is passed when no
                // menu is set.
                ActivityNavigator.openChannelAccess(context, info.sid, info.ssid,
                        menuInfo != null ? String.valueOf(menuInfo.id) : null);
            }
        });
    }
}
