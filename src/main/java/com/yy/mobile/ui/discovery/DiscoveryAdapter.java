/*
 * Binds a list of DiscoveryItem entries to rows of the discovery list. getView reuses rows through
 * a DiscoveryViewHolder kept as the view tag. It then picks each row's badges by comparing the
 * position with position fields on the owning DiscoveryFragment: message dot, count bubble, new
 * mark, and, for the activity row, a frame animation whose stop is posted on the fragment's
 * handler. Every bind refreshes the row's ItemClickListener with the current position. setItems
 * swaps the backing list without itself triggering a redraw.
 */
package com.yy.mobile.ui.discovery;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager2;

import java.util.ArrayList;
import java.util.List;

final class DiscoveryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setItems supplies a list.
     */
    private List<DiscoveryItem> items = new ArrayList();
    final DiscoveryFragment fragment;

    public DiscoveryAdapter(DiscoveryFragment discoveryFragment, Context context) {
        this.fragment = discoveryFragment;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Returns null instead of throwing for positions outside 0..size-1, such as -1 or size();
     * getView then returns no view for that position.
     */
    private DiscoveryItem getItemAt(int i) {
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so it follows the row's place in the list rather than the
        // item.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        DiscoveryViewHolder holder;
        DiscoveryItem item = getItemAt(i);
        if (item == null) {
            return null;
        }
        // With no view to recycle, the layout is inflated once and every child is looked up into a
        // holder. One click listener is attached, and the holder is stored as the tag so later
        // binds skip findViewById.
        if (view == null) {
            View itemView = this.inflater.inflate(R.layout.item_discovery, null);
            DiscoveryViewHolder newHolder = new DiscoveryViewHolder(this.fragment, (byte) 0);
            newHolder.iconView = (RecycleImageView) itemView.findViewById(R.id.title_thumb);
            newHolder.nameView = (TextView) itemView.findViewById(R.id.title);
            newHolder.newMarkView = (RecycleImageView) itemView.findViewById(R.id.new_thumb);
            newHolder.dotView = (RecycleImageView) itemView.findViewById(R.id.redDot_thumb);
            newHolder.countView = (TextView) itemView.findViewById(R.id.msg_count);
            newHolder.titleView = (TextView) itemView.findViewById(R.id.discovery_com1);
            newHolder.extraTextView = (TextView) itemView.findViewById(R.id.notify_info);
            newHolder.dividerView = itemView.findViewById(R.id.drivder_line);
            newHolder.animView = (ImageView) itemView.findViewById(R.id.layout_wakang_anim);
            newHolder.clickListener = new ItemClickListener(this);
            itemView.setOnClickListener(newHolder.clickListener);
            itemView.setTag(newHolder);
            view = itemView;
            holder = newHolder;
        } else {
            // Recycled row: reuse the tagged holder and its listener; the listener's position is
            // reset at the end of getView.
            holder = (DiscoveryViewHolder) view.getTag();
            view.setOnClickListener(holder.clickListener);
        }
        // Hidden by default; only the activity row turns it on. Each branch sets the views it
        // uses, because a recycled row keeps whatever visibility its previous position left (0 is
        // VISIBLE, 8 is GONE).
        holder.extraTextView.setVisibility(8);
        // Row kind is chosen by matching i against the fragment's position fields in this order.
        // If two fields hold the same value the first branch wins, and a position matching none
        // gets only the icon, label and click binding at the end.
        if (i == this.fragment.msgPosition) {
            holder.animView.setVisibility(8);
            holder.titleView.setText(R.string.discovery_1931_messages);
            holder.newMarkView.setVisibility(8);
            holder.countView.setVisibility(8);
            // The dot shows if the stored preference flag is true or if messages are not yet
            // visited; the second check can only turn it on.
            if (SharedPrefs.getInstance().getBoolean("PERF_DISCOVERY_MSG_NUM_1931", false)) {
                holder.dotView.setVisibility(0);
            } else {
                holder.dotView.setVisibility(8);
            }
            if (!this.fragment.msgVisited) {
                holder.dotView.setVisibility(0);
            }
        } else if (i == this.fragment.momoPosition) {
            holder.animView.setVisibility(8);
            holder.titleView.setText(R.string.discovery_momo);
            holder.dotView.setVisibility(8);
            // The bubble needs both a logged-in user and showMomoCount. Counts of 10 or more get
            // the wider background, and counts above 99 are capped: 7 shows "7", 42 shows "42" on
            // the wide background, and 150 shows "99+".
            if (CoreManager2.getAuthCore().isLogined() && this.fragment.showMomoCount) {
                holder.countView.setVisibility(0);
                if (this.fragment.momoCount >= 10) {
                    holder.countView.setBackgroundResource(R.drawable.dian1);
                } else {
                    holder.countView.setBackgroundResource(R.drawable.dian_normal);
                }
                if (this.fragment.momoCount > 99) {
                    holder.countView.setText("99+");
                } else {
                    holder.countView.setText(String.valueOf(this.fragment.momoCount));
                }
            } else {
                holder.countView.setVisibility(8);
            }
            if (this.fragment.momoHasNew) {
                holder.newMarkView.setVisibility(0);
            } else {
                holder.newMarkView.setVisibility(8);
            }
            // Until the first-time preference is stored as true, the new mark is forced on
            // regardless of momoHasNew.
            if (!SharedPrefs.getInstance().getBoolean("PERF_DISCOVERY_FRISTIME_MOMO", false)) {
                holder.newMarkView.setVisibility(0);
            }
        } else if (i == this.fragment.thirdPosition) {
            holder.animView.setVisibility(8);
            holder.titleView.setText(R.string.discovery_game_center);
            holder.dotView.setVisibility(8);
            holder.countView.setVisibility(8);
            if (this.fragment.thirdHasNew) {
                holder.newMarkView.setVisibility(0);
            } else {
                holder.newMarkView.setVisibility(8);
            }
            // An unvisited item forces the new mark on even when thirdHasNew is false.
            if (!this.fragment.thirdVisited) {
                holder.newMarkView.setVisibility(0);
            }
        } else if (i == this.fragment.fourthPosition) {
            holder.animView.setVisibility(8);
            holder.titleView.setText(R.string.discovery_app_recommend);
            holder.dotView.setVisibility(8);
            holder.countView.setVisibility(8);
            holder.newMarkView.setVisibility(8);
            if (!this.fragment.fourthVisited) {
                holder.newMarkView.setVisibility(0);
            }
        } else if (i == this.fragment.fifthPosition) {
            holder.animView.setVisibility(8);
            holder.titleView.setText(R.string.discovery_game_live);
            holder.dotView.setVisibility(8);
            holder.countView.setVisibility(8);
            holder.newMarkView.setVisibility(8);
            if (!this.fragment.fifthVisited) {
                holder.newMarkView.setVisibility(0);
            }
        } else if (i == this.fragment.animItemPosition) {
            holder.titleView.setText(R.string.discovery_activities);
            holder.dotView.setVisibility(8);
            holder.countView.setVisibility(8);
            holder.newMarkView.setVisibility(8);
            // The dot follows animItemHasDot, the extra text shows the fragment's animItemText,
            // and an unvisited item forces the new mark on.
            if (this.fragment.animItemHasDot) {
                holder.dotView.setVisibility(0);
            } else {
                holder.dotView.setVisibility(8);
            }
            holder.extraTextView.setVisibility(0);
            holder.extraTextView.setText(this.fragment.animItemText);
            if (!this.fragment.animItemVisited) {
                holder.newMarkView.setVisibility(0);
            }
            // The cast and start are guarded, so a drawable that is not an AnimationDrawable is
            // logged instead of breaking the list.
            try {
                if (item.animating) {
                    holder.animView.setVisibility(0);
                    // Each bind while item.animating is true restarts the animation and posts
                    // another stop task. The delay is the frame count times the first frame's
                    // duration: 12 frames of 100 ms give 1200 ms.
                    holder.animView.setImageResource(R.drawable.wakang_display_anim);
                    ImageView imageView = holder.animView;
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.animView.getDrawable();
                    animationDrawable.start();
                    // stop the animation once all of its frames have played
                    this.fragment.getHandler().postDelayed(new AnimationStopTask(this, animationDrawable, imageView), animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
                } else {
                    holder.animView.setVisibility(8);
                }
            } catch (Exception e) {
                Logger2.error(this, e.toString());
            }
        }
        // Icon and label come from the item for every row, after the branch-specific badges.
        holder.iconView.setBackgroundResource(item.backgroundRes);
        holder.nameView.setText(item.text);
        // A recycled row's listener would otherwise report the index it was last bound to.
        holder.clickListener.setPosition(i);
        return view;
    }

    /**
     * Keeps the caller's list by reference; later changes to it show up in getCount and getView.
     */
    public final void setItems(List<DiscoveryItem> list) {
        this.items = list;
    }
}
