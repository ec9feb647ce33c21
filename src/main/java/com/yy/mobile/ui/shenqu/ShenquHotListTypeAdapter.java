/*
 * Backs a multi-type ListView. setData turns the fragment's marshalls into tag-filtered title,
 * PushNew, Shenqu and paired Changjiang rows; appendData adds more rows; insertAfterPushNew
 * replaces the Shenqu run below the PushNew row. getView inflates one layout per row type, keeps
 * holders and click listeners in view tags, and then rebinds every visible field from the row's
 * data. The adapter shares state with ShenquHotTypeListFragment: setData switches the fragment's
 * keepCountDown, and binding a PushNew row hands its title view to the fragment as headerText. The
 * three mutators are synchronized and each ends in notifyDataSetChanged, so callers run them on
 * the UI thread.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backs the hot-type list by flattening marshalls into ShenquLineData rows of type Title, PushNew,
 * Shenqu or Changjiang. lineDataList holds the rows, and dataList holds, in display order, the
 * marshalls behind Shenqu and Changjiang rows.
 */
final class ShenquHotListTypeAdapter extends BaseAdapter {
  /**
   * Used for keepCountDown, headerText, resources and the hot list view while binding rows and
   * changing data.
   */
  final ShenquHotTypeListFragment fragment;
  /**
   * Source of the resources and drawables used while binding rows.
   */
  Context context;
  /**
   * Each Shenqu row contributes one marshall and each Changjiang row one or two; Title and PushNew
   * rows contribute none. getDataList exposes this same list object.
   */
  List<ShenquProtocol.ShenquDetailMarshall> dataList = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();
  /**
   * Records which row types the last setData produced. Callers use it for presence checks;
   * getItemViewType ignores the stored insertion index.
   */
  Map<ShenquLineData.ItemType, Integer> viewTypeIndexes = new HashMap<ShenquLineData.ItemType,
          Integer>();
  /**
   * The rows behind getCount and getItem. getLineData exposes this same list object to callers.
   */
  private List<ShenquLineData> lineDataList = new ArrayList<ShenquLineData>();
  /**
   * Created once from the constructor's context and used for every inflation.
   */
  private LayoutInflater inflater;
  /**
   * The PushNew row made by the last non-empty setData, or null when that data had no 10001 tag.
   * insertAfterPushNew finds its current position with indexOf.
   */
  private ShenquLineData pushNewData;
  /**
   * Maps a list position to the order in which that position was first bound as a hot-title row.
   * The order picks the rank badge and persists across rebinds until resetTitleCounter.
   */
  private Map<Integer, Integer> titleIndexes = new HashMap<Integer, Integer>();
  /**
   * The next order number for a position that binds as a hot-title row for the first time. It goes
   * up after each use, so the first five such positions get 0 to 4.
   */
  private int titleCounter = 0;

  public ShenquHotListTypeAdapter(ShenquHotTypeListFragment fragment, Context context) {
    this.fragment = fragment;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
  }

  /**
   * An ItemType never registered by setData maps to 0. Otherwise its ordinal is returned, which
   * always stays below getViewTypeCount because that counts every enum value.
   */
  @Override
  public int getItemViewType(int position) {
    ShenquLineData data = (ShenquLineData) getItem(position);
    Integer index = viewTypeIndexes.get(data.type);
    // A type missing from viewTypeIndexes returns 0 even when its ordinal is larger.
    if (index == null) {
      return 0;
    } else {
      return data.type.ordinal();
    }
  }

  /**
   * Only the counter restarts here. Positions already in titleIndexes keep their badge order.
   */
  public void resetTitleCounter() {
    titleCounter = 0;
  }

  @Override
  public int getViewTypeCount() {
    // The count does not depend on which types the current data uses, because ListView reads it
    // when the adapter is set.
    return ShenquLineData.ItemType.values().length;
  }

  @Override
  public int getCount() {
    return lineDataList.size();
  }

  /**
   * Returns null for any index outside the current rows.
   */
  @Override
  public Object getItem(int i) {
    if (i < 0 || i >= lineDataList.size()) {
      return null;
    } else {
      return lineDataList.get(i);
    }
  }

  /**
   * The position doubles as the id, so ids shift whenever rows are inserted or removed before a
   * row.
   */
  @Override
  public long getItemId(int i) {
    return i;
  }

