/*
 * Builds a ranking list in one ListView from two sources. First comes a top-user section with at
 * least three slots; then, only when noble users exist, a title row and one row per noble user.
 * getCount, getItem and getItemViewType all derive positions from getTopSlotCount, so the three
 * must stay in step. getView switches on the view type and recycles one holder per type through
 * the view tag. Empty top slots are filled by a single placeholder user built on first use. The
 * list setters swap data without redrawing, while setShowSelfBadge redraws when the flag changes.
 */
package com.yy.mobile.ui.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.richesttop.NobleTopUser;
import com.garvato.core.channel.richesttop.RichestTopUser;
import com.garvato.core.noble.NobleConfig;

import java.util.ArrayList;
import java.util.List;

public final class RichestTopAdapter extends BaseAdapter {
    private Context context;
    // 榜单用户
    private List<RichestTopUser> topUsers;
    // 贵家榜
    private List<NobleTopUser> nobleUsers;
    // 顶部显示的
    private RichestTopUser placeholderItem;

    // 是否在自己的条目上显示标识
    private boolean showSelfBadge = false;

    /**
     * Both lists start empty before the setters run, so a null argument clears an empty list
     * instead of failing.
     */
    public RichestTopAdapter(Context context, List<RichestTopUser> topUsers,
                             List<NobleTopUser> nobleUsers,
                             boolean showSelfBadge) {
        this.topUsers = new ArrayList<RichestTopUser>();
        this.nobleUsers = new ArrayList<NobleTopUser>();
        this.context = context;
        this.setTopUsers(topUsers);
        this.setNobleUsers(nobleUsers);
        this.showSelfBadge = showSelfBadge;
    }


    /**
     * Keeps the caller's list itself, not a copy, so later edits to it show up here. Null clears
     * the list currently held, which may be one a caller passed earlier. No redraw is triggered,
     * so call notifyDataSetChanged afterwards.
     */
    public void setTopUsers(List<RichestTopUser> topUsers) {
        if (topUsers != null) {
            this.topUsers = topUsers;
        } else {
            this.topUsers.clear();
        }
    }

    public List<RichestTopUser> getTopUsers() {
        return this.topUsers;
    }

    /**
     * Same rules as setTopUsers: it shares a non-null list, clears the held list on null and does
     * not redraw.
     */
    public void setNobleUsers(List<NobleTopUser> nobleUsers) {
        if (nobleUsers != null) {
            this.nobleUsers = nobleUsers;
        } else {
            this.nobleUsers.clear();
        }
    }

    public List<NobleTopUser> getNobleUsers() {
        return this.nobleUsers;
    }


