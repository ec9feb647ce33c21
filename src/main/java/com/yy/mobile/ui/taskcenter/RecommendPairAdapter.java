/*
 * Shows live channels two per row: setItems copies the source list, groups it by position into
 * RecommendPair rows and notifies observers, and getView then binds each row's left and right
 * halves from its pair. The adapter counts rows, not lives, so getCount is half the source size
 * rounded up. Each bound half gets a fresh click listener holding its pair, while one shared touch
 * listener darkens tapped images.
 */
package com.yy.mobile.ui.taskcenter;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.garvato.core.taskcenter.TaskPageLiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 双联式推荐列表页面.<br />
 */
public final class RecommendPairAdapter extends BaseAdapter
{

    /**
     * attached context.
     */
    Context context;

    /**
     * pair items.
     */
    private List<RecommendPair> pairs = new ArrayList<RecommendPair>();

    /**
     * 原始items.
     */
    private ArrayList<TaskPageLiveInfo> sourceItems = new ArrayList<TaskPageLiveInfo>();

    /**
     * 触摸监听.<br />
     */
    private View.OnTouchListener touchListener = new ImageTouchFeedbackListener(this);

    /**
     * 构造推荐项适配器.<br />
     * 
     * @param context
     *            context
     */
    public RecommendPairAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Count.
     * 
     * @return int
     */
    @Override
    public int getCount()
    {
        // Rows, not lives: 5 source lives give 3 pairs, so the list shows 3 rows.
        return pairs.size();
    }

    /**
     * Item.
     * 
     * @param position
     *            position
     * @return pair
     */
    @Override
    public Object getItem(int position)
    {
        // Returns the whole RecommendPair for the row, not a single live.
        return getPair(position);
    }

    /**
     * 返回指定位置的数据(Pair推荐).
     * 
     * @param position
     *            position
     * @return pair
     */
    private RecommendPair getPair(int position)
    {
        return pairs.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        PairViewHolder holder = null;

        // A row is inflated only when no recycled view is supplied; its subviews are looked up
        // once and cached in a PairViewHolder stored as the tag, which the else branch reads back.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.yy_recommend_pair_cell_layout, parent, false);

            holder = new PairViewHolder();

            holder.leftTitle = (TextView)view.findViewById(R.id.yy_recommend_pair_left_live_title);
            holder.rightTitle = (TextView)view.findViewById(R.id.yy_recommend_pair_right_live_title);

            holder.leftContainer = view.findViewById(R.id.yy_recommend_pair_left_parent);
            holder.rightContainer = view.findViewById(R.id.yy_recommend_pair_right_parent);

            holder.leftImage = (RecycleImageView)view.findViewById(R.id.yy_recommend_pair_left_channel_image);
            holder.rightImage = (RecycleImageView)view.findViewById(R.id.yy_recommend_pair_right_channel_image);

            holder.leftBadge = (RecycleImageView)view.findViewById(R.id.yy_recommend_pair_left_live_badge);
            holder.rightBadge = (RecycleImageView)view.findViewById(R.id.yy_recommend_pair_right_live_badge);

            holder.leftTag = (TextView)view.findViewById(R.id.yy_recommend_pair_left_live_tag);
            holder.rightTag = (TextView)view.findViewById(R.id.yy_recommend_pair_right_live_tag);

            view.setTag(holder);
        }
        else
        {
            holder = (PairViewHolder)view.getTag();
        }

        RecommendPair pair = getPair(position);

        // The right side is null for the last pair of an odd-sized list; the left side is null
        // only if the source list held a null entry.
        if (pair.left != null)
        {
            holder.leftContainer.setVisibility(View.VISIBLE);

            // badge
            holder.leftBadge.setVisibility(View.GONE);
            // The badge was just reset to GONE so a recycled row never keeps a badge from an
            // earlier live; only a positive specificRecommend shows it.
            if (pair.left.specificRecommend > 0)
            {
                holder.leftBadge.setVisibility(View.VISIBLE);
            }

            holder.leftTitle.setText(pair.left.liveName);
            ImageLoader.getInstance().loadImageWithPlaceholders(pair.left.thumb, holder.leftImage,
                    ImageOptions.defaultOptions(), R.drawable.yy_recommend_item_default,
                    R.drawable.yy_recommend_item_default);

            // Set Live Tag
            holder.leftTag.setVisibility(View.GONE);
            // The tag is likewise reset first; a positive intiGrade is mapped to a rank icon
            // through HeartIconResolver, and the tag becomes visible only when that drawable is
            // non-null.
            if (pair.left.intiGrade > 0)
            {
                Drawable drawable = context.getResources().getDrawable(
                        HeartIconResolver.getRankIcon(pair.left.intiGrade));
                if (drawable != null)
                {
                    holder.leftTag.setVisibility(View.VISIBLE);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first, otherwise the icon would not get a usable size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.leftTag.setCompoundDrawables(null, null, drawable, null);
                }
            }

            // A new listener per bind captures this pair, so a recycled row opens the live it
            // shows now, not the one it showed before.
            holder.leftContainer.setOnClickListener(new LeftLiveClickListener(this, pair));
            // The shared touch listener darkens the image while pressed and passes the release on
            // to the image's parent as a click.
            holder.leftImage.setOnTouchListener(touchListener);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the empty half's space, so the other half stays in
            // its own column.
            holder.leftContainer.setVisibility(View.INVISIBLE);
        }

