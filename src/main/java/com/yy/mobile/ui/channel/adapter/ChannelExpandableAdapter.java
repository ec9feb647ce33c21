/*
 * Feeds an ExpandableListView with channels as groups and each channel's subChannelList as
 * children, both built from the same row layout. setChannels replaces the group list with a copy.
 * updateOnlineCounts merges counts keyed by sub-channel id into a shared SparseIntArray that each
 * row reads when bound, using a nonzero entry in place of the channel's own onlineCount. Group
 * rows show the channel's total including its sub-channels plus an expand/collapse toggle, child
 * rows are indented and show their own count, and the row matching the core's current channel is
 * highlighted.
 */
package com.yy.mobile.ui.channel.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ChannelExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Groups in display order; the positions the list view passes in index straight into this
     * list.
     */
    private List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    /**
     * Keyed by sub-channel id cast to int. Entries are only added or overwritten, never removed,
     * so an old count stays until a new value replaces it.
     */
    private SparseIntArray onlineCounts = new SparseIntArray();

    private Context context;
    /**
     * Held weakly, so this adapter alone does not keep the list view reachable.
     */
    WeakReference<ExpandableListView> listViewRef;
    
    public ChannelExpandableAdapter(Context context, ExpandableListView list) {
        this.context = context;
        
        listViewRef = new WeakReference<ExpandableListView>(list);
        
        // margin
        itemMarginParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left margin equal to sub_channel_image_width; getChildView gives it to the hidden avatar
        // so child rows start indented by that width.
        itemMarginParams.setMargins(
                this.context.getResources().getDimensionPixelSize(R.dimen.sub_channel_image_width),
                0,
                0,
                0);
    }

    /**
     * The list is copied, so later edits to the caller's list do not show here; null is ignored
     * and the previous list kept. No redraw is requested in this method.
     */
    public final void setChannels(List<ChannelInfo> channels) {
        if (channels != null) {
            this.channels = new ArrayList<ChannelInfo>(channels);
        }
    }

    public final void updateOnlineCounts(SparseIntArray onlineCounts) {
        if (onlineCounts != null) {
            // A redraw is requested only if at least one incoming value differs from the stored
            // one, and a missing key reads as 0. Example: stored {5: 10}, incoming {5: 10, 6: 3}
            // gives a redraw because 6 was 0; incoming {7: 0} into an empty map gives none.
            boolean hasChanged = false;
            for (int i = 0; i < onlineCounts.size(); i++) {
                // Once one difference is found the comparison is skipped, but every entry is still
                // stored below.
                if (!hasChanged && this.onlineCounts.get(onlineCounts.keyAt(i)) != onlineCounts.valueAt(i)) {
                    hasChanged = true;
                }
                this.onlineCounts.put(onlineCounts.keyAt(i), onlineCounts.valueAt(i));
            }
            if (hasChanged) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getGroupCount() {
        return channels.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A null subChannelList counts as no children.
        return getGroupInfo(groupPosition).subChannelList == null ? 0 : getGroupInfo(groupPosition).subChannelList.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getGroupInfo(groupPosition);
    }

    public final ChannelInfo getGroupInfo(int groupPosition) {
        return channels.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildInfo(groupPosition, childPosition);
    }

    public final ChannelInfo getChildInfo(int groupPosition, int childPosition) {
        return channels.get(groupPosition).subChannelList.get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so an id does not follow a channel
        // when the list changes.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = null;
        // A recycled row carries its SimpleItemHolder as the tag, so the view lookups run only
        // once per inflated row.
        if (convertView == null) {
            holder = new SimpleItemHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.ui_sub_channel_item_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.badge = (RecycleImageView) convertView.findViewById(R.id.badge);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.root = convertView.findViewById(R.id.channel_frame);
            convertView.setTag(holder);
        } else {
            holder = (SimpleItemHolder) convertView.getTag();
        }
        ChannelInfo info = getGroupInfo(groupPosition);
        Logger2.info(this, "getGroupView, groupPosition = " + groupPosition + ", channelInfo = " + info.toString());
        // The toggle shows the collapse image while expanded and the expand image while collapsed;
        // INVISIBLE rather than GONE keeps the layout the same for groups with no children. A new
        // listener with this adapter and the position is attached on each bind.
        if (getChildrenCount(groupPosition) > 0) {
            if (isExpanded) {
                holder.avatar.setImageResource(R.drawable.sub_channel_btn_collapse);
            } else {
                holder.avatar.setImageResource(R.drawable.sub_channel_btn_expand);
            }
            holder.avatar.setVisibility(View.VISIBLE);
            holder.avatar.setOnClickListener(new GroupToggleClickListener(this, groupPosition));
        } else {
            holder.avatar.setVisibility(View.INVISIBLE);
        }
        String posterURL = info.channelLogo;
        ImageLoader.getInstance().loadImage(posterURL, holder.badge, ImageOptions.logoOptions(), R.drawable.default_square, R.drawable.default_square);
        // Both branches set text color, background and frame visibility, so a recycled row never
        // keeps another channel's highlight.
        if (isCurrentChannel(info)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.line_e));
            holder.root.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black_80));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.root.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(info.channelName);
        // The group's own count plus each sub-channel's count, as computed by countTotalOnline.
        holder.valueView.setText(String.valueOf(countTotalOnline(info)));
        if (info.hasPassWord) {
            // With a password the lock icon is still hidden when topSid is nonzero and equals
            // subSid.
            if (info.topSid != 0 && info.topSid == info.subSid) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private ViewGroup.MarginLayoutParams itemMarginParams;

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.ui_sub_channel_item_layout, null);
            // background
            convertView.setBackgroundColor(context.getResources().getColor(R.color.line_c));
            View avatar = convertView.findViewById(R.id.avatar);
            avatar.setVisibility(View.INVISIBLE);
            // The avatar stays invisible but keeps the margined params, so it still takes space
            // and pushes the row content right.
            avatar.setLayoutParams(new RelativeLayout.LayoutParams(itemMarginParams));

            holder = new ExpandableItemHolder(this);
            holder.avatar = (RecycleImageView) convertView.findViewById(R.id.badge);
            holder.titleView = (TextView) convertView.findViewById(R.id.name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.value);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.root = convertView.findViewById(R.id.channel_frame);
            convertView.setTag(holder);
        } else {
            holder = (ExpandableItemHolder) convertView.getTag();
        }
        ChannelInfo info = getChildInfo(groupPosition, childPosition);
        Logger2.info(this, "getGroupView, groupPosition = " + groupPosition + ", childPosition = " + childPosition + ", channelInfo = " + info.toString());
        String posterURL = info.channelLogo;
        ImageLoader.getInstance().loadImage(posterURL, holder.avatar, ImageOptions.logoOptions(), R.drawable.default_square, R.drawable.default_square);
        if (isCurrentChannel(info)) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.line_e));
            holder.root.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black_80));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.root.setVisibility(View.INVISIBLE);
        }
        holder.titleView.setText(info.channelName);
        // setFlag is true, so a nonzero merged count is also written into this child's
        // onlineCount.
        holder.subtitleView.setText(String.valueOf(getOnlineCount(info, true)));
        // Unlike group rows, a child shows the lock whenever hasPassWord is set.
        if (info.hasPassWord) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The group's own count is read without writeback and each sub-channel's with writeback.
     * Example: map {1: 3, 2: 4}, group subSid 1, subs with subSid 2 and subSid 3 (absent,
     * onlineCount 5) give 3 + 4 + 5 = 12, and sub 2's onlineCount becomes 4.
     */
    private int countTotalOnline(ChannelInfo channelInfo) {
        int count = getOnlineCount(channelInfo, false);
        if (channelInfo.subChannelList != null && channelInfo.subChannelList.size() > 0) {
            for (ChannelInfo sub : channelInfo.subChannelList) {
                count = count + getOnlineCount(sub, true);
            }
        }
        return count;
    }

    private int getOnlineCount(ChannelInfo channelInfo, boolean setFlag) {
        // A stored 0 is treated like a missing key: the channel's own onlineCount is returned and
        // nothing is written.
        int count = onlineCounts.get((int) channelInfo.subSid, 0);
        if (count == 0) {
            count = channelInfo.onlineCount;
        } else {
            if (setFlag) {
                channelInfo.onlineCount = count;
            }
        }
        return count;
    }

    public static boolean isCurrentChannel(ChannelInfo info) {
        // A null info returns false without asking the core; otherwise both topSid and subSid must
        // match the channel info the core reports as current.
        return info != null
                && info.topSid == CoreManager2.getChannelCore().getCurrentChannelInfo().topSid
                && (info.subSid == CoreManager2.getChannelCore().getCurrentChannelInfo().subSid
                        || info.subSid == (int) CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);
    }

}
