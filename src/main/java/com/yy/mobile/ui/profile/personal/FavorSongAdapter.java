/*
 * Adapter over one list that the adapter itself owns; screens change its contents through getItems
 * or getData. A row view is reused when the list passes one back. The text, the cover and the
 * click handler are set again on every call, so a reused row never shows the previous video.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The liked short videos of user uid (FavorSongActivity, FavorSongFragment): one row per video with
 * its cover, song name, owner and play count; a tap opens the video. getItems and getData are the
 * same list, which the screens fill.
 */
public class FavorSongAdapter extends BaseAdapter {
    private final Context context;
    private final long uid;
    /**
     * final, so the list handed out by getItems and getData is always the one the adapter counts
     * and draws.
     */
    private final ArrayList<ShenquDetailMarshall> items = new ArrayList<ShenquDetailMarshall>();

    public FavorSongAdapter(Context context, long uid) {
        this.context = context;
        this.uid = uid;
    }

    public List<ShenquDetailMarshall> getItems() {
        return items;
    }

    public List<ShenquDetailMarshall> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are taken as they are; this works because there is one row type and every
        // field below is overwritten.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.shenqu_list_item, null);
        final ShenquDetailMarshall item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_song_name)).setText(item.songname);
        ((TextView) view.findViewById(R.id.tv_song_author_title)).setText(item.ownername);
        ((TextView) view.findViewById(R.id.tv_play_count)).setText("播放：" + item.getWatchCount());
        // The right-hand tag area is always hidden in this list.
        view.findViewById(R.id.container_right_tag).setVisibility(View.GONE);
        // The cover loads from snapshoturl into the row's recycling image view, with
        // default_shenqu passed as the default image.
        ImageLoader.getInstance().loadImage(item.snapshoturl, (RecycleImageView) view.findViewById(R.id.shenqu_cover),
                ImageOptions.defaultOptions(), R.drawable.default_shenqu);
        // A new listener on each bind captures this row's item and position, so a reused view
        // opens the video it now shows; the whole list goes along with the position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openShenquDetail(context, item, position, items, "12004");
            }
        });
        return view;
    }
}