        // The right half is bound the same way as the left, with the same resets of badge and tag,
        // but opens through RightLiveClickListener.
        if (pair.right != null)
        {
            holder.rightContainer.setVisibility(View.VISIBLE);

            // badge
            holder.rightBadge.setVisibility(View.GONE);
            if (pair.right.specificRecommend > 0)
            {
                holder.rightBadge.setVisibility(View.VISIBLE);
            }

            holder.rightTitle.setText(pair.right.liveName);
            ImageLoader.getInstance().loadImageWithPlaceholders(pair.right.thumb, holder.rightImage,
                    ImageOptions.defaultOptions(), R.drawable.yy_recommend_item_default,
                    R.drawable.yy_recommend_item_default);

            // Set Live Tag
            holder.rightTag.setVisibility(View.GONE);
            if (pair.right.intiGrade > 0)
            {
                Drawable drawable = context.getResources().getDrawable(
                        HeartIconResolver.getRankIcon(pair.right.intiGrade));
                if (drawable != null)
                {
                    holder.rightTag.setVisibility(View.VISIBLE);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.rightTag.setCompoundDrawables(null, null, drawable, null);
                }
            }

            holder.rightContainer.setOnClickListener(new RightLiveClickListener(this, pair));
            holder.rightImage.setOnTouchListener(touchListener);
        }
        else
        {
            // Leaves room for a missing right live, e.g. the third row of a 5-item list.
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }

        // 5 sp is converted to pixels with the current display metrics, e.g. 10 px at a scaled
        // density of 2.
        if (position == 0)
        {
            // 首个item顶部补偿一定的padding.
            view.setPadding(
                    0,
                    (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, context.getResources()
                            .getDisplayMetrics()), 0, 0);
        }

        return view;
    }

    /**
     * 设置数据(原始站点数据).<br />
     * 
     * @param recommends
     *            recommend站点原始
     */
    public void setItems(List<TaskPageLiveInfo> recommends)
    {
        // A null list is ignored and the current rows stay; an empty list clears everything.
        if (recommends == null)
        {
            return;
        }

        // Both lists are cleared before refilling, so setItems replaces rather than appends;
        // sourceItems keeps its own list of the caller's entries, not the caller's list.
        sourceItems.clear();
        pairs.clear();

        sourceItems.addAll(recommends);
        // Pairs are rebuilt from the stored entries, so the two lists stay in step.
        pairs.addAll(transferToPairs(sourceItems));

        // Observers are told only after both lists are filled.
        notifyDataSetChanged();
    }

    /**
     * 将原始Recommended站点转变为2个一组的站点双链元素.
     * 
     * @param sources
     *            源
     * @return pairs
     */
    private List<RecommendPair> transferToPairs(List<TaskPageLiveInfo> sources)
    {
        // Walks the sources two at a time, taking index i as left and i + 1 as right when it
        // exists; for 5 lives i takes 0, 2 and 4, giving (0,1), (2,3) and (4,null), and an empty
        // list gives no pairs.
        List<RecommendPair> pairs = new ArrayList<RecommendPair>();

        TaskPageLiveInfo left;
        TaskPageLiveInfo right;
        int i = 0;
        int idx = 0;
        int step = 2;

        while (i < sources.size())
        {
            // pair-item准备
            RecommendPair pair = new RecommendPair();
            right = null;

            idx = i;
            left = sources.get(idx);

            idx = i + 1;
            // This bound check leaves right null for the last element of an odd-length list
            // instead of reading past the end.
            if (idx <= sources.size() - 1)
            {
                right = sources.get(i + 1);
            }

            // pairs项目初始化
            pair.left = left;
            pair.right = right;

            // 数据匹配装载
            pairs.add(pair);

            i = i + step;
        }

        return pairs;
    }

    /**
     * 清空数据.
     */
    public void clear()
    {
        // Both lists are emptied together so getCount and getView agree; observers are not
        // notified here.
        sourceItems.clear();
        pairs.clear();
    }
}