    public void setShowSelfBadge(boolean showBadge) {
        // Redraws only when the flag actually changes.
        if (showSelfBadge != showBadge) {
            this.showSelfBadge = showBadge;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // With 2 top users and 4 noble users this gives 3 + 4 + 1 = 8 rows. With no noble users
        // the title row is left out too, leaving just the top slots.
        if (nobleUsers.size() > 0) {
            // 榜单位置 + 标题行 + 贵族列表
            return getTopSlotCount() + nobleUsers.size() + 1;
        } else {
            return getTopSlotCount();
        }
    }

    /**
     * View type ids; ListView recycling needs them to run from 0 to getViewTypeCount() - 1.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_RICHEST_ITEM = 2;

    @Override
    public Object getItem(int position) {
        // Positions map in order: real top users, then the placeholder up to the third slot, then
        // the title, then noble users. With 2 top users and 4 noble users, position 2 is the
        // placeholder and position 3 is the title, returned as the Integer TYPE_TITLE. Positions 4
        // to 7 give noble indices 0 to 3 through position - 3 - 1.
        int topSlotCount = getTopSlotCount();
        if (position < topUsers.size()) {
            return topUsers.get(position);
        } else if (position < topSlotCount) {
            // The placeholder is built once and shared by every empty slot; it has uid -1 and a
            // nickname from string resources.
            if (placeholderItem == null) {
                placeholderItem = new RichestTopUser();
                placeholderItem.uid = -1L;
                placeholderItem.nickname = context.getString(R.string.str_wait_you_beat);
            }
            return placeholderItem;
        } else if (position == topSlotCount) {
            return TYPE_TITLE;
        } else {
            return nobleUsers.get(position - topSlotCount - 1);
        }
    }
    
    private int getTopSlotCount() {
        // At least three top slots always exist, and there are more only when more than three top
        // users are given.
        return topUsers.size() >= 3 ? topUsers.size() : 3;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int topCount = getTopSlotCount();
        // position == topCount is only reachable when getCount adds the title row, that is, when
        // noble users exist.
        if (position < topCount) {
            return TYPE_TOP;
        } else if (position == topCount) {
            return TYPE_TITLE;
        } else {
            return TYPE_RICHEST_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_TOP: {
                TopUserHolder holder;
                if (convertView == null) {
                    holder = new TopUserHolder(this);
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.view_item_top_3, parent, false);
                    holder.rankImage = (RecycleImageView) convertView.findViewById(R.id.top_user_rank);
                    holder.avatarView = (CircleImageView) convertView.findViewById(R.id.top_user_avatar);
                    holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
                    holder.idView = (TextView) convertView.findViewById(R.id.top_user_id);
                    holder.selfBadge = (RecycleImageView) convertView.findViewById(R.id.top_self_badge);
                    convertView.setTag(holder);
                } else {
                    holder = (TopUserHolder) convertView.getTag();
                }

                RichestTopUser topUser = (RichestTopUser) getItem(position);

                // Only the first three positions get a border. Others reset it to 0 because a
                // recycled view may still carry one.
                if (position < 3) {
                    holder.avatarView.setBorderWidth(context.getResources().getDimensionPixelSize(R.dimen.avatar_border_width));
                    holder.avatarView.setBorderColor(context.getResources().getColor(R.color.search_can_ticket_color));
                } else {
                    holder.avatarView.setBorderWidth(0);
                }

                // Rank numbers are position + 1; getRankResId has drawables for ranks 1 to 5 and
                // returns 0 beyond that.
                ImageLoader.getInstance().loadDrawable(getRankResId(position + 1), holder.rankImage,
                        ImageOptions.defaultOptions());
                FaceHelper.show(topUser.faceUrl, topUser.faceIndex, FaceHelper.FaceType.FriendFace,
                        holder.avatarView, ImageOptions.defaultOptions(), R.drawable.default_portrait);
                holder.nameView.setText(topUser.nickname);
                // A noble icon is shown only when identityType is 2; otherwise 0 clears any icon
                // left on a recycled view.
                int topNobleIcon = (topUser.identityType == 2)
                        ? NobleIconHelper.getNobleIconResId(topUser.nobleLevel, 46) : 0;
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(topNobleIcon,
                        0, 0, 0);
                holder.idView.setText(context.getString(R.string.str_rise_id, topUser.displayId));

                // The badge shows only on the logged-in user's own row, and only while
                // showSelfBadge is set. INVISIBLE keeps the badge's space, so the row layout does
                // not shift.
                if (topUser.uid == CoreManager2.getAuthCore().getUserId() && showSelfBadge) {
                    holder.selfBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.selfBadge.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case TYPE_TITLE: {
                TitleHolder titleHolder;
                // The title row binds no data, so a recycled title view is returned as is.
                if (convertView == null) {
                    titleHolder = new TitleHolder(this);
                    TextView titleView = (TextView) LayoutInflater.from(context).inflate(
                            R.layout.vp_channel_richest_list_title, parent, false);
                    titleHolder.titleView = titleView;
                    convertView = titleView;
                    convertView.setTag(titleHolder);
                }

                break;
            }
            case TYPE_RICHEST_ITEM: {
                RankItemHolder richestItemHolder;
                if (convertView == null) {
                    richestItemHolder = new RankItemHolder(this);
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.view_list_item_noble, parent, false);
                    richestItemHolder.nameView = (TextView) convertView.findViewById(R.id.user_name);
                    richestItemHolder.countView = (TextView) convertView.findViewById(R.id.noble_count);
                    richestItemHolder.avatarView = (RecycleImageView) convertView.findViewById(R.id.noble_user_avatar);
                    richestItemHolder.scoreView = (TextView) convertView.findViewById(R.id.noble_send_score);
                    convertView.setTag(richestItemHolder);
                } else {
                    richestItemHolder = (RankItemHolder) convertView.getTag();
                }

                NobleTopUser user = (NobleTopUser) getItem(position);

                richestItemHolder.nameView.setText(user.nickname);
                // The icon is set only for the user whose uid equals NobleConfig.lastUserId, at
                // the level from NobleConfig.loginState. Every other row gets 0, which clears
                // icons left on recycled views.
                int userNobleIcon = (user.uid == NobleConfig.lastUserId)
                        ? NobleIconHelper.getNobleIconResId(NobleConfig.loginState, 46) : 0;
                richestItemHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(userNobleIcon,
                        0, 0, 0);

                richestItemHolder.countView.setText(context.getString(R.string.str_chat_noble, user.count));
                ImageLoader.getInstance().loadImage(user.avatarUrl, richestItemHolder.avatarView,
                        ImageOptions.defaultOptions(), R.drawable.icon_default_head);
                richestItemHolder.scoreView.setText(context.getString(R.string.str_gift_count, user.score));
                break;
            }

        }
        return convertView;
    }

    /**
     * Maps a 1-based rank to its badge drawable; rank 4 gives channel_top_4, and any rank outside
     * 1 to 5 gives 0.
     */
    private static int getRankResId(int rank) {
        int resId = 0;
        switch (rank) {
            case 1:
                resId = R.drawable.channel_top_1;
                break;
            case 2:
                resId = R.drawable.channel_top_2;
                break;
            case 3:
                resId = R.drawable.channel_top_3;
                break;
            case 4:
                resId = R.drawable.channel_top_4;
                break;
            case 5:
                resId = R.drawable.channel_top_5;
                break;
            default:
                resId = 0;
                break;
        }
        return resId;
    }

}
