/*
 * Binds the rank list of ShenquTodayActivity. getView inflates or recycles a row, draws the rank
 * badge, rank movement and heat from the item, loads the cover image, and then rebinds the row's
 * share and song listeners to the item. Two touch listeners are shared by every row, while each
 * row owns its own click listeners, which are stored in keyed view tags so recycled rows can find
 * them again. The items list is handed out directly by getItems and read by
 * ShenquSongClickListener.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单Adapter
 */
final class ShenquRankAdapter2 extends BaseAdapter {
  /**
   * 榜单数据
   */
  List<ShenquProtocol.ShenquDetailMarshall> items = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();
  /**
   * Built from the constructor's context, which is also the context used for resources and image
   * loading.
   */
  private LayoutInflater inflater;

  Context context;
  /**
   * Passed to every row holder, used for dp conversions, and read by ShenquSongClickListener for
   * subDataCode.
   */
  final ShenquTodayActivity activity;

  public ShenquRankAdapter2(ShenquTodayActivity activity, Context context) {
    this.activity = activity;
    inflater = LayoutInflater.from(context);
    this.context = context;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    // Goes through itemAt, so a position outside 0..size-1 gives null instead of throwing.
    return itemAt(position);
  }

  private ShenquProtocol.ShenquDetailMarshall itemAt(int position) {
    if (position < 0 || position >= items.size())
      return null;
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so ids do not stay with an item when the list is reordered.
    return position;
  }

