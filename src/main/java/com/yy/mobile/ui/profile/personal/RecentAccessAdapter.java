/*
 * List adapter over ProfileChannelInfo rows. setData swaps in the list, and setLiveStatus then
 * marks which entries are live and refreshes the view. getView binds the name, id, live marker and
 * logo into recycled item_profile_channel rows.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.profile.ProfileChannelInfo;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The recently visited channels: logo, name, and whether the channel is live now (the live-status
 * answer is keyed by the channel id as a decimal string). source names the list for statistics.
 */
public class RecentAccessAdapter extends BaseAdapter {
    public String source;
    private final Context context;
    /**
     * Never null: it starts empty and setData replaces null with a new empty list, so getCount and
     * setLiveStatus need no null checks.
     */
    private List<ProfileChannelInfo> data = new ArrayList<ProfileChannelInfo>();

    public RecentAccessAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProfileChannelInfo> data) {
        // The list is kept by reference, not copied, and no notifyDataSetChanged is issued here,
        // so the caller must refresh the view after setting data.
        this.data = data == null ? new ArrayList<ProfileChannelInfo>() : data;
    }

    public List<ProfileChannelInfo> getData() {
        return data;
    }

    public void setLiveStatus(Map<String, Boolean> liveStatus) {
        if (liveStatus == null) {
            return;
        }
        for (ProfileChannelInfo info : data) {
            // The lookup key is the channel id in decimal, so id 123 looks up "123"; a channel
            // absent from the map keeps its earlier living flag.
            Boolean living = liveStatus.get(String.valueOf(info.getChannelId()));
            if (living != null) {
                info.setLiving(living);
            }
        }
        // A single notify after the whole loop redraws the list once, however many entries
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProfileChannelInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a channel when the data is replaced
        // or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, so every view below is set on each call;
        // otherwise values from another channel would remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_profile_channel, parent, false);
        ProfileChannelInfo info = getItem(position);
        // A null or empty name falls back to the top sid as text. For example, top sid 8888 with
        // no name shows 8888 in both text views.
        String name = info.getChannelName();
        ((TextView) view.findViewById(R.id.name_text)).setText(name == null || name.length() == 0
                ? String.valueOf(info.getTopSid()) : name);
        ((TextView) view.findViewById(R.id.audience_text)).setText(String.valueOf(info.getTopSid()));
        view.findViewById(R.id.living_image).setVisibility(info.isLiving() ? View.VISIBLE : View.GONE);
        RecycleImageView icon = (RecycleImageView) view.findViewById(R.id.channel_icon);
        if (info.getChannelLogo() != null && info.getChannelLogo().length() > 0) {
            ImageLoader.getInstance().display(info.getChannelLogo(), icon, ImageOptions.defaultOptions(), R.drawable.default_portrait);
        } else {
            // Setting the default image explicitly clears a logo left over from a recycled row.
            icon.setImageResource(R.drawable.default_portrait);
        }
        return view;
    }
}
