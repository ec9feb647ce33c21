/*
 * Backs a list that mixes date title rows and song rows, each a LineItemData whose type picks one
 * of two layouts and view holders. getView inflates a layout for a new row, stores its holder as
 * the view's tag, and then fills whichever holder the tag holds. Song rows get their text, share
 * count, cover image and touch and click listeners, which receive this adapter and the row data.
 * Title rows are excluded from item clicks through isEnabled, and counts of ten thousand or more
 * are shortened by convertHotValueNumToW.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 神曲的list 适配器
 * <p/>
 */
public final class AnchorShenquAdapter extends BaseAdapter {

    /**
     * Used to inflate row layouts and to convert dp to pixels.
     */
    Context context;

    /**
     * The caller's list is kept and returned by getData as the same reference, so rows are shared
     * with the caller.
     */
    List<LineItemData> data;

    public final List<LineItemData> getData() {
        return data;
    }

    /**
     * The ordinals double as view types, title 0 and content 1, which is why getViewTypeCount
     * returns 2; reordering the constants changes the type numbers.
     */
    public static enum ViewType {
        title, content
    }


    /**
     * One touch listener is shared by all song rows.
     */
    private View.OnTouchListener touchListener = new ItemTouchHighlightListener(this);

    public AnchorShenquAdapter(Context context, List<LineItemData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so the id passed to item-click listeners cannot tell rows apart.
        return 0;
    }


    /**
     * @return 表示视图的类型， 目前支持 title、content两种类型，也就是有两种
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * 获取类型的值
     *
     * @param position 当前的图位置
     * @return 0 标识头部的布局类型, 1标识item 的布局类型 来自ViewType 的枚举
     */
    @Override
    public final int getItemViewType(final int position) {
        return ((LineItemData) getItem(position)).type.ordinal();
    }