  /**
   * Replaces the run of Shenqu rows directly after the PushNew row with rows for the given list.
   * Nothing changes when the list is empty, when no PushNew row exists, when the fragment has
   * stopped its countdown, or when the PushNew row is no longer in lineDataList.
   */
  public synchronized void insertAfterPushNew(List<ShenquProtocol.ShenquDetailMarshall>  list) {
    if (CollectionUtils.isEmpty(list)) {
      return;
    }
    // keepCountDown belongs to the fragment, and setData turns it on only when its data produced a
    // PushNew row.
    if (pushNewData != null && fragment.keepCountDown) {
      // indexOf gives -1 when the PushNew row is no longer in the list, and the method then does
      // nothing.
      int pos = lineDataList.indexOf(pushNewData);
      if (pos >= 0) {
        int size = lineDataList.size();
        int start = pos + 1;
        // Holds the dataList index of the run's first marshall. It is set only once, by the first
        // Shenqu row in the run.
        int insertData = -1;
        List<ShenquLineData> old = new ArrayList<ShenquLineData>();
        // The run ends at the first non-Shenqu row. Its first marshall fixes where the new
        // marshalls go in dataList, which keeps dataList in the same order as the rows.
        for (int i = start; i < size; i++) {
          ShenquLineData item = lineDataList.get(i);
          if (item.type != ShenquLineData.ItemType.Shenqu) {
            break;
          } else {
            if (insertData < 0) {
              // The index is looked up before the remove on the next line, so it is the slot the
              // new marshalls will take.
              insertData = dataList.indexOf(item.data);
            }
            // List.remove drops the first equal marshall from dataList.
            dataList.remove(item.data);
            old.add(item);
          }
        }
        // Rows are collected first and removed after the loop, so the indexes the loop walks do
        // not shift while it runs.
        lineDataList.removeAll(old);
        // Example: dataList [a, b, c, d] with the run b, c gives insertData 1, removal leaves [a,
        // d], and the list [x, y] goes in to give [a, x, y, d].
        dataList.addAll(insertData, list);
        old.clear();
        // The old list is reused to build the new rows, which go in at the slot the removed run
        // started at.
        for (ShenquProtocol.ShenquDetailMarshall marshall : list) {
          ShenquLineData item = new ShenquLineData();
          item.type = ShenquLineData.ItemType.Shenqu;
          item.data = marshall;
          old.add(item);
        }
        // start is still the slot right after the PushNew row, because only rows after it were
        // removed.
        lineDataList.addAll(
                start, old);

        notifyDataSetChanged();
      }
    }
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    // getItem returns a ShenquLineData for every position below getCount.
    ShenquLineData item = (ShenquLineData) getItem(i);
    // Holders and listeners are built only when a view is inflated. Everything below that is
    // data-specific must be rebound on every call, because recycled views carry the last row's
    // state.
    if (view == null) {
      // The row type chooses the layout only when a view is inflated; a recycled view comes from
      // ListView's pool for this position's getItemViewType.
      if (item.type == ShenquLineData.ItemType.Title) {
        TypeItemHolder holder = new TypeItemHolder();
        view = inflater.inflate(R.layout.layout_hot_tag_list_item, viewGroup, false);
        holder.container = (RelativeLayout) view.findViewById(R.id.item_container);
        holder.label = (TextView) view.findViewById(R.id.item_label);
        holder.indicator = view.findViewById(R.id.item_indicator);
        view.setTag(holder);
      } else if (item.type == ShenquLineData.ItemType.Shenqu) {
        DetailViewHolder holder = new DetailViewHolder(fragment, (byte) 0);
        view = inflater.inflate(R.layout.layout_hot_shenqu_list_item, viewGroup,
                false);
        holder.timeView = (TextView) view.findViewById(R.id.item_edit_title);
        holder.playView = (TextView) view.findViewById(R.id.item_edit_play);
        holder.commentView = (TextView) view.findViewById(R.id.item_edit_center);
        holder.shareView = (TextView) view.findViewById(R.id.item_share);
        holder.countView = (TextView) view.findViewById(R.id.item_song_count);
        holder.coverImage = (RecycleImageView) view.findViewById(R.id.item_song_icon);
        holder.bottomGroup = (ViewGroup) view.findViewById(R.id.right_group);
        holder.nameView = (TextView) view.findViewById(R.id.item_update_date);
        holder.divider = view.findViewById(R.id.divider);
        holder.descView = (TextView) view.findViewById(R.id.item_desc);
        holder.tagGroup = (ViewGroup) view.findViewById(R.id.right_top_group);
        holder.coverIcon = (ImageView) view.findViewById(R.id.item_cover_icon);
        holder.topGroup = (ViewGroup) view.findViewById(R.id.left_top_group);

        // rowTouchListener and itemTouchListener are single shared instances, set on every Shenqu
        // row this adapter inflates.
        holder.coverImage.setOnTouchListener(rowTouchListener);

        view.setOnTouchListener(itemTouchListener);

        // Each inflated Shenqu view gets one action listener and one item listener.
        ActionClickListener actionClick = new ActionClickListener(this, (byte) 0);
        ItemClickListener2 itemClick = new ItemClickListener2(this, (byte) 0);

        holder.bottomGroup.setOnClickListener(actionClick);
        // The listener is stored under the child's id so a rebind can fetch it and just swap the
        // marshall, without allocating a new listener.
        view.setTag(holder.bottomGroup.getId(), actionClick);

        holder.coverImage.setOnClickListener(itemClick);
        view.setTag(holder.coverImage.getId(), itemClick);

        // The whole row and its cover fire the same ItemClickListener2, so both open the same
        // marshall.
        view.setOnClickListener(itemClick);

        // The holder sits in the unkeyed tag slot and the listeners sit in keyed slots. Keyed tags
        // must be resource ids, and the child view ids used as keys are.
        view.setTag(holder);
      } else if (item.type == ShenquLineData.ItemType.PushNew) {
        TimeStatusHolder holder = new TimeStatusHolder();
        view = inflater.inflate(R.layout.layout_hot_headdot_list_item, viewGroup, false);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.leftLayout = (LinearLayout) view.findViewById(R.id.left_layout);
        holder.rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
        view.setTag(holder);
      } else if (item.type == ShenquLineData.ItemType.Changjiang) {

        HotTypeViewHolder holder = new HotTypeViewHolder();

        // Unlike the other rows, this layout is inflated without a parent.
        view = inflater.inflate(R.layout.layout_shenqu_hot_line_item, null);
        holder.divider = view.findViewById(R.id.changjiang_divider);

        holder.rootView = view.findViewById(R.id.changjiang_item);
        holder.nameView = (TextView) view.findViewById(R.id.changjiang_item_name);
        holder.titleView = (TextView) view.findViewById(R.id.changjiang_item_hot);
        holder.avatarImage = (RecycleImageView) view.findViewById(R.id.changjiang_item_icon);
        holder.leftView = view.findViewById(R.id.changjaing_icon_mask_layer);
        holder.countView = (TextView) view.findViewById(R.id.item_edit_play_changjiang_top);

        holder.bottomView = view.findViewById(R.id.changjiang_item_bottom);
        holder.timeView = (TextView) view.findViewById(R.id.item_cover_desc_changjiang);
        holder.descView = (TextView) view.findViewById(R.id.item_cover_hot_changjiang);
        holder.shareView = (TextView) view.findViewById(R.id.item_edit_play_changjiang_bottom);
        holder.coverImage = (RecycleImageView) view.findViewById(R.id.changjiang_item_rec_icon);
        holder.rightView = view.findViewById(R.id.changjiaing_cover_mask_layer);

        // Each half of a Changjiang row has its own click listener, kept under that half's view
        // id.
        ItemClickListener2 clickListener1 = new ItemClickListener2(this, (byte) 0);
        holder.rootView.setOnClickListener(clickListener1);
        view.setTag(holder.rootView.getId(), clickListener1);

        ItemClickListener2 clickListener2 = new ItemClickListener2(this, (byte) 0);
        holder.bottomView.setOnClickListener(clickListener2);
        view.setTag(holder.bottomView.getId(), clickListener2);
        view.setTag(holder);
      }
    }

    // The bind branch is chosen by the holder's class rather than by item.type, so a view always
    // binds the way it was inflated.
    Object holder = view.getTag();

    if (holder instanceof TypeItemHolder) {
      // Titles made by appendData carry templateId -1. They show only their fixed text, get no
      // indicator and take no clicks.
      if (item.templateId == -1) {
        ((TypeItemHolder) holder).label.setText(item.title);
        ((TypeItemHolder) holder).indicator.setVisibility(View.GONE);
        ((TypeItemHolder) holder).container.setOnClickListener(null);
      } else {
        TypeItemHolder typeHolder = (TypeItemHolder) holder;
        ShenquProtocol.ShenquDetailMarshall marshall = (ShenquProtocol.ShenquDetailMarshall) item
                .data;
        // Server-built titles show the marshall's tag name, show the indicator and open a
        // TagClickListener for that marshall.
        typeHolder.label.setText(marshall.getTagName());
        typeHolder.indicator.setVisibility(View.VISIBLE);
        // A new TagClickListener is created on every bind.
        typeHolder.container.setOnClickListener(new TagClickListener(this, marshall));
      }

      // Titles for tag 10014 get 7dp top and bottom padding. All other titles get 6dp top and 1dp
      // bottom.
      if (item.data != null && "10014".equals(((ShenquProtocol.ShenquDetailMarshall) item
              .data).getTagId())) {
        // applyDimension returns pixels and the cast truncates: 7dp at density 1.5 is 10.5 and
        // becomes 10.
        view.setPadding(0,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        7,
                        fragment.getResources().getDisplayMetrics()
                ),
                0,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        7,
                        fragment.getResources().getDisplayMetrics()
                ));
      } else {
        view.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                6,
                fragment.getResources().getDisplayMetrics())
                , 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1,
                fragment.getResources().getDisplayMetrics()));
      }

    } else if (holder instanceof DetailViewHolder) {

      // The listeners stored at inflation are read back using the same child ids as keys.
      ActionClickListener actionClick = (ActionClickListener) view.getTag(((DetailViewHolder)
              holder).bottomGroup.getId());
      ItemClickListener2 itemClick = (ItemClickListener2) view.getTag((
              (DetailViewHolder) holder).coverImage.getId());

      // timeView shows the song name.
      if (((DetailViewHolder) holder).timeView != null) {
        ((DetailViewHolder) holder).timeView.setText(((ShenquProtocol.ShenquDetailMarshall) item.data)
                .songname);
      }
      // A row counts as hot-title when its tag name equals the shenqu_hot_title string resource,
      // compared as text in the current locale.
      if (((ShenquProtocol.ShenquDetailMarshall) item.data).getTagName() != null && ((
              ShenquProtocol.ShenquDetailMarshall) item.data)
              .getTagName().equals(fragment.getResources().getString(R.string.shenqu_hot_title))) {

        // A position gets its order number the first time it binds as a hot-title row. The number
        // does not follow its rank among the rows.
        if (!titleIndexes.containsKey(i)) {
          // Example: positions 2, 3 and 4 bound for the first time in that order get 0, 1 and 2.
          // Position 3 keeps 1 on every later bind.
          titleIndexes.put(i, titleCounter++);
        }

        TextView tv = ((DetailViewHolder) holder).timeView;
        // The key was put into the map just above if it was missing, so unboxing the value cannot
        // meet a null.
        int titleIndex = titleIndexes.get(i);
        Drawable temp;

        // Only the first five hot-title positions get a badge. Later ones keep whatever drawable
        // the recycled view already had.
        switch (titleIndex) {
          case 0:
            // Each badge case sets 5sp of padding between the badge and the text, converted to
            // pixels.
            tv.setCompoundDrawablePadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5,
                            context.getResources().getDisplayMetrics()));
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.badge_top_1), null, null, null);
            break;

          case 1:
            tv.setCompoundDrawablePadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5,
                            context.getResources().getDisplayMetrics()));
            temp = context.getResources().getDrawable(R.drawable.badge_top_2);
            tv.setCompoundDrawablesWithIntrinsicBounds(temp, null, null, null);
            break;

          case 2:
            tv.setCompoundDrawablePadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5,
                            context.getResources().getDisplayMetrics()));
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.badge_top_3), null, null, null);
            break;

          case 3:
            tv.setCompoundDrawablePadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5,
                            context.getResources().getDisplayMetrics()));
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.badge_top_4), null, null, null);
            break;

          case 4:
            tv.setCompoundDrawablePadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5,
                            context.getResources().getDisplayMetrics()));
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.badge_top_5), null, null, null);
            break;
        }
      } else {
        ((DetailViewHolder) holder).timeView
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }

      // Rank badges apply to tag 10003 only. Every other tag hides the rank groups in the else
      // branch.
      if (((ShenquProtocol.ShenquDetailMarshall) item.data).getTagId() != null && ((ShenquProtocol
              .ShenquDetailMarshall) item.data)
              .getTagId().equals("10003")) {
        // Each 10003 row logs its song name, tag and both ranks on every bind.
        Logger2.info(this,
                "songname=" + ((ShenquProtocol.ShenquDetailMarshall) item.data).songname);
        Logger2.info(this, "TagId=" + ((ShenquProtocol.ShenquDetailMarshall) item.data).getTagId());

        String curRank = ((ShenquProtocol.ShenquDetailMarshall) item.data).getCurrRank();
        String preRank = ((ShenquProtocol.ShenquDetailMarshall) item.data).getLastRank();
        Logger2.info(this, "curRank=" + curRank);
        Logger2.info(this, "lastRank=" + preRank);
        // Both ranks must be digit strings before parsing. Otherwise the rank views are left as
        // the recycled view had them.
        if (!TextUtils.isEmpty(curRank) && !TextUtils.isEmpty(preRank)
                && TextUtils.isDigitsOnly(curRank) && TextUtils.isDigitsOnly(preRank)) {
          // A string such as "-3" never reaches this point, because isDigitsOnly rejects the minus
          // sign.
          int currentRank = Integer.parseInt(curRank);
          int lastRank = Integer.parseInt(preRank);

          // Example: current 2 and last 5 give -3; current 5 and last 2 give 3.
          int diffRank = currentRank - lastRank;

          DetailViewHolder holderChannelHot = (DetailViewHolder) holder;
          // Here the variable playView is the holder's nameView and descView shows the movement
          // number.
          TextView playView = ((DetailViewHolder) holder).nameView;
          TextView descView = ((DetailViewHolder) holder).descView;

          // 5sp in pixels, used as the padding between the name view's text and the drawable that
          // ranks 1 to 3 get.
          int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                  5, context.getResources().getDisplayMetrics());

          // A last rank of 0 marks a new entry. It shows the "new" badge and no movement icon or
          // number.
          if (lastRank == 0) {
            // A new entry shows only the "new" background on topGroup; both the movement icon and
            // its number are hidden.
            holderChannelHot.topGroup.setVisibility(View.VISIBLE);
            holderChannelHot.topGroup.setBackgroundResource(R.drawable.badge_top_new);
            holderChannelHot.coverIcon.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
          } else {
            // A current rank below the last one uses the "reduce" and "down" drawables and shows
            // the gap. For example, current 3 and last 7 give diffRank -4, which displays "4".
            if (diffRank < 0) {
              holderChannelHot.topGroup.setBackgroundResource(R.drawable.badge_top_reduce);
              holderChannelHot.coverIcon.setBackgroundResource(R.drawable.shenqu_number_icon_down_1);
              int minusRank = Math.abs(diffRank);
              // New layout params are built on every bind, so the icon margin always matches the
              // branch that ran.
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
                      RelativeLayout.LayoutParams.WRAP_CONTENT);
              params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                      2, fragment.getActivity().getResources().getDisplayMetrics());
              params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                      2, fragment.getActivity().getResources().getDisplayMetrics());
              holderChannelHot.coverIcon.setLayoutParams(params);
              descView.setVisibility(View.VISIBLE);

              // minusRank is the absolute gap, so the number never shows a sign.
              descView.setText(minusRank + "");
            } else if (diffRank > 0) {
              holderChannelHot.topGroup.setBackgroundResource(R.drawable.badge_top_increase);
              holderChannelHot.coverIcon.setBackgroundResource(R.drawable.shenqu_number_icon_up_1);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
                      RelativeLayout.LayoutParams.WRAP_CONTENT);
              params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                      2, fragment.getActivity().getResources().getDisplayMetrics());
              params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                      2, fragment.getActivity().getResources().getDisplayMetrics());
              holderChannelHot.coverIcon.setLayoutParams(params);
              descView.setVisibility(View.VISIBLE);
              // For example, current 7 and last 3 give diffRank 4, which shows "4" next to the up
              // icon.
              descView.setText(diffRank + "");
            } else {
              // An unchanged rank shows only the constant icon, with a 5dp margin instead of 2dp
              // and no number.
              holderChannelHot.topGroup.setBackgroundResource(R.drawable.badge_top_constant);
              // diffRank is 0 here because the other two branches took the negative and positive
              // cases.
              holderChannelHot.coverIcon.setBackgroundResource(R.drawable.shenqu_number_icon_everage);
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
                      RelativeLayout.LayoutParams.WRAP_CONTENT);
              params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                      5, fragment.getActivity().getResources().getDisplayMetrics());
              params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                      5, fragment.getActivity().getResources().getDisplayMetrics());
              holderChannelHot.coverIcon.setLayoutParams(params);
              descView.setVisibility(View.GONE);

            }
            // Any rank that is not new shows both views after the branch has set their drawables.
            holderChannelHot.coverIcon.setVisibility(View.VISIBLE);
            holderChannelHot.topGroup.setVisibility(View.VISIBLE);
          }
          // The count is cleared first, so ranks 1 to 3 keep an empty count on their own
          // backgrounds.
          holderChannelHot.countView.setText("");
          holderChannelHot.countView.setVisibility(View.VISIBLE);
          holderChannelHot.tagGroup.setVisibility(View.VISIBLE);
          // Ranks 1 to 3 get their own tag backgrounds and an empty count. Any other rank prints
          // its number on the normal badge.
          if (currentRank == 1) {
            holderChannelHot.tagGroup.setBackgroundResource(R.drawable.top_1);
          } else if (currentRank == 2) {
            holderChannelHot.tagGroup.setBackgroundResource(R.drawable.top_2);
          } else if (currentRank == 3) {
            holderChannelHot.tagGroup.setBackgroundResource(R.drawable.top_3);
          } else {
            holderChannelHot.countView.setText(currentRank + "");
            holderChannelHot.tagGroup.setBackgroundResource(R.drawable.badge_top_normal);
          }
          // Ranks 1 to 3 also get a drawable on the right of the name view; every other rank
          // clears it, so a recycled view loses it.
          if (currentRank <= 3) {
            playView.setCompoundDrawablePadding(size);
            playView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.shenqu_number_hot), null);
          } else {
            playView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
          }
        }
      } else {
        ((DetailViewHolder) holder).topGroup.setVisibility(View.GONE);
        ((DetailViewHolder) holder).tagGroup.setVisibility(View.GONE);
        ((DetailViewHolder) holder).nameView
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((DetailViewHolder) holder).descView.setVisibility(View.GONE);
        ((DetailViewHolder) holder).descView
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }

      if (((ShenquProtocol.ShenquDetailMarshall) item.data).getTagId() != null && ((ShenquProtocol
              .ShenquDetailMarshall) item.data)
              .getTagId().equals("10003")) {

        // Hot degree is shown raw below 10000 and in units of 万 from 10000 up, rounded to one
        // decimal. For example, 12345 gives 1.2345, then round(12.345) = 12, which displays as
        // "1.2万".
        int hotDegree = Integer
                .valueOf(((ShenquProtocol.ShenquDetailMarshall) item.data).getHotDegree());
        // Below 10000 the raw value is shown: 9876 gives "热度：9876".
        String nameText = "热度：" + hotDegree;
        double thousandWitness = hotDegree / 10000.0;
        if (thousandWitness >= 1.0) {
          // The trailing zero is not stripped here, so 20000 shows as "2.0万".
          nameText = "热度：" + (Math.round(thousandWitness * 10) / 10.0) + "万";
        }
        ((DetailViewHolder) holder).nameView.setText(nameText);
      } else if (((ShenquProtocol.ShenquDetailMarshall) item.data).getTagId() != null && ((
              ShenquProtocol.ShenquDetailMarshall) item.data)
              .getTagId().equals("10006")) {

        // Tag 10006 rows show the vote count in nameView instead of the hot degree.
        int votecount = Integer
                .valueOf(((ShenquProtocol.ShenquDetailMarshall) item.data).getVoteCount());
        String nameText = "票数：" + votecount;
        // Votes switch to 万 units only when strictly above 10000. A count of exactly 10000 still
        // prints raw.
        double thousandWitness = votecount / 10000.0;
        // 25000 gives 2.5 and shows "2.5万". As with the hot degree, 20000 keeps its ".0" and shows
        // "2.0万".
        if (thousandWitness > 1.0) {
          nameText = "票数：" + (Math.round(thousandWitness * 10) / 10.0) + "万";
        }
        ((DetailViewHolder) holder).nameView.setText(nameText);
      } else {
        // Every tag other than 10003 and 10006 shows the watch count.
        int watcher = Integer
                .valueOf(((ShenquProtocol.ShenquDetailMarshall) item.data).getWatchCount());
        String nameText = "播放：" + watcher;
        double thousandWitness = watcher / 10000.0;
        if (thousandWitness >= 1.0) {
          // Same scaling as formatPlayCount: one decimal is kept, then a trailing zero and a
          // dangling dot are stripped.
          String temp = "" + Math.round(thousandWitness * 10) / 10.0;
          // Example: 30000 gives "3.0", then "3.", then "3". 12345 gives "1.2" and stays as it is.
          if (temp.indexOf(".") > 0) {
            temp = temp.replaceAll("0$", "").replaceAll("[.]$", "");
          }
          nameText = "播放：" + temp + "万";
        }
        ((DetailViewHolder) holder).nameView.setText(nameText);
      }

      ((DetailViewHolder) holder).playView
              .setText(((ShenquProtocol.ShenquDetailMarshall) item
                      .data)
                      .ownername);
      ((DetailViewHolder) holder).commentView
              .setText(((ShenquProtocol.ShenquDetailMarshall) item
                      .data).getRecommend());

      ((DetailViewHolder) holder).shareView.setText(formatPlayCount(Integer.parseInt((
              (ShenquProtocol.ShenquDetailMarshall) item.data)
              .getShareCount())));

      ((DetailViewHolder) holder).shareView.setTag(Integer.parseInt((
              (ShenquProtocol.ShenquDetailMarshall) item.data)
              .getShareCount()));

      ((ShenquProtocol.ShenquDetailMarshall) item.data)
              .getSourceType();

      // A placeholder icon is shown while the cover loads or if it does not load.
      ImageLoader.getInstance().loadImage(((ShenquProtocol.ShenquDetailMarshall) item.data)
              .snapshoturl, ((DetailViewHolder) holder).coverImage, ImageOptions
              .primaryConfig(), R.drawable.channel_default_icon);

      // The listeners were created with the view, so they are repointed at this row's marshall on
      // every bind.
      actionClick.setMarshall((ShenquProtocol.ShenquDetailMarshall) item.data);
      // The action listener also gets shareView, whose tag was just set to the raw share count.
      actionClick.setTextView(((DetailViewHolder) holder).shareView);

      itemClick.setMarshall((ShenquProtocol.ShenquDetailMarshall) item.data);
      // The item listener also receives the row position, which changes as the row is bound to new
      // positions.
      itemClick.setPosition(i);

      // Only the row at position 0 gets a 5sp top padding. All other rows reset padding to zero
      // and show their divider.
      if (i == 0) {
        view.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                5, context.getResources().getDisplayMetrics()), 0, 0);
      } else {
        view.setPadding(0, 0, 0, 0);
        ((DetailViewHolder) holder).divider.setVisibility(View.VISIBLE);
      }

    } else if (holder instanceof TimeStatusHolder) {
      ((TimeStatusHolder) holder).rightLayout.setOnTouchListener(new ConsumeTouchListener(this));

      // Every bind of a PushNew row replaces the fragment's header view, so the fragment updates
      // the most recently bound one.
      TextView headText = ((TimeStatusHolder) holder).title;
      // The fragment is handed this row's header view, so the latest bound PushNew row is the one
      // it updates.
      fragment.headerText = headText;

      // statusLayout is the left half of the PushNew row; a new touch listener is also set on the
      // right half on every bind.
      LinearLayout statusLayout = ((TimeStatusHolder) holder).leftLayout;
      Logger2.info(this, "setStatusLayout statusLayout=" + statusLayout);
      // The status layout update is posted to the list view and runs after this bind returns.
      fragment.getHotListView().post(new StatusLayoutUpdater(this, statusLayout));
    } else if (holder instanceof HotTypeViewHolder) {
      HotTypeViewHolder typeHolder = (HotTypeViewHolder) holder;
      // setData always stores a ShenquMarshallPair in Changjiang rows.
      if (item.data instanceof ShenquMarshallPair) {
        ShenquMarshallPair pair = (ShenquMarshallPair) item.data;

        // An empty half is made INVISIBLE, not GONE, so the other half keeps its place. Its touch
        // listener is cleared so a recycled view cannot react for stale data.
        if (pair.marshall != null) {
          Logger2.info(this, "handleChangjiang info.first.snapshoturl=%s", pair.marshall
                  .snapshoturl);
          typeHolder.rootView.setVisibility(View.VISIBLE);

          // Read back by the root view's id, the same key used when the view was inflated.
          ItemClickListener2 clickListener = (ItemClickListener2) view.getTag(typeHolder
                  .rootView.getId());
          clickListener.setMarshall(pair.marshall);
          // The left half loads with primaryConfig and the channel placeholder; the right half
          // uses secondaryConfig and the group-play placeholder.
          ImageLoader.getInstance().loadImage(
                  pair.marshall.snapshoturl,
                  typeHolder.avatarImage,
                  ImageOptions.primaryConfig(),
                  R.drawable.channel_default_icon);
          typeHolder.nameView.setText(pair.marshall.songname);
          typeHolder.countView.setText(pair.marshall.getRecommend());

          // The left half shows its watch count through formatPlayCount in titleView and its
          // recommend text in countView.
          typeHolder.titleView.setText(formatPlayCount(Integer.valueOf(pair.marshall
                  .getWatchCount())));

          // A fresh touch listener links the icon, its mask layer and the click target for press
          // feedback on this half.
          ButtonTouchListener touch = new ButtonTouchListener(this, (byte) 0);
          // A new touch listener is built for this half on every bind and tied to this half's
          // views.
          touch.clickTarget = typeHolder.rootView;
          touch.icon = typeHolder.avatarImage;
          touch.background = typeHolder.leftView;
          typeHolder.avatarImage.setOnTouchListener(touch);
        } else {
          // With the half INVISIBLE, its click listener stays attached but holds the last marshall
          // it was given.
          typeHolder.rootView.setVisibility(View.INVISIBLE);
          typeHolder.avatarImage.setOnTouchListener(null);
        }

        if (pair.otherMarshall != null) {
          typeHolder.bottomView.setVisibility(View.VISIBLE);
          ItemClickListener2 clickListener2 = (ItemClickListener2) view.getTag(typeHolder
                  .bottomView.getId());
          clickListener2.setMarshall(pair.otherMarshall);
          ImageLoader.getInstance().loadImage(pair.otherMarshall.snapshoturl,
                  typeHolder.coverImage, ImageOptions.secondaryConfig(),
                  R.drawable.group_play_default_icon);
          typeHolder.timeView.setText(pair.otherMarshall.songname);
          typeHolder.shareView.setText(pair.otherMarshall.getRecommend());
          // The right half shows its watch count in descView and its recommend text in shareView,
          // the reverse slots of the left half.
          typeHolder.descView.setText(formatPlayCount(Integer.valueOf(pair.otherMarshall
                  .getWatchCount())));

          ButtonTouchListener touch = new ButtonTouchListener(this, (byte) 0);
          touch.clickTarget = typeHolder.bottomView;
          touch.icon = typeHolder.coverImage;
          touch.background = typeHolder.rightView;
          typeHolder.coverImage.setOnTouchListener(touch);
        } else {
          typeHolder.bottomView.setVisibility(View.INVISIBLE);
          typeHolder.coverImage.setOnTouchListener(null);
        }

        // The divider shows only when the next row has a different type. The last row leaves the
        // divider as it was.
        if (i + 1 < getCount()) {
          // For a middle row, i + 1 is below getCount, so getItem returns a row here.
          ShenquLineData pos2 = (ShenquLineData) getItem(i + 1);
          if (pos2.type != item.type) {
            ((HotTypeViewHolder) holder).divider.setVisibility(View.VISIBLE);
          } else {
            ((HotTypeViewHolder) holder).divider.setVisibility(View.GONE);
          }
        }

      }

    }
    return view;
  }

  /**
   * Counts below 10000 print as is. From 10000 up, the count is scaled to 万 with one decimal, and
   * a trailing zero and dot are dropped. For example, 12000 shows as "1.2万", and 10000 goes "1.0"
   * to "1." to "1万".
   */
  private static String formatPlayCount(int count) {
    String nameText = "" + count;
    double thousandWitness = count / 10000.0;
    if (thousandWitness >= 1.0) {
      // Example: 156789 gives 15.6789, round(156.789) = 157, then 15.7, which shows "15.7万".
      String temp = "" + Math.round(thousandWitness * 10) / 10.0;
      if (temp.indexOf(".") > 0) {
        // One decimal is kept, so at most one trailing zero can appear and stripping one is
        // enough.
        temp = temp.replaceAll("0$", "").replaceAll("[.]$", "");
      }
      nameText = temp + "万";
    }
    return nameText;
  }

  /**
   * With scroll set, the first four marshalls are dropped, and fewer than five means nothing is
   * added. The rest follow a fixed title row that has templateId -1. Without scroll, every
   * marshall becomes a Shenqu row. In both modes dataList gets exactly the marshalls that got
   * rows.
   */
  public synchronized void appendData(List<ShenquProtocol.ShenquDetailMarshall> marshalls, boolean scroll) {
    if (CollectionUtils.isEmpty(marshalls)) {
      return;
    }
    List<ShenquLineData> toAdd = new ArrayList<ShenquLineData>();
    if (scroll) {

      int size = marshalls.size();
      // Example: 4 marshalls return with nothing added; 6 marshalls give the title row plus rows
      // for the 5th and 6th.
      if (size < 5) {
        return;
      }
      // subList is a view of the caller's list; both addAll calls below copy its elements.
      marshalls = marshalls.subList(4, size);

      ShenquLineData item = new ShenquLineData();
      item.type = ShenquLineData.ItemType.Title;
      // templateId -1 makes getView show this fixed text with no indicator and no click.
      item.templateId = -1;
      item.title = "唱将红曲馆";
      toAdd.add(item);

      for (ShenquProtocol.ShenquDetailMarshall marshall : marshalls) {
        item = new ShenquLineData();
        item.type = ShenquLineData.ItemType.Shenqu;
        item.data = marshall;
        toAdd.add(item);
      }
    } else {

      for (ShenquProtocol.ShenquDetailMarshall marshall : marshalls) {
        ShenquLineData item = new ShenquLineData();
        item.type = ShenquLineData.ItemType.Shenqu;
        item.data = marshall;
        toAdd.add(item);
      }
    }
    // New rows go after every existing row, including any PushNew run.
    lineDataList.addAll(toAdd);
    // With scroll set, marshalls is the shortened sublist here, so dataList gets the same
    // marshalls that got rows.
    dataList.addAll(marshalls);
    notifyDataSetChanged();
  }

  /**
   * Rebuilds the row types, dataList and the PushNew marker from marshalls. An empty input only
   * logs and leaves every existing row in place.
   */
  public synchronized void setData(List<ShenquProtocol.ShenquDetailMarshall> marshalls,List<Uint32> tagIds) {
    // An empty input keeps pushNewData, dataList, viewTypeIndexes and keepCountDown exactly as
    // they were.
    if (StringUtils2.isEmpty(marshalls)) {
      Logger2.warn(this, "ShenquHotListTypeAdapter setData is EMPTY");
    } else {
      // Cleared so that data without a 10001 tag leaves no PushNew row for insertAfterPushNew to
      // use.
      pushNewData = null;
      // A local name for the row list; the new rows are added to it at the end.
      List<ShenquLineData> lineDataList = this.lineDataList;
      viewTypeIndexes.clear();
      dataList.clear();
      // Rows are collected here first and added in one step just before the single notify.
      List<ShenquLineData> resultList = new ArrayList<ShenquLineData>();
      int count = marshalls.size();
      // Without a tag filter every entry stays visible.
      boolean isShowData = true;
      for (int i = 0; i < count; i++) {
        ShenquProtocol.ShenquDetailMarshall marshall = marshalls.get(i);
        // The id is trimmed so that padded ids still match the fixed tag strings.
        String tagId = marshall.getTagId().trim();
        // Tags 10001, 10002, 10003 and 10006 always show. Other tags show only if they appear in
        // tagIds, when tagIds is non-empty.
        if ("10001".equals(tagId) || "10002".equals(tagId) || "10003".equals(tagId)|| "10006".equals(tagId)) {
          isShowData = true;
        } else {
          // Each id that does not match sets isShowData false, and the first match sets it true
          // and stops. With tagIds [10004, 10005], tag 10005 ends true and tag 10007 ends false. A
          // null or empty tagIds leaves the flag true.
          if (tagIds!=null&&tagIds.size()>0) {
            for (Uint32 tagIdInfo : tagIds) {
               Logger2.info(this,"tagIdInfo.intValue() = " + tagIdInfo.intValue());
               if (tagId.equals( String.valueOf( tagIdInfo.intValue()))) {
                isShowData = true;
                 break;
              }
              isShowData = false;
            }
          }

        }
        Logger2.info(this, "convertData isShowData=" + isShowData + ",  i=" + i + ", tagId=" + tagId);
        if (isShowData) {
          // A title row starts each new run of equal tags. The comparison is against the previous
          // input entry, even if that entry was filtered out.
          if (i == 0 || !tagId.equals(marshalls.get(i - 1).getTagId().trim())) {
            ShenquLineData titleItem = new ShenquLineData();
            titleItem.type = ShenquLineData.ItemType.Title;
            titleItem.data = marshall;
            resultList.add(titleItem);
            if (!viewTypeIndexes.containsKey(ShenquLineData.ItemType.Title)) {
              // The stored value is the number of types registered before this one; only the
              // presence of the key is ever checked.
              viewTypeIndexes.put(ShenquLineData.ItemType.Title, viewTypeIndexes.keySet().size());
            }
            // Tag 10001 also gets a PushNew row right after its title. pushNewData remembers it as
            // the anchor for insertAfterPushNew.
            if ("10001".equals(tagId)) {
              titleItem = new ShenquLineData();
              titleItem.type = ShenquLineData.ItemType.PushNew;
              titleItem.data = marshall;
              resultList.add(titleItem);
              if (!viewTypeIndexes.containsKey(ShenquLineData.ItemType.PushNew)) {
                viewTypeIndexes.put(ShenquLineData.ItemType.PushNew, viewTypeIndexes.keySet().size());
              }
              // When 10001 appears in several separate runs, the PushNew row of the last run is
              // the one kept.
              pushNewData = titleItem;
            }
          }
          // Each entry whose tag is not 10014 becomes one Shenqu row and one dataList entry.
          if (!"10014".equals(tagId)) {
            ShenquLineData item = new ShenquLineData();
            item.type = ShenquLineData.ItemType.Shenqu;
            item.data = marshall;
            dataList.add(marshall);
            resultList.add(item);
            if (!viewTypeIndexes.containsKey(ShenquLineData.ItemType.Shenqu)) {
              viewTypeIndexes.put(ShenquLineData.ItemType.Shenqu, viewTypeIndexes.keySet()
                      .size());
            }
          } else {
            // Changjiang entries are shown two per row, in at most two rows; the rest are skipped.
            if (!viewTypeIndexes.containsKey(ShenquLineData.ItemType.Changjiang)) {
              viewTypeIndexes.put(ShenquLineData.ItemType.Changjiang, viewTypeIndexes.keySet().size
                      ());
            }
            // titlteItem is the Changjiang row, whose data is a ShenquMarshallPair.
            ShenquLineData titlteItem = new ShenquLineData();
            titlteItem.type = ShenquLineData.ItemType.Changjiang;
            ShenquMarshallPair pair = new ShenquMarshallPair();
            pair.marshall = marshall;
            dataList.add(marshall);
            // Example: three consecutive entries A, B, C give the rows (A, B) and (C, none);
            // getView then hides the empty right half.
            if (i + 1 < count) {
              ShenquProtocol.ShenquDetailMarshall next = marshalls.get(i + 1);
              if ("10014".equals(next.getTagId().trim())) {
                pair.otherMarshall = next;
                dataList.add(next);
                // i moves past each entry placed in a pair, so the outer loop does not visit it
                // again.
                ++i;
              }
            }
            titlteItem.data = pair;
            resultList.add(titlteItem);
            if (i + 1 < count) {
              ShenquProtocol.ShenquDetailMarshall next = marshalls.get(i + 1);
              if ("10014".equals(next.getTagId().trim())) {
                titlteItem = new ShenquLineData();
                titlteItem.type = ShenquLineData.ItemType.Changjiang;
                pair = new ShenquMarshallPair();
                pair.marshall = next;
                dataList.add(next);
                ++i;
                if (i + 1 < count) {
                  next = marshalls.get(i + 1);
                  if ("10014".equals(next.getTagId().trim())) {
                    pair.otherMarshall = next;
                    dataList.add(next);
                    ++i;
                  }
                }
                titlteItem.data = pair;
                resultList.add(titlteItem);
              }
            }

            // For example, five consecutive 10014 entries A to E give the rows (A,B) and (C,D). E
            // is consumed here and gets neither a row nor a dataList slot.
            while (i + 1 < count) {
              ShenquProtocol.ShenquDetailMarshall next = marshalls.get(i + 1);
              if ("10014".equals(next.getTagId().trim())) {
                // Skipped entries advance i the same way, so the outer loop goes on with the first
                // entry after the 10014 run.
                ++i;
              } else {
                break;
              }
            }

          }

        }


      }

      // The fragment's countdown runs only when this data produced a PushNew row.
      if (!viewTypeIndexes.containsKey(ShenquLineData.ItemType.PushNew)) {
        // keepCountDown is decided by this data alone, and insertAfterPushNew checks it before
        // inserting.
        fragment.keepCountDown = false;
      } else {
        fragment.keepCountDown = true;
      }
      Logger2.info(this, "convertData mViewType.size() = " + viewTypeIndexes.size());
      lineDataList.addAll(resultList);
      notifyDataSetChanged();
    }
  }


  /**
   * The live map is returned, so a caller's changes alter which badge each position shows.
   */
  public Map<Integer, Integer> getTitleIndexes() {
    return titleIndexes;
  }


  /**
   * The live row list is returned; a caller's changes take effect only once notifyDataSetChanged
   * runs.
   */
  public List<ShenquLineData> getLineData() {
    return lineDataList;
  }

  /**
   * Field initializers run before the constructor body, so both shared touch listeners exist
   * before the first getView.
   */
  private View.OnTouchListener rowTouchListener = new ImageTouchFeedbackListener(this);

  /**
   * The live marshall list, in the same order as the Shenqu and Changjiang rows it belongs to.
   */
  public List<ShenquProtocol.ShenquDetailMarshall> getDataList() {
    return dataList;
  }

  /**
   * Shared by every inflated Shenqu row as the row-level touch listener.
   */
  private View.OnTouchListener itemTouchListener = new ViewTouchFeedbackListener(this);

}
