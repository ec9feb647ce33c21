/*
 * List adapter for a tag's shenqu list. It binds each ShenquDetailMarshall into a recycled row
 * with song, owner and recommend text, a share count, a watch count, a source tag and a cover
 * image. One image touch listener and one row touch listener are built in the constructor and
 * shared by every row. Vote and item click listeners are created per inflated row and kept as
 * keyed tags, so recycled rows rebind them. getMarshalls() returns the live backing list.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;
import java.util.List;

final class ShenquTagAdapter extends BaseAdapter
{

    /**
     * Must stay an ArrayList, because TagItemClickListener casts it to ArrayList when opening the
     * detail screen.
     */
    List<ShenquProtocol.ShenquDetailMarshall> marshalls;
    Context context;
    final ShenquTagActivity activity;
    private LayoutInflater inflater;
    private View.OnTouchListener imageTouchListener;
    private View.OnTouchListener rowTouchListener;

    public ShenquTagAdapter(ShenquTagActivity activity, Context context)
    {
        this.marshalls = new ArrayList<>();
        // Shared by all rows; they dim the cover and the row while pressed and fire the click on
        // release.
        imageTouchListener = new TagItemImageTouchListener(this);
        rowTouchListener = new TagItemTouchListener(this);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public Object getItem(int position)
    {
        return getMarshall(position);
    }

    @Override
    public int getCount()
    {
        return marshalls.size();
    }

    private ShenquProtocol.ShenquDetailMarshall getMarshall(int position)
    {
        if(position >= 0 && position < marshalls.size())
            return marshalls.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        TagViewHolder holder;
        TagVoteClickListener voteClickListener;
        TagItemClickListener itemClickListener;
        ShenquProtocol.ShenquDetailMarshall marshall;
        String score;
        String count;

        marshall = getMarshall(position);
        // A recycled row carries its holder as its plain tag and its two click listeners under the
        // voteLayout and coverImage ids.
        if(null != view)
        {
            holder = (TagViewHolder)view.getTag();
            voteClickListener = (TagVoteClickListener)view.getTag(holder.voteLayout.getId());
            itemClickListener = (TagItemClickListener)view.getTag(holder.coverImage.getId());
        } else
        {
            view = inflater.inflate(R.layout.sq_home_hot_list_item, null);
            holder = new TagViewHolder(activity);
            holder.songNameView = (TextView)view.findViewById(R.id.tv_song_name);
            holder.ownerNameView = (TextView)view.findViewById(R.id.tv_master_name);
            holder.recommendView = (TextView)view.findViewById(R.id.tv_recommend);
            holder.shareCountView = (TextView)view.findViewById(R.id.tv_share_count);
            holder.sourceTagView = (TextView)view.findViewById(R.id.tv_source_tag);
            holder.coverImage = (RecycleImageView)view.findViewById(R.id.iv_cover);
            holder.voteLayout = (ViewGroup)view.findViewById(R.id.rl_share);
            holder.watchCountView = (TextView)view.findViewById(R.id.tv_vote_count);
            holder.coverImage.setOnTouchListener(imageTouchListener);
            view.setOnTouchListener(rowTouchListener);
            voteClickListener = new TagVoteClickListener(this);
            itemClickListener = new TagItemClickListener(this);
            holder.voteLayout.setOnClickListener(voteClickListener);
            view.setTag(holder.voteLayout.getId(), voteClickListener);
            holder.coverImage.setOnClickListener(itemClickListener);
            view.setTag(holder.coverImage.getId(), itemClickListener);
            view.setOnClickListener(itemClickListener);
            view.setTag(holder);
        }
        holder.songNameView.setText(marshall.songname);
        holder.ownerNameView.setText(marshall.ownername);
        holder.recommendView.setText(marshall.getRecommend());
        // Parsing and then concatenating normalises the share text, and throws
        // NumberFormatException if it is not numeric. From 10000 up, the count is shown in units
        // of 10000 at one decimal, with a trailing .0 dropped and the suffix added. Example: 12345
        // gives 1.2. 20000 gives "2.0", then "2.", then "2". 100000 gives "10.0", then "10.", then
        // "10".
        score = "" + Integer.parseInt(marshall.getShareCount());
        count = score;
        double value;
        value = Double.parseDouble(score) / 10000D;
        if(value >= 1.0D)
        {
            String dd = Math.round(value * 10D) / 10D + "";
            count = dd;
            if(dd.indexOf(".") > 0)
                count = dd.replaceAll("0$", "").replaceAll("[.]$", "");
            count = count + "\u4E07";
        }
        holder.shareCountView.setText(count);
        // The raw integer count is kept as the view's tag next to the formatted text, and this
        // view is passed to the vote listener below.
        holder.shareCountView.setTag(Integer.valueOf(Integer.parseInt(marshall.getShareCount())));
        // The watch count uses the same scaling and trimming, with the label prefix kept in front;
        // score and count are reused as scratch strings. Example: 9999 stays raw, and 15000
        // becomes 1.5 with the suffix.
        int watchCount = Integer.valueOf(marshall.getWatchCount());
        score = "\u64AD\u653E\uFF1A" + watchCount;
        value = watchCount / 10000D;
        if(value >= 1.0D)
        {
            String dd1 = Math.round(value * 10D) / 10D + "";
            count = dd1;
            if(dd1.indexOf(".") > 0)
                count = dd1.replaceAll("0$", "").replaceAll("[.]$", "");
            score = "\u64AD\u653E\uFF1A" + count + "\u4E07";
        }
        holder.watchCountView.setText(score);
        // Only a source type of exactly "1" shows the source tag (0 is View.VISIBLE). Null or any
        // other value hides it (8 is View.GONE).
        score = marshall.getSourceType();
        if(score != null && score.equals("1"))
            holder.sourceTagView.setVisibility(0);
        else
            holder.sourceTagView.setVisibility(8);
        ImageLoader.getInstance().loadImage(marshall.snapshoturl, holder.coverImage, ImageOptions.defaultOptions(), R.drawable.sq_cover_bg);
        voteClickListener.setMarshall(marshall);
        voteClickListener.setVoteView(holder.shareCountView);
        itemClickListener.setMarshall(marshall);
        itemClickListener.setPosition(position);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the first row gets 5 sp of top padding.
        if(position == 0)
            view.setPadding(0, (int)TypedValue.applyDimension(2, 5F, context.getResources().getDisplayMetrics()), 0, 0);
        return view;
    }

    public List<ShenquProtocol.ShenquDetailMarshall> getMarshalls()
    {
        return marshalls;
    }

}