    /**
     * 指定哪些是可以点击的， 配合OnItemClickListener 使用
     */
    @Override
    public final boolean isEnabled(final int position) {
        return data.get(position).type != ViewType.title;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled convertView comes with the holder set when it was inflated; the holder found
        // in the tag, not the row type, decides which binding branch runs.
        LineItemData lineItemData = data.get(position);
        View view = convertView;
        if (null == view) {
            if (lineItemData.type == ViewType.title) {
                ShenquHeaderViewHolder holder = new ShenquHeaderViewHolder();
                view = View.inflate(context, R.layout.shenqu_line_item_layout, null);
                holder.titleLayout = (RelativeLayout) view.findViewById(R.id.line_title_layout);
                holder.titleText = (TextView) view.findViewById(R.id.tv_date);
                holder.dividerLine = view.findViewById(R.id.line_1dp);
                view.setTag(holder);
            } else if (lineItemData.type == ViewType.content) {
                ShenquViewHolder holder = new ShenquViewHolder();
                view = View.inflate(context, R.layout.shenqu_list_item, null);
                holder.songNameText = (TextView) view.findViewById(R.id.tv_song_name);
                holder.authorText = (TextView) view.findViewById(R.id.tv_song_author_title);
                holder.shareText = (TextView) view.findViewById(R.id.tv_share);
                holder.shareCountText = (TextView) view.findViewById(R.id.tv_share_count);
                holder.shareLabelText = (TextView) view.findViewById(R.id.tv_share_text);
                holder.coverImage = (RecycleImageView) view.findViewById(R.id.shenqu_cover);
                holder.shareContainer = (ViewGroup) view.findViewById(R.id.share_container);
                holder.playCountText = (TextView) view.findViewById(R.id.tv_play_count);
                holder.separatorLine = view.findViewById(R.id.sep_line_content);
                holder.rightTagText = (TextView) view.findViewById(R.id.tv_right_tag);
                holder.rightTagContainer = (ViewGroup) view.findViewById(R.id.container_right_tag);
                holder.rightTagIcon = (ImageView) view.findViewById(R.id.iv_right_tag);
                holder.playCountContainer = (ViewGroup) view.findViewById(R.id.container_play_count);
                view.setTag(holder);
            }
        }
        Object object = view.getTag();
        if (object instanceof ShenquHeaderViewHolder) {
            ShenquHeaderViewHolder viewHolder = (ShenquHeaderViewHolder) object;
            viewHolder.titleText.setText(lineItemData.title);
            viewHolder.dividerLine.setVisibility(View.GONE);
        } else if (object instanceof ShenquViewHolder) {
            ShenquViewHolder viewHolder = (ShenquViewHolder) object;
            // The separator's left margin is set to 6dp on every bind, for example 12 px at a
            // display density of 2.0.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.separatorLine.getLayoutParams();
            params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    context.getResources().getDisplayMetrics());
            viewHolder.separatorLine.setLayoutParams(params);
            viewHolder.songNameText.setText(lineItemData.shenquDetailMarshall.songname);
            // The watch count string is parsed with Integer.valueOf, so a null or non-numeric
            // value throws.
            viewHolder.playCountText.setText("播放：" + convertHotValueNumToW(Integer.valueOf(lineItemData.shenquDetailMarshall
                    .getWatchCount())));
            viewHolder.authorText.setText(lineItemData.shenquDetailMarshall.ownername);

            String shareCount = lineItemData.shenquDetailMarshall.getShareCount();
            // The share count is shown only when present; its parsed number is also stored as the
            // text view's tag.
            if (null != shareCount) {
                viewHolder.shareCountText.setTag(Integer.parseInt(shareCount));
                viewHolder.shareCountText.setText(convertHotValueNumToW(Integer.parseInt(shareCount)));
            }
            // R.drawable.default_shenqu is passed to the loader together with the snapshot URL.
            ImageLoader.getInstance().loadImage(lineItemData.shenquDetailMarshall.snapshoturl,
                    viewHolder.coverImage,
                    ImageOptions.defaultOptions(),
                    R.drawable.default_shenqu);
            // The right tag and play-count containers are hidden for every song row.
            viewHolder.rightTagContainer.setVisibility(View.GONE);
            viewHolder.playCountContainer.setVisibility(View.GONE);

            view.setOnTouchListener(touchListener);
            // New click listeners are created on each bind, so each listener holds the row data of
            // the current position.
            view.setOnClickListener(new LineItemClickListener(this, lineItemData));
            viewHolder.shareContainer.setOnClickListener(new ShenquShareClickListener(this, lineItemData, viewHolder));
        }
        return view;
    }

    /**
     * 超过一万时以“万”为单位显示，保留一位小数并去掉末尾的 0
     */
    private static String convertHotValueNumToW(int count) {
        // Traced: 9999 stays "9999"; 12345 gives 1.2345, rounded to 1.2, so "1.2万"; 20000 gives
        // "2.0", the trailing "0" and then "." are stripped, so "2万"; 150000 gives "15.0" and
        // becomes "15万".
        String text = "" + count;
        double tenThousands = count / 10000.0;
        if (tenThousands >= 1.0) {
            String rounded = "" + Math.round(tenThousands * 10.0) / 10.0;
            text = (rounded.indexOf(".") > 0 ? rounded.replaceAll("[0]$", "").replaceAll("[.]$", "") : rounded) + "万";
        }
        return text;
    }

    /**
     * Rows are equal when they are the same instance; otherwise the receiver's type decides: song
     * rows compare the resId of both details, and title rows compare their title text.
     */
    public static class LineItemData implements Serializable {
        ViewType type;
        String title;
        ShenquProtocol.ShenquDetailMarshall shenquDetailMarshall;

        @Override
        public boolean equals(Object o) {
            if (o != this) {
                if (o instanceof LineItemData) {
                    LineItemData another = (LineItemData) o;
                    if (type.equals(ViewType.content)) {
                        // A null detail on either side makes the rows unequal.
                        return another.shenquDetailMarshall != null && shenquDetailMarshall != null
                                && another.shenquDetailMarshall.resId.equals(shenquDetailMarshall.resId);
                    } else {
                        return another.title != null && title != null && another.title.equals(title);
                    }

                }
                return false;
            }
            return true;
        }
    }
}