  /**
   * A new row is inflated, its views are looked up into a ShenquItemHolder2 and its listeners are
   * attached once; a recycled row gets the holder and listeners back from its tags. Both paths
   * then bind the current item, so any view a branch below changes must also be reset by the other
   * branches, or it keeps the state of the row it was recycled from.
   */
  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    ShenquProtocol.ShenquDetailMarshall item = itemAt(position);
    ShenquItemHolder2 holder = null;
    ShenquActionClickListener shareButtonClickListener = null;
    ShenquSongClickListener songBulletinClickListener = null;
    if (view == null) {
      // The row is inflated with no parent.
      view = inflater.inflate(R.layout.ll_shenqu_rank_item2, null);
      holder = new ShenquItemHolder2(activity);
      holder.songName = (TextView) view.findViewById(R.id.songname);
      holder.ownerName = (TextView) view.findViewById(R.id.ownername);
      holder.recommend = (TextView) view.findViewById(R.id.recommend);
      holder.shareCount = (TextView) view.findViewById(R.id.share_count);
      holder.rankText = (TextView) view.findViewById(R.id.rank_text);
      holder.cover = (RecycleImageView) view.findViewById(R.id.cover);
      holder.itemContainer = (ViewGroup) view.findViewById(R.id.share_container);
      holder.hotDegree = (TextView) view.findViewById(R.id.hot_degree);
      holder.rankChange = (TextView) view.findViewById(R.id.rank_change);
      holder.rankBadge = (ViewGroup) view.findViewById(R.id.rank_badge);
      holder.rankIcon = (ImageView) view.findViewById(R.id.rank_img);
      holder.rankBackground = (ViewGroup) view.findViewById(R.id.rank_background);

      // coverTouchListener and itemTouchListener are single adapter-wide instances, which works
      // because they keep no per-row state.
      holder.cover.setOnTouchListener(coverTouchListener);
      view.setOnTouchListener(itemTouchListener);

      shareButtonClickListener = new ShenquActionClickListener(this);
      songBulletinClickListener = new ShenquSongClickListener(this);

      holder.itemContainer.setOnClickListener(shareButtonClickListener);
      // setTag with a key requires an application resource id, so the ids of the share container
      // and the cover serve as keys that cannot clash with the holder in the plain tag.
      view.setTag(holder.itemContainer.getId(), shareButtonClickListener);
      holder.cover.setOnClickListener(songBulletinClickListener);
      view.setTag(holder.cover.getId(), songBulletinClickListener);
      // The cover and the whole row share one song listener, so both open the same detail page.
      view.setOnClickListener(songBulletinClickListener);
      view.setTag(holder);
    } else {
      holder = (ShenquItemHolder2) view.getTag();
      shareButtonClickListener = (ShenquActionClickListener) view.getTag(holder.itemContainer.getId());
      songBulletinClickListener = (ShenquSongClickListener) view.getTag(holder.cover.getId());
    }
    // The rank block runs only when both ranks are non-empty digit strings; otherwise the rank
    // views are left as the recycled row had them.
    String curRank = item.getCurrRank();
    String lastRank = item.getLastRank();
    Logger2.log(this, "item.songname=" + item.songname);
    Logger2.log(this, "curRank=" + curRank);
    Logger2.log(this, "lastRank=" + lastRank);
    if (!TextUtils.isEmpty(curRank) && !TextUtils.isEmpty(lastRank)
        && TextUtils.isDigitsOnly(curRank) && TextUtils.isDigitsOnly(lastRank)) {
      int curRankInt = Integer.parseInt(curRank);
      int lastRankInt = Integer.parseInt(lastRank);
      // Only ranks 1 to 100 get a badge and a movement marker; above 100 they are hidden.
      if (curRankInt <= 100) {
        // A smaller rank number is better, so a negative difference means the item climbed: last
        // 8, current 5 gives -3, shown as 3 with the up icon.
        int difference = curRankInt - lastRankInt;
        TextView hotView = holder.hotDegree;
        TextView rankChangeView = holder.rankChange;

        // 5sp in pixels, used as the gap between the heat text and the fire icon.
        int differenceResult = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5,
            context.getResources().getDisplayMetrics());

        // A last rank of 0 marks a new entry: the new background is shown and the icon and the
        // change count are hidden.
        if (lastRankInt == 0) {
          holder.rankBackground.setVisibility(View.VISIBLE);
          holder.rankBackground.setBackgroundResource(R.drawable.shenqu_img_shenqu_new);
          holder.rankIcon.setVisibility(View.GONE);
          rankChangeView.setVisibility(View.GONE);
        } else {
          if (difference < 0) {
            holder.rankBackground.setBackgroundResource(R.drawable.shenqu_img_up_bg);
            holder.rankIcon.setBackgroundResource(R.drawable.shenqu_img_up);

            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Up and down arrows sit 2dp in; the unchanged icon below uses 5dp.
            rparams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity
                .getResources().getDisplayMetrics());
            rparams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity
                .getResources().getDisplayMetrics());
            holder.rankIcon.setLayoutParams(rparams);
            int tmpDif = -difference;
            rankChangeView.setVisibility(View.VISIBLE);
            rankChangeView.setText("" + tmpDif);
          } else if (difference > 0) {
            holder.rankBackground.setBackgroundResource(R.drawable.shenqu_img_down_bg);
            holder.rankIcon.setBackgroundResource(R.drawable.shenqu_img_down);

            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            rparams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity
                .getResources().getDisplayMetrics());
            rparams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity
                .getResources().getDisplayMetrics());
            holder.rankIcon.setLayoutParams(rparams);
            rankChangeView.setVisibility(View.VISIBLE);
            // Last 2, current 7 gives 5, shown with the down icon.
            rankChangeView.setText("" + difference);
          } else {
            holder.rankBackground.setBackgroundResource(R.drawable.shenqu_img_same_bg);
            holder.rankIcon.setBackgroundResource(R.drawable.shenqu_img_same);
            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            rparams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity
                .getResources().getDisplayMetrics());
            rparams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity
                .getResources().getDisplayMetrics());
            holder.rankIcon.setLayoutParams(rparams);
            // An unchanged rank shows only the icon, with no number.
            rankChangeView.setVisibility(View.GONE);
          }

          // All three movement cases show the icon and its background.
          holder.rankIcon.setVisibility(View.VISIBLE);
          holder.rankBackground.setVisibility(View.VISIBLE);
        }

        // The text is cleared first, so ranks 1 to 3, which use image badges, show no number left
        // from a recycled row.
        holder.rankText.setText("");
        holder.rankText.setVisibility(View.VISIBLE);
        holder.rankBadge.setVisibility(View.VISIBLE);
        if (curRankInt == 1) {
          holder.rankBadge.setBackgroundResource(R.drawable.first_bg);
        } else if (curRankInt == 2) {
          holder.rankBadge.setBackgroundResource(R.drawable.second_bg);
        } else if (curRankInt == 3) {
          holder.rankBadge.setBackgroundResource(R.drawable.third_bg);
        } else {
          holder.rankText.setText("" + curRankInt);
          holder.rankBadge.setBackgroundResource(R.drawable.gray_bg);
        }

        // setCompoundDrawablesWithIntrinsicBounds places the fire icon in the right slot for the
        // top three; other ranks clear it so recycled rows lose it.
        if (curRankInt <= 3) {
          hotView.setCompoundDrawablePadding(differenceResult);
          Drawable drawableLeft = context.getResources().getDrawable(R.drawable.shenqu_img_fire);
          hotView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
        } else {
          hotView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
      } else {
        // For ranks above 100 every rank view is hidden and the heat icon is cleared.
        holder.rankBackground.setVisibility(View.GONE);
        holder.rankText.setVisibility(View.GONE);
        holder.rankBadge.setVisibility(View.GONE);
        holder.hotDegree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.rankChange.setVisibility(View.GONE);
        holder.rankChange.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
    holder.songName.setText(item.songname);
    holder.ownerName.setText(item.ownername);
    holder.recommend.setText(item.getRecommend());
    holder.shareCount.setText(item.getShareCount());
    TextView hotView = holder.hotDegree;
    // Heat above 10000 is shown in units of 10,000 with one decimal: 123456 becomes 12.3456, then
    // 123.456, rounded to 123, then 12.3; exactly 10000 gives 1.0, which is not above 1, so the
    // raw number is shown.
    int hotDegree = Integer.valueOf(item.getHotDegree());
    String hotDegreeStr = "热度：" + hotDegree;
    double hotDegreeTmp = hotDegree / 10000.0;
    if (hotDegreeTmp > 1) {
      hotDegreeTmp = hotDegreeTmp * 10;
      hotDegreeTmp = (double) Math.round(hotDegreeTmp);
      hotDegreeTmp = hotDegreeTmp / 10;
      hotDegreeStr = "热度：" + (hotDegreeTmp) + "万";
    }
    hotView.setText(hotDegreeStr);

    // icon_default_cover is the fallback drawable passed to the loader.
    ImageLoader.getInstance().loadImage(item.snapshoturl, holder.cover, ImageOptions.defaultOptions(), R.drawable.icon_default_cover);

    // The listeners are rebound on every call because a recycled row's listeners still hold the
    // previous item and position.
    shareButtonClickListener.setItem(item);
    shareButtonClickListener.setTextView(holder.shareCount);
    songBulletinClickListener.setItem(item);
    songBulletinClickListener.setPosition(position);
    // Only position 0 gets a 5sp top padding.
    if (position == 0) {
      int d = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, context.getResources()
          .getDisplayMetrics());
      view.setPadding(0, d, 0, 0);
    }
    return view;
  }
  /**
   * Built during field initialization, before the constructor body runs, and passed this adapter.
   */
  private View.OnTouchListener coverTouchListener = new ShenquCoverTouchListener(this);

  private View.OnTouchListener itemTouchListener = new ShenquRowTouchListener(this);

  /**
   * Returns the live list, not a copy.
   */
  public List<ShenquProtocol.ShenquDetailMarshall> getItems() {
    return items;
  }

}
