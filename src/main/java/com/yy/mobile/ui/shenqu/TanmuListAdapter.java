/*
 * Backs the comment list with one flat list of rows, each either a section title or a comment.
 * setData rebuilds the list from scratch and puts a title row before the first hot comment and
 * before the first non-hot comment. appendData adds comment rows only. getView binds each row
 * through a holder kept in the view's tag and reuses the like and user listeners stored under the
 * button ids. It also flashes the row whose id updateLikeCount recorded.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.shenqu.ShenquLineData.ItemType;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class TanmuListAdapter extends BaseAdapter {
    private Context context;
    final ShenquTanmuListFragment fragment;
    /**
     * Id of the comment row to flash on the next redraw, with 0 meaning none. updateLikeCount sets
     * it; getView and the highlight animation's start clear it.
     */
    long highlightCommentId;
    /**
     * Rows in display order. getLineData returns this same list, so callers see every change to
     * it.
     */
    List<ShenquLineData> lineData = new ArrayList();
    private LayoutInflater mInflater;
    /**
     * Server timestamp that the latest data came with. It serves as "now" when each comment's age
     * is formatted.
     */
    long serverTime = 0;

    // Appends comments to the list without adding section titles.
    static void appendData(TanmuListAdapter adapter, List commentList, long serverTime) {
        List<ShenquLineData> tempList = new ArrayList();
        int len = commentList.size();
        adapter.serverTime = serverTime;
        for (int i = 0; i < len; i++) {
            ShenquCommentMarshall commentInfo = (ShenquCommentMarshall) commentList.get(i);
            ShenquLineData data = new ShenquLineData();
            data.type = ItemType.Shenqu;
            data.data = commentInfo;
            tempList.add(data);
        }
        adapter.lineData.addAll(tempList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The given context supplies the inflater and is also used for dp conversion and for loading
     * animations; colors come from the fragment's resources.
     */
    public TanmuListAdapter(ShenquTanmuListFragment shenquTanmuListFragment, Context context) {
        this.fragment = shenquTanmuListFragment;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getItemViewType(int position) {
        // Title rows are view type 0 and all other rows are type 1, matching the two types from
        // getViewTypeCount. The list therefore only hands a recycled view back to a row of the
        // same kind.
        return ((ShenquLineData) getItem(position)).type == ItemType.Title ? 0 : 1;
    }

    /**
     * Updates every row whose comment has the given id: marks it liked and sets its count. A
     * positive count is taken as the new total, while 0 or less adds one to the stored count, so
     * count 0 on a comment with 4 likes gives 5. A match also records the id for the flash, and
     * the list is redrawn only if a row matched.
     */
    public final void updateLikeCount(long commentId, long count) {
        boolean hasLiked = false;
        for (ShenquLineData tempData : this.lineData) {
            if (tempData.data != null && (tempData.data instanceof ShenquCommentMarshall) && ((ShenquCommentMarshall) tempData.data).commentId.longValue() == commentId) {
                ((ShenquCommentMarshall) tempData.data).extendInfo.put("islike", "1");
                Uint64 likeCount;
                if (count > 0) {
                    likeCount = Uint64.toUInt(count);
                } else {
                    likeCount = Uint64.toUInt(((ShenquCommentMarshall) tempData.data).likeCount.longValue() + 1);
                }
                ((ShenquCommentMarshall) tempData.data).likeCount = likeCount;
                hasLiked = true;
                this.highlightCommentId = commentId;
            }
        }
        if (hasLiked) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getCount() {
        return this.lineData.size();
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= this.lineData.size()) {
            return null;
        }
        return this.lineData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself is the id, so ids shift whenever rows are inserted or removed.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShenquLineData data = (ShenquLineData) getItem(position);
        int type = getItemViewType(position);
        // A view is inflated only when none can be recycled. The holder is built here once, and
        // for comment rows both listeners are too.
        if (convertView == null) {
            if (type == 0) {
                TitleViewHolder2 titleViewHolder = new TitleViewHolder2(this.fragment);
                convertView = this.mInflater.inflate(R.layout.item_tanmu_title, parent, false);
                titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.tanmu_title);
                convertView.setTag(titleViewHolder);
            } else {
                CommentViewHolder commentViewHolder = new CommentViewHolder(this.fragment, (byte) 0);
                convertView = this.mInflater.inflate(R.layout.layout_shenqu_comment_item, parent, false);
                commentViewHolder.nameView = (TextView) convertView.findViewById(R.id.nickname);
                commentViewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                commentViewHolder.deleteView = (TextView) convertView.findViewById(R.id.del_btn);
                commentViewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
                commentViewHolder.likeCountView = (TextView) convertView.findViewById(R.id.add_like);
                commentViewHolder.likeLabelView = (TextView) convertView.findViewById(R.id.zan);
                commentViewHolder.avatarView = (RecycleImageView) convertView.findViewById(R.id.icon_head);
                commentViewHolder.highlightView = convertView.findViewById(R.id.like_anim);
                commentViewHolder.dividerView = convertView.findViewById(R.id.divider);
                commentViewHolder.itemLayout = convertView.findViewById(R.id.container);
                commentViewHolder.likeButton = convertView.findViewById(R.id.like_container);
                CommentLikeClickListener likeListener = new CommentLikeClickListener(this, (byte) 0);
                CommentUserClickListener userListener = new CommentUserClickListener(this, (byte) 0);
                commentViewHolder.likeButton.setOnClickListener(likeListener);
                commentViewHolder.nameView.setOnClickListener(userListener);
                commentViewHolder.avatarView.setOnClickListener(userListener);
                // The listeners are stored under the button ids as tag keys. A recycled row gets
                // them back and rebinds them to its new comment instead of allocating new ones.
                convertView.setTag(commentViewHolder.likeButton.getId(), likeListener);
                convertView.setTag(commentViewHolder.avatarView.getId(), userListener);
                convertView.setTag(commentViewHolder);
            }
        }
        Object tag = convertView.getTag();
        if (tag instanceof TitleViewHolder2) {
            // Only the title at position 0 gets 12dp of top padding. Every other title resets its
            // padding to zero, because a recycled view may still carry padding from position 0.
            if (position == 0) {
                convertView.setPadding(0, (int) TypedValue.applyDimension(1, 12.0f, this.context.getResources().getDisplayMetrics()), 0, 0);
            } else {
                convertView.setPadding(0, 0, 0, 0);
            }
            TitleViewHolder2 VH = (TitleViewHolder2) tag;
            String title = data.title;
            // The hot-section title set by setData is drawn in accent orange; any other title uses
            // the normal title color.
            if ("神评".equals(title)) {
                VH.titleView.setTextColor(this.fragment.getResources().getColor(R.color.accent_orange));
            } else {
                VH.titleView.setTextColor(this.fragment.getResources().getColor(R.color.shenqu_comment_title_normal));
            }
            VH.titleView.setText(title);
        } else if (tag instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) tag;
            CommentUserClickListener userListener = (CommentUserClickListener) convertView.getTag(holder.avatarView.getId());
            CommentLikeClickListener likeListener = (CommentLikeClickListener) convertView.getTag(holder.likeButton.getId());
            holder.nameView.setText(((ShenquCommentMarshall) data.data).userName);
            holder.timeView.setText(ShenquLineData.getTimeInterval(this.serverTime, ((ShenquCommentMarshall) data.data).cdate));
            holder.contentView.setText(((ShenquCommentMarshall) data.data).comContent);
            // A count of zero or less hides the count text entirely.
            if (((ShenquCommentMarshall) data.data).getLikeCount() <= 0) {
                holder.likeCountView.setVisibility(8);
            } else {
                holder.likeCountView.setText(((ShenquCommentMarshall) data.data).getLikeCount() + "");
                holder.likeCountView.setVisibility(0);
            }
            ImageLoader.getInstance().loadImage(((ShenquCommentMarshall) data.data).logo_url, holder.avatarView, ImageOptions.avatarOptions(), R.drawable.default_portrait);
            userListener.setComment((ShenquCommentMarshall) data.data);
            userListener.setPosition(position);
            // The id is cleared as soon as it matches, so binding the same row again while it
            // flashes does not restart the animation.
            if (((ShenquCommentMarshall) data.data).commentId.longValue() == this.highlightCommentId) {
                this.highlightCommentId = 0;
                Animation aniAlphaShown = AnimationUtils.loadAnimation(this.context, R.anim.comment_highlight_flash);
                aniAlphaShown.setAnimationListener(new HighlightAnimationListener(this, holder.highlightView));
                holder.highlightView.setAnimation(aniAlphaShown);
            }
            // The liked state sets the button background and colors both the count and the label
            // orange. Otherwise all three go back to gray, because a recycled row may still show
            // another comment's state.
            if (((ShenquCommentMarshall) data.data).isLike()) {
                holder.likeButton.setBackgroundResource(R.drawable.shenqu_comment_like_yes);
                holder.likeCountView.setTextColor(this.fragment.getResources().getColor(R.color.accent_orange));
                holder.likeLabelView.setTextColor(this.fragment.getResources().getColor(R.color.accent_orange));
            } else {
                holder.likeButton.setBackgroundResource(R.drawable.shenqu_comment_like);
                holder.likeCountView.setTextColor(this.fragment.getResources().getColor(R.color.text_gray));
                holder.likeLabelView.setTextColor(this.fragment.getResources().getColor(R.color.text_gray));
            }
            likeListener.setComment((ShenquCommentMarshall) data.data);
            likeListener.setPosition(position);
            // Only the signed-in user's own comments show the delete button. Its listener is
            // created anew on each bind because it captures the comment id and position.
            if (CoreManager2.getAuthCore().getUserId() == ((ShenquCommentMarshall) data.data).getUid().longValue()) {
                holder.deleteView.setVisibility(0);
                holder.deleteView.setOnClickListener(new CommentDeleteClickListener(this, ((ShenquCommentMarshall) data.data).getCommentId().longValue(), position, (byte) 0));
            } else {
                holder.deleteView.setVisibility(8);
            }
            // Spacing depends on the neighboring rows. The default is 8dp above and 7dp below. A
            // title just before gives 5dp above, and a title just after gives 4dp below with the
            // divider hidden. The last row never shows a divider. A comment sitting between two
            // titles gets 5dp and 4dp.
            RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            if (vlp != null) {
                int upMargin = 8;
                int downMargin = 7;
                if (position > 0 && ((ShenquLineData) getItem(position - 1)).type == ItemType.Title) {
                    upMargin = 5;
                }
                if (position < getCount() - 1) {
                    if (((ShenquLineData) getItem(position + 1)).type == ItemType.Title) {
                        downMargin = 4;
                        holder.dividerView.setVisibility(8);
                    } else {
                        holder.dividerView.setVisibility(0);
                    }
                }
                if (position == getCount() - 1) {
                    holder.dividerView.setVisibility(8);
                }
                // Converts dp to pixels with the display density and truncates to int, so at
                // density 2.0 an 8dp margin becomes 16 pixels.
                int marginUp = (int) TypedValue.applyDimension(1, (float) upMargin, this.context.getResources().getDisplayMetrics());
                int marginDown = (int) TypedValue.applyDimension(1, (float) downMargin, this.context.getResources().getDisplayMetrics());
                vlp.topMargin = marginUp;
                vlp.bottomMargin = marginDown;
                holder.itemLayout.setLayoutParams(vlp);
            }
        }
        return convertView;
    }

    /**
     * A null or empty list only logs and leaves the current rows untouched. Otherwise the rows are
     * replaced. A set of the isHot values already seen makes each title appear at most once, just
     * before the first comment of its kind. For example, hot, hot, new becomes title, hot, hot,
     * title, new.
     */
    public final void setData(List<ShenquCommentMarshall> cmt_list, long serverTime) {
        if (StringUtils2.isEmpty(cmt_list)) {
            Logger2.info(this, "ShenquHotListTypeAdapter setData is EMPTY");
            return;
        }
        this.serverTime = serverTime;
        List<ShenquLineData> tempList = new ArrayList();
        // Reset so that a pending flash does not land on a row of the new data.
        this.highlightCommentId = 0;
        this.lineData.clear();
        // The cleared list is announced before the refill, so each call notifies twice.
        notifyDataSetChanged();
        int len = cmt_list.size();
        Set<Boolean> typeSet = new HashSet();
        for (int i = 0; i < len; i++) {
            ShenquCommentMarshall commentInfo = cmt_list.get(i);
            if (!typeSet.contains(commentInfo.isHot())) {
                typeSet.add(commentInfo.isHot());
                ShenquLineData titleData = new ShenquLineData();
                titleData.type = ItemType.Title;
                if (commentInfo.isHot()) {
                    titleData.title = "神评";
                } else {
                    titleData.title = "最新";
                }
                tempList.add(titleData);
            }
            ShenquLineData data = new ShenquLineData();
            data.type = ItemType.Shenqu;
            data.data = commentInfo;
            tempList.add(data);
        }
        this.lineData.addAll(tempList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<ShenquLineData> getLineData() {
        return this.lineData;
    }
}
