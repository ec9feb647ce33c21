/*
 * List adapter for a channel's artist page, with two row kinds: a banner gallery row and artist
 * join rows. setItems replaces the whole list and triggers a redraw. getView inflates a row for
 * its type on first use, tags it with a holder, and rebinds recycled rows through that tag. View
 * types are ChannelArtistItemType ordinals, so the list view recycles a row only for items of the
 * same type. The activity is used for inflation and is handed to the click listeners for routing.
 */
package com.yy.mobile.ui.channel.adapter;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.widget.BannerGallery;
import com.garvato.core.channel.channelartist.ArtistBannerInfo;
import com.garvato.core.channel.channelartist.ArtistJoinInfo;
import com.garvato.core.channel.channelartist.ChannelArtistLineData;
import com.garvato.core.channel.channelartist.ChannelArtistLineData.ChannelArtistItemType;

import java.util.ArrayList;
import java.util.List;

public final class ChannelArtistAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Backing list; it is never reassigned, only cleared and refilled by setItems.
     */
    private List<ChannelArtistLineData> items = new ArrayList();
    /**
     * One listener instance is shared by every banner gallery this adapter binds.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BannerItemClickListener(this);

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    public ChannelArtistAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private ChannelArtistLineData getItemAt(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart; BaseAdapter's default
        // hasStableIds of false keeps the list from relying on them.
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return ChannelArtistItemType.values().length;
    }

    @Override
    public final int getItemViewType(int i) {
        // This stays within 0 to getViewTypeCount() minus 1 because both values come from the same
        // enum.
        return getItemAt(i).type.ordinal();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ChannelArtistLineData itemAt = getItemAt(i);
        if (view == null) {
            if (itemAt.type == ChannelArtistItemType.ChannelArtist_Banner) {
                BannerHolder bannerHolder = new BannerHolder(this);
                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.layout_channel_artist_banner_item, viewGroup, false);
                bannerHolder.gallery = (BannerGallery) inflate;
                inflate.setTag(bannerHolder);
                bannerHolder.gallery.setBanners(((ArtistBannerInfo) itemAt.data).banners);
                bannerHolder.gallery.setOnBannerClickListener(this.itemClickListener);
                return inflate;
            } else if (itemAt.type != ChannelArtistItemType.ChannelArtist_JOIN) {
                return view;
            } else {
                view = LayoutInflater.from(this.activity).inflate(R.layout.layout_channel_artist_item, viewGroup, false);
                ArtistJoinHolder artistJoinHolder = new ArtistJoinHolder(this);
                artistJoinHolder.root = view.findViewById(R.id.channel_artist_content_item_layout);
                artistJoinHolder.nameView = (TextView) view.findViewById(R.id.channel_artist_title);
                artistJoinHolder.valueView = (TextView) view.findViewById(R.id.channel_artist_notify_info);
                artistJoinHolder.thumbView = (RecycleImageView) view.findViewById(R.id.channel_artist_title_thumb);
                artistJoinHolder.dividerTop = view.findViewById(R.id.drivder_line);
                artistJoinHolder.dividerBottom = view.findViewById(R.id.drivder_head_line);
                artistJoinHolder.dividerEnd = view.findViewById(R.id.drivder_head_line_bg);
                view.setTag(artistJoinHolder);
                bindJoinView(artistJoinHolder, (ArtistJoinInfo) itemAt.data, i);
                return view;
            }
        }
        // A recycled row is rebound according to its holder type; because recycling stays within
        // one view type, the tag matches the current item's type.
        Object tag = view.getTag();
        if (tag != null && (tag instanceof BannerHolder)) {
            ((BannerHolder) tag).gallery.setBanners(((ArtistBannerInfo) itemAt.data).banners);
            ((BannerHolder) tag).gallery.setOnBannerClickListener(this.itemClickListener);
        } else if (tag != null && (tag instanceof ArtistJoinHolder)) {
            bindJoinView((ArtistJoinHolder) tag, (ArtistJoinInfo) itemAt.data, i);
        }
        return view;
    }

    /**
     * The adapter clears its own list first, so passing null leaves it empty. The caller's
     * elements are added to the adapter's own list, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    public final void setItems(List<ChannelArtistLineData> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Binds one artist row; a null artistInfo leaves a recycled row showing its previous contents.
     * Only row 0 shows the two head dividers (0 is View.VISIBLE, 8 is View.GONE); every other row
     * hides them, so position 3 gets both set to GONE.
     */
    private void bindJoinView(ArtistJoinHolder artistJoinHolder, ArtistJoinInfo artistInfo, int i) {
        if (artistInfo != null) {
            if (i == 0) {
                artistJoinHolder.dividerEnd.setVisibility(0);
                artistJoinHolder.dividerBottom.setVisibility(0);
            } else {
                artistJoinHolder.dividerBottom.setVisibility(8);
                artistJoinHolder.dividerEnd.setVisibility(8);
            }
            // An empty name or value skips setText, so a recycled row keeps the text of the artist
            // it showed before.
            if (!TextUtils.isEmpty(artistInfo.name)) {
                artistJoinHolder.nameView.setText(artistInfo.name);
            }
            if (!TextUtils.isEmpty(artistInfo.value)) {
                artistJoinHolder.valueView.setText(artistInfo.value);
            }
            // With no thumbnail URL the default drawable is loaded directly; otherwise the URL is
            // loaded and the same drawable is passed along to the loader.
            if (TextUtils.isEmpty(artistInfo.thumb)) {
                ImageLoader.getInstance().loadResource(R.drawable.channel_artist_def, artistJoinHolder.thumbView, ImageOptions.thumbOptions());
            } else {
                ImageLoader.getInstance().loadUrl(artistInfo.thumb, artistJoinHolder.thumbView, ImageOptions.thumbOptions(), R.drawable.channel_artist_def);
            }
            // A new listener on each bind ties the click to the artist now shown and replaces any
            // listener left from the row's previous item.
            artistJoinHolder.root.setOnClickListener(new ArtistItemClickListener(this, artistInfo));
        }
    }
}
