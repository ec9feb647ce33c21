/*
 * Flattens a list of HomeItem sections into rows. A BannerTemplate with data becomes one banner
 * row. Each ListTemplate becomes LiveRow objects holding two lives each. setData builds the rows,
 * and getView picks a layout by the row's class. Both the banner clicks and the cell clicks use
 * the context given at construction, and cell clicks also use the current menuInfo.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.ApiRouter;
import com.yy.mobile.ui.widget.BannerGallery;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.live.gson.BannerTemplate;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.ListTemplate;
import com.garvato.core.live.gson.LiveItem;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the home feed: a banner section (templateId 2) is one extra row holding the carousel;
 * live sections (templateId 1) are shown two channels to a row, the section's name over its first
 * row. A tap opens the channel.
 */
public class HomeListAdapter extends BaseAdapter {
    /**
     * View type ids must lie from 0 to getViewTypeCount() - 1 so that ListView can recycle rows by
     * type.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_LIVES = 1;

    private final Context context;
    /**
     * Holds only BannerTemplate and LiveRow objects. getItemViewType and getView tell the two
     * apart with instanceof.
     */
    private final List<Object> rows = new ArrayList<Object>();
    private MenuInfo menuInfo;
    /** A banner row stands in the list besides the live rows (HomeFragment's page offset skips it). */
    boolean hasExtraItem = false;
    /**
     * Set by each setData call and not read inside this adapter.
     */
    boolean isLastPage = false;

    public HomeListAdapter(Context context) {
        this.context = context;
    }

    public void setMenuInfo(MenuInfo menuInfo) {
        this.menuInfo = menuInfo;
    }

    /** reset: the items replace the rows; otherwise they are appended as the next page. */
    public void setData(List<HomeItem> items, boolean reset, boolean isLastPage) {
        if (reset) {
            // A reset also clears hasExtraItem, so a refreshed feed without a banner stops
            // counting one.
            rows.clear();
            hasExtraItem = false;
        }
        this.isLastPage = isLastPage;
        if (items != null) {
            for (HomeItem item : items) {
                if (item instanceof BannerTemplate) {
                    // A banner section with an empty list adds no row and leaves hasExtraItem
                    // unchanged.
                    if (!((BannerTemplate) item).dataList.isEmpty()) {
                        rows.add(item);
                        hasExtraItem = true;
                    }
                } else if (item instanceof ListTemplate) {
                    List<LiveItem> lives = ((ListTemplate) item).dataList;
                    // For 5 lives the rows are (0,1), (2,3) and (4,null), and only the first of
                    // them carries the section name.
                    for (int i = 0; i < lives.size(); i += 2) {
                        rows.add(new LiveRow(i == 0 ? item.name : null, lives.get(i), i + 1 < lives.size() ? lives.get(i + 1) : null));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two ids returned by getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof BannerTemplate ? TYPE_BANNER : TYPE_LIVES;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        // Checked by class so that it agrees with getItemViewType. A recycled convertView is then
        // always of the matching layout.
        if (row instanceof BannerTemplate) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
            }
            final BannerGallery gallery = (BannerGallery) convertView.findViewById(R.id.home_banner_panel);
            gallery.setBanners(((BannerTemplate) row).dataList);
            // A new listener is set on every bind, so a recycled gallery always acts on the
            // banners it shows now.
            gallery.setOnBannerClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    BannerInfo info = gallery.getBannerAt(i);
                    // handleUriString needs an Activity. If the adapter was built with another
                    // kind of Context, banner taps do nothing, and so do banners without an
                    // actionUrl.
                    if (info != null && info.actionUrl != null && context instanceof Activity) {
                        ApiRouter.getInstance().handleUriString((Activity) context, info.actionUrl, null);
                    }
                }
            });
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_live_row, parent, false);
        }
        LiveRow pair = (LiveRow) row;
        TextView name = (TextView) convertView.findViewById(R.id.live_section_name);
        name.setText(pair.sectionName);
        // GONE removes the header's space on rows that are not first in their section. Recycled
        // rows are reset because the visibility is set every time.
        name.setVisibility(pair.sectionName != null ? View.VISIBLE : View.GONE);
        bindCell(convertView.findViewById(R.id.live_cell_left), pair.left);
        bindCell(convertView.findViewById(R.id.live_cell_right), pair.right);
        return convertView;
    }

    /** Two channels of a live section; the first row of a section carries its name. */
    static final class LiveRow {
        final String sectionName;
        final LiveItem left;
        final LiveItem right;

        LiveRow(String sectionName, LiveItem left, LiveItem right) {
            this.sectionName = sectionName;
            this.left = left;
            this.right = right;
        }
    }

    /**
     * Binds one half of a row. A null item means a row whose right half is empty.
     */
    private void bindCell(View cell, final LiveItem item) {
        if (item == null) {
            // INVISIBLE rather than GONE, so the single left cell keeps its half width.
            cell.setVisibility(View.INVISIBLE);
            // Drops the listener a recycled row may carry, so an empty cell cannot open another
            // channel.
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        ((TextView) cell.findViewById(R.id.live_name)).setText(item.liveName);
        ((TextView) cell.findViewById(R.id.live_users)).setText(String.valueOf(item.users));
        ImageLoader.getInstance().loadImage(item.thumb, cell.findViewById(R.id.live_thumb), ImageOptions.defaultOptions());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menuInfo is read when the cell is tapped. Null is sent when no menu has been
                // set.
                ActivityNavigator.openChannelAccess(context, item.sid, item.ssid,
                        menuInfo != null ? String.valueOf(menuInfo.id) : null);
            }
        });
    }
}
