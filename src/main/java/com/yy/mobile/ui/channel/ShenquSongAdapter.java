/*
 * Feeds a list view with one combined list: the works rows, then the shenqu rows, and each group
 * starts with a title row built from its first element. The static setters rebuild worksItems and
 * shenquItems, and rebuildDisplayItems joins them into displayItems and notifies the list, so
 * changes appear only after that call. getView inflates one of three layouts by item type and
 * caches the holder and listeners in view tags, so recycled rows only rebind data; the row at
 * position 1 gets the like, share and ranking wiring that uses serverTime. setSelectedState and
 * setIndicatorState place an icon on the fragment's likeCountView, on the left or the top
 * depending on its pendingLoad flag.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.shenqu.ShenquLineData;
import com.yy.mobile.ui.shenqu.ShenquLineData.ItemType;
import com.yy.mobile.ui.utils.TimeFormatUtils;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.like.ILikeCore;
import com.garvato.core.shenqu.ShenquExtendKeys;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.shenqu.ShenquTiming;
import com.garvato.core.utils.StringChecker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ShenquSongAdapter extends BaseAdapter {
	private static final int VIEW_TYPE_TITLE = 0;
	private static final int VIEW_TYPE_WORKS = 1;
	private static final int VIEW_TYPE_SHENQU = 2;
	/**
	 * Must stay one above the highest type, because the list view expects every value from
	 * getItemViewType to fall in the range zero to getViewTypeCount minus one.
	 */
	private static final int VIEW_TYPE_TOTAL = VIEW_TYPE_SHENQU + 1;
	
	/**
	 * Supplies resources and context, and also receives state from this adapter: likeResId,
	 * pendingRefresh, and the icon on likeCountView.
	 */
	final WorksFragment worksFragment;
	
	// 显示歌曲数据
	List<ShenquLineData> displayItems = new ArrayList<ShenquLineData>();
	// 作品的元素数据
	List<ShenquLineData> worksItems = new ArrayList<ShenquLineData>();
	// 神曲的元素数据
	List<ShenquLineData> shenquItems = new ArrayList<ShenquLineData>();
	// 元素加载器
	private LayoutInflater inflater;
	Context context;
	/**
	 * Epoch seconds: getView subtracts an upload time that it converts from milliseconds to
	 * seconds and compares the result with a seven-day span in seconds.
	 */
	private long serverTime;

	// 清空作品元素数据
	static void clearWorksItems(ShenquSongAdapter adapter) {
		// Locks on the list itself, the same monitor that setWorksItems takes, so a clear and a
		// rebuild of the works list do not interleave.
		synchronized (adapter.worksItems) {
			adapter.worksItems.clear();
		}
	}

	// 以列表重建神曲元素数据，首项前插入标题
	static void setShenquItems(ShenquSongAdapter adapter, List list) {
		// An empty list leaves shenquItems empty with no title. For example, [a, b] becomes
		// [Title(a), Shenqu(a, templateId 0), Shenqu(b, templateId 1)].
		int i = 0;
		int size = list.size();
		synchronized (adapter.shenquItems) {
			adapter.shenquItems.clear();
			for (; i < size; i++) {
				// The title row carries the first element as its data, because the title binding
				// reads its tag id to pick the header text.
				if (i == 0) {
					ShenquLineData titleItem = new ShenquLineData();
					titleItem.type = ItemType.Title;
					titleItem.data = list.get(0);
					adapter.shenquItems.add(titleItem);
				}
				ShenquLineData item = new ShenquLineData();
				item.type = ItemType.Shenqu;
				item.data = list.get(i);
				// templateId is the index in the source list, so the title row does not shift it.
				item.templateId = i;
				adapter.shenquItems.add(item);
			}
		}
	}

	// 以列表重建作品元素数据，首项前插入标题
	static void setWorksItems(ShenquSongAdapter adapter, List list) {
		// Works the same way as setShenquItems but sets no templateId: [a, b] becomes [Title(a),
		// Works(a), Works(b)], and an empty list gives no rows.
		int i = 0;
		int size = list.size();
		synchronized (adapter.worksItems) {
			adapter.worksItems.clear();
			for (; i < size; i++) {
				if (i == 0) {
					ShenquLineData titleItem = new ShenquLineData();
					titleItem.type = ItemType.Title;
					titleItem.data = list.get(0);
					adapter.worksItems.add(titleItem);
				}
				ShenquLineData item = new ShenquLineData();
				item.type = ItemType.Works;
				item.data = list.get(i);
				adapter.worksItems.add(item);
			}
		}
	}

	public ShenquSongAdapter(WorksFragment worksFragment, Context context) {
		this.worksFragment = worksFragment;
		// The inflater is taken once here and reused for every row that getView creates.
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**设置服务器时间*/
	public final void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	@Override
	public final int getItemViewType(int position) {
		ShenquLineData data = (ShenquLineData) getItem(position);
		// Any type other than Shenqu or Works maps to the title layout. These values must match
		// the layout that getView inflates, or a recycled view would carry the wrong holder.
		return (data.type == ItemType.Shenqu)
				? VIEW_TYPE_SHENQU
				: (data.type == ItemType.Works)
						? VIEW_TYPE_WORKS
						: VIEW_TYPE_TITLE;
	}

	@Override
	public final int getViewTypeCount() {
		return VIEW_TYPE_TOTAL;
	}

	@Override
	public final int getCount() {
		// Counts only the joined list, so rows added through the setters are invisible until
		// rebuildDisplayItems runs.
		return displayItems.size();
	}

	@Override
	public final Object getItem(int position) {
		if (position >= 0 && position < displayItems.size()) {
			return displayItems.get(position);
		} else {
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position, so ids are not stable across rebuilds.
		return position;
	}
	
	// 根据作品和神曲列表重新构建显示列表
	public final void rebuildDisplayItems() {
		// Rebuilt from scratch on each call. Works rows always come before shenqu rows, which is
		// why position 1 is the first works item whenever works exist.
		displayItems.clear();
		
		if (!com.yy.mobile.util.StringUtils2.isEmpty(worksItems)) {
			displayItems.addAll(worksItems);
		}
		if (!com.yy.mobile.util.StringUtils2.isEmpty(shenquItems)) {
			displayItems.addAll(shenquItems);
		}
		
		// Without this call the list view would keep showing the old rows and count.
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Object holder = null;
		final ShenquLineData lineData = (ShenquLineData) getItem(position);
		
		// 填充列表项的默认视图
		if (convertView == null) {
			if (lineData.type == ItemType.Title) {
				// 标题
				final TitleViewHolder titleHolder = new TitleViewHolder(ShenquSongAdapter.this);
				
				convertView = inflater.inflate(R.layout.shenqu_song_view_item_title, parent, false);
				titleHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_shenqu_layout);
				titleHolder.titleText = (TextView) convertView.findViewById(R.id.tv_shenqu_title);
				titleHolder.divider = convertView.findViewById(R.id.tv_shenqu_divider);
				
				// The holder is stored as the view's plain tag. The binding step reads it back and
				// uses its class to choose the binding path.
				convertView.setTag(titleHolder);
			} else if (lineData.type == ItemType.Works){
				// 作品
				final WorksViewHolder worksHolder = new WorksViewHolder(ShenquSongAdapter.this);
				convertView = inflater.inflate(R.layout.shenqu_song_view_item_works, parent, false);
				
				worksHolder.durationText = (TextView) convertView.findViewById(R.id.tv_works_time_length);
				worksHolder.songNameText = (TextView) convertView.findViewById(R.id.tv_works_song_name);
				worksHolder.origImage = (RecycleImageView) convertView.findViewById(R.id.iv_works_item_orig_sign);
				worksHolder.shareCountText = (TextView) convertView.findViewById(R.id.tv_order_count);
				worksHolder.coverImage = (RecycleImageView) convertView.findViewById(R.id.iv_works_item_cover);
				worksHolder.descText = (TextView) convertView.findViewById(R.id.tv_works_desc);
				worksHolder.ownerText = (TextView) convertView.findViewById(R.id.tv_works_account);
				worksHolder.bestRankText = (TextView) convertView.findViewById(R.id.tv_works_best_rank);
				worksHolder.rankBgView = convertView.findViewById(R.id.iv_works_up_bg);
				worksHolder.rankArrowImage = (ImageView) convertView.findViewById(R.id.iv_works_up_img);
				worksHolder.rankChangeText = (TextView) convertView.findViewById(R.id.tv_works_up_text);
				worksHolder.rankUpImage = (RecycleImageView) convertView.findViewById(R.id.iv_works_ranked_new);
				worksHolder.rankBadgeView = convertView.findViewById(R.id.iv_works_ranked);
				worksHolder.rankNumText = (TextView) convertView.findViewById(R.id.tv_works_ranked);
				worksHolder.noticeImage = (RecycleImageView) convertView.findViewById(R.id.iv_works_item_notice);
				worksHolder.hintView = convertView.findViewById(R.id.like_hint_layout);
				worksHolder.hintViewAlt = convertView.findViewById(R.id.like_hint_layout_repeat);
				worksHolder.hintText = (TextView) convertView.findViewById(R.id.like_hint_text);
				worksHolder.likeCountText = (TextView) convertView.findViewById(R.id.like_hint_num);
				worksHolder.shareCountText = (TextView) convertView.findViewById(R.id.tv_order_count);
				worksHolder.likeCountTextAlt = (TextView) convertView.findViewById(R.id.like_hint_num_repeat);
				worksHolder.shareTextAlt = (TextView) convertView.findViewById(R.id.share_hint_num_repeat);
				worksHolder.playCountText = (TextView) convertView.findViewById(R.id.tv_shenqu_hot_degree);
				worksHolder.bestRankText = (TextView) convertView.findViewById(R.id.tv_works_best_rank);
				worksHolder.hintSpacer = convertView.findViewById(R.id.like_hint_split);
				worksHolder.likeTouchView = convertView.findViewById(R.id.like_hint_num_layout);
				worksHolder.extraView = convertView.findViewById(R.id.item_layout_btn);
				worksHolder.shareTouchView = convertView.findViewById(R.id.share_hint_num_layout_repeat);
				worksHolder.likeArea = convertView.findViewById(R.id.iv_works_item_layout);
				
				// These listeners are created once for each inflated row and reused on every
				// rebind. The binding step must therefore refresh their data each time.
				final WorksLikeClickListener likeClickListener = new WorksLikeClickListener(ShenquSongAdapter.this);
				final WorksDetailClickListener detailClickListener = new WorksDetailClickListener(ShenquSongAdapter.this);
				final WorksRankClickListener rankClickListener = new WorksRankClickListener(ShenquSongAdapter.this);
				// 列表项监听器
				final ItemTouchListener touchListener = new ItemTouchListener(ShenquSongAdapter.this);
				// The touch listener changes the cover image and the likeArea background, the one
				// that the binding gives normalColor.
				touchListener.imageView = worksHolder.coverImage;
				touchListener.backgroundView = worksHolder.likeArea;
				
				worksHolder.coverImage.setOnClickListener(detailClickListener);// 一直都在
				worksHolder.coverImage.setOnTouchListener(touchListener);// 一直都在
				// The cover image's tag holds the touch listener, so the binding step can reach it
				// without a field in the holder.
				worksHolder.coverImage.setTag(touchListener);
				
				// Keyed tags use the child views' resource ids only as unique keys. The share
				// count id holds the like listener, the cover id holds the detail listener and the
				// like count id holds the rank listener, and the lookups in the binding must use
				// the same pairing.
				convertView.setTag(worksHolder.shareCountText.getId(), likeClickListener);
				convertView.setTag(worksHolder.coverImage.getId(), detailClickListener);
				convertView.setTag(worksHolder.likeCountText.getId(), rankClickListener);
				convertView.setTag(worksHolder);
			} else if (lineData.type == ItemType.Shenqu) {
				// 神曲
				final ShenquViewHolder shenquHolder = new ShenquViewHolder(ShenquSongAdapter.this);
				convertView = inflater.inflate(R.layout.shenqu_song_view_item_song, parent, false);
				
				shenquHolder.songNameText = (TextView) convertView.findViewById(R.id.tv_shenqu_song_name);
				shenquHolder.ownerText = (TextView) convertView.findViewById(R.id.tv_shenqu_account);
				shenquHolder.coverImage = (RecycleImageView) convertView.findViewById(R.id.iv_shenqu_item_cover);
				shenquHolder.hotDegreeText = (TextView) convertView.findViewById(R.id.tv_shenqu_hot_degree);
				shenquHolder.itemBackground = convertView.findViewById(R.id.shenqu_song_item);
				
				// 列表项监听器
				final ShenquItemClickListener clickListener = new ShenquItemClickListener(ShenquSongAdapter.this);
				shenquHolder.coverImage.setOnClickListener(clickListener);// 一直都在
				
				final ItemTouchListener touchListener = new ItemTouchListener(ShenquSongAdapter.this);
				touchListener.imageView = shenquHolder.coverImage;
				// For shenqu rows the whole row is the background that the touch listener
				// recolors, and it is also the click target.
				touchListener.backgroundView = convertView;
				shenquHolder.coverImage.setOnTouchListener(touchListener);// 一直都在
				convertView.setOnTouchListener(touchListener);// 一直都在
				shenquHolder.coverImage.setTag(touchListener);// 一直都在
				
				convertView.setTag(shenquHolder.coverImage.getId(), clickListener);
				convertView.setOnClickListener(clickListener);// 一直都在
				convertView.setTag(shenquHolder);
			}
		}
		
		// 填充视图的原始信息
		try {
			// holder stays null when convertView is null, which happens for an item type outside
			// the three handled above. Such a row then gets no binding.
			holder = (convertView == null) ? null : convertView.getTag();
		} catch (Throwable e) {
			MLog.error(this, e);
		}
		if (holder instanceof TitleViewHolder) {
			final TitleViewHolder titleHolder = (TitleViewHolder) holder;
			final ShenquProtocol.ShenquDetailMarshall data = (ShenquProtocol.ShenquDetailMarshall) lineData.data;
			
			// The same tag id check in ShenquTagClickListener decides what a click on this title
			// does.
			if ("10003".equals(data.getTagId())) {
				titleHolder.titleText.setText(worksFragment.getResources().getString(R.string.shenqu_origin_header));
			} else {
				titleHolder.titleText.setText(worksFragment.getResources().getString(R.string.shenqu_header));
			}
			
			titleHolder.divider.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind, so the click always acts on this row's
			// current data.
			titleHolder.titleLayout.setOnClickListener(new ShenquTagClickListener(this, data));
		} else if (holder instanceof WorksViewHolder) {
			final WorksViewHolder worksHolder = (WorksViewHolder) holder;
			final WorksLikeClickListener likeClickListener = (WorksLikeClickListener) convertView.getTag(worksHolder.shareCountText.getId());
			final WorksDetailClickListener detailClickListener = (WorksDetailClickListener) convertView.getTag(worksHolder.coverImage.getId());
			final WorksRankClickListener rankClickListener = (WorksRankClickListener) convertView.getTag(worksHolder.likeCountText.getId());
			final ItemTouchListener touchListener = (ItemTouchListener) worksHolder.coverImage.getTag();
			final ShenquProtocol.ShenquDetailMarshall data = (ShenquProtocol.ShenquDetailMarshall) lineData.data;
			
			// The duration is in seconds and is shown as hours, minutes and seconds by
			// formatDuration.
			worksHolder.durationText.setText(formatDuration(data.duration.intValue()));
			
			if (data.isOrig()) {
				worksHolder.origImage.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(R.drawable.shenqu_orig_sign, worksHolder.origImage, ImageOptions.getCircleOptions());
			} else {
				worksHolder.origImage.setVisibility(View.GONE);
			}
			
			worksHolder.ownerText.setText(data.ownername);

			if (!StringChecker.isEmpty(data.resdesc)) {
				worksHolder.descText.setText("简介：" + data.resdesc);
			}

			// The share count is a string. A non-numeric value throws NumberFormatException here
			// and aborts the whole bind.
			worksHolder.shareCountText.setText(formatCount(Integer.parseInt(data.getShareCount())));
			worksHolder.shareTextAlt.setText(formatCount(Integer.parseInt(data.getShareCount())));
			ImageLoader.getInstance().loadImage(data.snapshoturl, worksHolder.coverImage, ImageOptions.getDefaultOptions(), R.drawable.default_cover, R.drawable.default_cover);
			// 设置当前排名和上升下降箭头
			renderRanking(data, worksHolder);
			// For this resource type the row shows the notice image. An empty song name is
			// replaced by a string built from the owner name, and a non-empty one is rendered with
			// the rich-text features.
			if (ShenquTiming.getResType(data.resId.longValue()) == 127) {
				worksHolder.noticeImage.setVisibility(View.VISIBLE);
				worksHolder.rankBadgeView.setVisibility(View.GONE);
				worksHolder.rankNumText.setVisibility(View.GONE);
				worksHolder.songNameText.setText(CollectionUtils.isEmpty(data.songname) ? context.getResources().getString(R.string.shenqu_notice_text, data.ownername)
						: RichTextManager.getInstance().toRichText(context, data.songname, richTextFeatures));
				ImageLoader.getInstance().loadImage(R.drawable.shenqu_works_notice_bg, worksHolder.noticeImage, ImageOptions.getDefaultOptions());
			} else {
				worksHolder.songNameText.setText(data.songname);
				worksHolder.noticeImage.setVisibility(View.GONE);
			}
			
			// The listeners are shared across recycled rows, so they are pointed at this row's
			// data before any click can reach them.
			likeClickListener.setData(data);
			likeClickListener.setCountView(worksHolder.shareCountText);
			rankClickListener.setResId(data.resId.longValue());
			worksHolder.bestRankText.setText("历史：日榜" + data.getBestHotRank() + "名");
			worksHolder.playCountText.setText("播放：" + formatCount(Integer.valueOf(data.getWatchCount())));
			
			// The like count comes from the extend map. A missing key passes null to parseInt,
			// which throws NumberFormatException.
			worksHolder.likeCountText.setText(formatCompactCount(Integer.parseInt(data.extend.get(ShenquExtendKeys.KEY_LIKE_COUNT))));
			worksHolder.likeCountTextAlt.setText(formatCompactCount(Integer.parseInt(data.extend.get(ShenquExtendKeys.KEY_LIKE_COUNT))));
			
			// Position 0 is the works title, so position 1 is the first works item. A shenqu row
			// at position 1 has a ShenquViewHolder and never reaches this branch. This row gets
			// the "mine" colors and the like, share and rank controls.
			if (position == 1) {
				try {
					final IAuthCore authCore = CoreManager2.getAuthCore();
					final long userId = authCore.getUserId();
					final ILikeCore likeCore = CoreManager2.getCore(ILikeCore.class);
					final long resId = data.resId.longValue();

					// Queries the like state for the current user and this resource. This method
					// does not use a return value.
					likeCore.isLike(userId, resId, 2L);
					
					worksFragment.likeResId = data.resId.longValue();
					
					SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Parses the upload time as local "yyyy-MM-dd HH:mm:ss". If parsing fails, the
					// catch below skips everything after this line for the row, including the
					// listener wiring.
					Date date = ft.parse(data.time);
					long uploadTime = date.getTime() / 1000;
					
					convertView.setBackgroundColor(context.getResources().getColor(R.color.shenqu_song_item_bg_mine));
					touchListener.normalColor = worksFragment.getResources().getColor(R.color.shenqu_works_item_bg_mine);
					worksHolder.likeArea.setBackgroundColor(touchListener.normalColor);
					worksHolder.likeArea.setOnClickListener(detailClickListener);
					worksHolder.likeArea.setOnTouchListener(touchListener);
					worksHolder.playCountText.setVisibility(View.GONE);
					worksHolder.bestRankText.setVisibility(View.GONE);
					worksHolder.descText.setVisibility(View.VISIBLE);
					
					worksHolder.shareCountText.setOnClickListener(likeClickListener);
					worksHolder.shareTextAlt.setOnClickListener(likeClickListener);
					worksHolder.likeCountText.setOnClickListener(rankClickListener);
					worksHolder.likeCountTextAlt.setOnClickListener(rankClickListener);
					
					// The two touch listeners get the same two views in swapped order, one for the
					// like control and one for the share control.
					worksHolder.likeCountTextAlt.setOnTouchListener(new ShareTouchListener(this, worksHolder.shareTouchView, worksHolder.likeTouchView));
					worksHolder.shareTextAlt.setOnTouchListener(new ShareTouchListener(this, worksHolder.likeTouchView, worksHolder.shareTouchView));
					// The tag holds the current share count as an Integer, parsed again from the
					// same string.
					worksHolder.shareCountText.setTag(Integer.parseInt(data.getShareCount()));
					worksHolder.shareTextAlt.setTag(Integer.parseInt(data.getShareCount()));
					rankClickListener.setCount(Integer.parseInt(data.extend.get(ShenquExtendKeys.KEY_LIKE_COUNT)));
					
					// Ranks from 1 to 100 show the rank itself. A rank above 100 within seven days
					// of upload shows the distance to the top 100. A rank of 0 or below falls
					// through to the last branch.
					if (data.getTodayRank() > 0 && data.getTodayRank() <= 100) {	// 日榜前100
						worksHolder.hintView.setVisibility(View.VISIBLE);
						worksHolder.hintViewAlt.setVisibility(View.GONE);

						String html = "日榜：第<font color=\"#ff8900\">" + data.getTodayRank() + "</font>名";
						worksHolder.hintText.setText(Html.fromHtml(html));
						likeClickListener.setCountView(worksHolder.shareCountText);
						rankClickListener.setCountView(worksHolder.likeCountText);
						rankClickListener.setUseAlternateView(false);
					} else if (data.getTodayRank() > 100 && (serverTime - uploadTime) <= 60 * 60 * 24 * 7) {// 未上日榜7天之内
						worksHolder.hintView.setVisibility(View.VISIBLE);
						worksHolder.hintViewAlt.setVisibility(View.GONE);
						
						// For example, today's rank 350 gives a diff of 250 and the text
						// "还差250位上榜". A rank of 1101 or more gives a diff above 1000, which is
						// shown as 999+.
						long diff = data.getTodayRank() - 100;
						String html = diff > 1000 ? 
								"还差<font color=\"#ff8900\">999+</font>位上榜，帮TA打榜！" : "还差<font color=\"#ff8900\">" + diff + "</font>位上榜，帮TA打榜！";
						worksHolder.hintText.setText(Html.fromHtml(html));
						likeClickListener.setCountView(worksHolder.shareCountText);
						likeClickListener.setCount(Integer.parseInt(data.getShareCount()));
						rankClickListener.setCountView(worksHolder.likeCountText);
						rankClickListener.setUseAlternateView(false);
					} else {// 未上日榜7天之外
						worksHolder.hintView.setVisibility(View.GONE);
						worksHolder.hintViewAlt.setVisibility(View.VISIBLE);
						
						// This case swaps the listeners to the alternate count views.
						// setUseAlternateView(true) tells the rank listener to use its alternate
						// view.
						likeClickListener.setCountView(worksHolder.shareTextAlt);
						rankClickListener.setCountView(worksHolder.likeCountTextAlt);
						rankClickListener.setUseAlternateView(true);
					}
					
					// 控制点赞栏一直都隐藏
					worksHolder.hintView.setVisibility(View.GONE);
					worksHolder.hintViewAlt.setVisibility(View.GONE);
				} catch (ParseException e) {
					MLog.info(this, "shenqu upload time error: " + data.time);
				}
			} else {
				worksHolder.playCountText.setVisibility(View.VISIBLE);
				
				// On the other rows the best-rank text appears only for a best rank from 1 to 100.
				if (data.getBestHotRank() > 0 && data.getBestHotRank() <= 100) {
					worksHolder.bestRankText.setVisibility(View.VISIBLE);
				} else {
					worksHolder.bestRankText.setVisibility(View.GONE);
				}
				
				worksHolder.descText.setVisibility(View.GONE);
				worksHolder.hintViewAlt.setVisibility(View.GONE);
				worksHolder.hintView.setVisibility(View.GONE);
				
				// On the other rows the whole row opens the detail, and the background color is
				// reset. A recycled view might otherwise keep the "mine" color from position 1.
				convertView.setOnClickListener(detailClickListener);
				
				touchListener.normalColor = worksFragment.getResources().getColor(R.color.shenqu_item_rank_2_bg);
				worksHolder.likeArea.setBackgroundColor(touchListener.normalColor);
				convertView.setOnTouchListener(touchListener);
			}
			
			// This is set again on each bind so the cover opens the detail after the branches
			// above change other listeners.
			worksHolder.coverImage.setOnClickListener(detailClickListener);
			
			convertView.setTag(worksHolder.coverImage.getId(), detailClickListener);
			
			// The position is stored with the data so the detail listener knows which row it came
			// from.
			detailClickListener.setData(data);
			detailClickListener.setPosition(position);
		} else if (holder instanceof ShenquViewHolder) {
			final ShenquViewHolder shenquHolder = (ShenquViewHolder) holder;
			// This reuses the click listener stored at inflation and points it at this row's data
			// and position.
			final ShenquItemClickListener clickListener = (ShenquItemClickListener) convertView.getTag(shenquHolder.coverImage.getId());
			final ShenquProtocol.ShenquDetailMarshall data = (ShenquProtocol.ShenquDetailMarshall) lineData.data;
			
			clickListener.setData(data);
			clickListener.setPosition(position);
			
			if (shenquHolder.songNameText != null) {
				shenquHolder.songNameText.setText(data.songname);
			}
			
			// A null hot degree leaves the text unchanged. A non-numeric one throws
			// NumberFormatException in Integer.valueOf.
			final String hotDegree = data.getHotDegree();
			if (hotDegree != null) {
				shenquHolder.hotDegreeText.setText("热度：" + formatCount(Integer.valueOf(hotDegree)));
			}

			shenquHolder.ownerText.setText(data.ownername);
			ImageLoader.getInstance().loadImage(data.snapshoturl, shenquHolder.coverImage, ImageOptions.getCoverOptions(), R.drawable.default_cover);
			
			final ItemTouchListener touchListener = (ItemTouchListener) shenquHolder.coverImage.getTag();
			// The background is set on each bind so a recycled row shows the normal color, not a
			// pressed one.
			touchListener.normalColor = worksFragment.getResources().getColor(R.color.shenqu_song_item_bg);// 一直都在

			convertView.setBackgroundColor(touchListener.normalColor);// 一直都在
		}
		
		return convertView;
	}
	/**
	 * 绘制排名UI
	 */
	private void renderRanking(final ShenquProtocol.ShenquDetailMarshall data , final WorksViewHolder worksHolder){
		// A lower rank number is better, so a positive difference means the item moved up. For
		// example, yesterday 10 and today 4 gives 6 with the up arrow, and yesterday 4 and today
		// 10 gives -6, shown as 6 with the down arrow.
		long rankChange = data.getYestdayRank() - data.getTodayRank();
        //设置当前排名和上升下降箭头
		if(data.getTodayRank() > 0 && data.getTodayRank() <= 100){	//作品排名的前100才显示
			worksHolder.rankChangeText.setVisibility(View.VISIBLE);
			worksHolder.rankUpImage.setVisibility(View.GONE);
			if(rankChange > 0 || data.getYestdayRank() <= 0){	//上升
				// A yesterday rank of zero or below means the item was not ranked before, so the
				// "new" image replaces the arrow and its background.
				if(data.getYestdayRank() <= 0){	//说明之前没上过榜，显示new
					worksHolder.rankBgView.setVisibility(View.GONE);
					worksHolder.rankUpImage.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().loadImage(R.drawable.shenqu_works_rank_new, worksHolder.rankUpImage, ImageOptions.getCircleOptions());
				}else{
					worksHolder.rankBgView.setBackgroundResource(R.drawable.shenqu_works_rank_up_bg);
					worksHolder.rankArrowImage.setBackgroundResource(R.drawable.shenqu_works_rank_up_arrow);
					worksHolder.rankChangeText.setText(String.valueOf(rankChange));
				}
			}else if(rankChange < 0){	//下降
				worksHolder.rankBgView.setBackgroundResource(R.drawable.shenqu_works_rank_down_bg);
				worksHolder.rankArrowImage.setBackgroundResource(R.drawable.shenqu_works_rank_down_arrow);
				worksHolder.rankChangeText.setText(String.valueOf(Math.abs(rankChange)));
			}else{	//持平
				worksHolder.rankBgView.setBackgroundResource(R.drawable.shenqu_works_rank_stay_bg);
				worksHolder.rankArrowImage.setBackgroundResource(R.drawable.shenqu_works_rank_stay_arrow);
				worksHolder.rankChangeText.setVisibility(View.GONE);
				// With the change text hidden, the arrow is centered in its parent. applyDimension
				// converts the 5dp margins to pixels for this screen's density.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				lp.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,context.getResources().getDisplayMetrics());
				lp.leftMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,context.getResources().getDisplayMetrics());
				worksHolder.rankArrowImage.setLayoutParams(lp);
			}
		}else{
			worksHolder.rankBgView.setVisibility(View.GONE);
		}
		//设置排名
		worksHolder.rankBadgeView.setVisibility(View.VISIBLE);
		// Ranks 1 to 3 use their own badge images and show no number. Ranks 4 to 100 show the
		// number on the normal badge, and any other rank hides both.
		if(data.getTodayRank() == 1){			
			worksHolder.rankBadgeView.setBackgroundResource(R.drawable.shenqu_works_rank_1);
			worksHolder.rankNumText.setVisibility(View.GONE);
		}else if(data.getTodayRank() == 2){	
			worksHolder.rankBadgeView.setBackgroundResource(R.drawable.shenqu_works_rank_2);
			worksHolder.rankNumText.setVisibility(View.GONE);
		}else if(data.getTodayRank() == 3){
			worksHolder.rankBadgeView.setBackgroundResource(R.drawable.shenqu_works_rank_3);
			worksHolder.rankNumText.setVisibility(View.GONE);
		}else if(data.getTodayRank() > 0 && data.getTodayRank() <= 100){
			worksHolder.rankNumText.setText(String.valueOf(data.getTodayRank()));
			worksHolder.rankNumText.setVisibility(View.VISIBLE);
			worksHolder.rankBadgeView.setBackgroundResource(R.drawable.shenqu_works_rank_normal);
		}else{
			worksHolder.rankBadgeView.setVisibility(View.GONE);
			worksHolder.rankNumText.setVisibility(View.GONE);
		}
	}
	/**
	 * 格式化数字每10000后面加上'万'并保留1位小数
	 */
	private static String formatCount(final int count) {
		// Values below 10000 are returned unchanged, including negatives. For example, 12345 gives
		// 1.2345, which rounds to 1.2 and returns "1.2万". 20000 gives "2.0", trimmed to "2万".
		// 99999 rounds to "10.0", trimmed to "10万".
		String result = count + "";
        double v = count / 10000.0;
        if(v >= 1) {
            result = (Math.round(v * 10)/ 10.0) + "";
            if(result.indexOf(".") > 0) {
                result = result.replaceAll("0$", "").replaceAll("[.]$", "");
            }
            result += "万";
        }
        return result;
	}
	
	/**
	 * Package-visible twin of formatCount with the same rounding and trimming: 15000 returns
	 * "1.5万".
	 */
	static String formatCompactCount(final int count) {
		String result = count + "";
        double v = count / 10000.0;
        if(v >= 1) {
            result = (Math.round(v * 10)/ 10.0) + "";
            if(result.indexOf(".") > 0) {
                result = result.replaceAll("0$", "").replaceAll("[.]$", "");
            }
            result += "万";
        }
        return result;
	}
	
	/**
	 * 格式化时间 时:分:秒
	 */
	private String formatDuration(Integer duration) {
		// The hour part is added only when it is above zero. For example, 3725 splits into 1, 2
		// and 5, giving three parts, and 125 splits into 0, 2 and 5, giving only the minute and
		// second parts. Each part is formatted by TimeFormatUtils.formatTimeUnit.
		if (duration == 0) {
			return "00:00";
		}

		int h = duration / 3600;
		duration -= 3600 * h;
		int m = duration / 60;
		duration -= m * 60;
		int s = duration;
		
		StringBuilder sb = new StringBuilder();
		if (h > 0) {
			sb.append(TimeFormatUtils.formatTimeUnit(h));
			sb.append(":");
		}

		sb.append(TimeFormatUtils.formatTimeUnit(m));
		sb.append(":");
		sb.append(TimeFormatUtils.formatTimeUnit(s));
		
		return sb.toString();
	}

	/**
	 * The instance initializer fills the list when the adapter is constructed. The list is passed
	 * to toRichText for song names in the notice rows.
	 */
	private List<RichTextManager.Feature> richTextFeatures = new ArrayList<RichTextManager.Feature>() {
		{
			add(RichTextManager.Feature.EMOTICON);
			add(RichTextManager.Feature.GROUPTICKET);
			add(RichTextManager.Feature.LINK);
		}
	};
	
	/**
	 * The flag is stored on the fragment whatever its value, but the icon changes only when it is
	 * true. setBounds is needed because setCompoundDrawables draws with the drawable's own bounds.
	 * A null likeCountView is skipped.
	 */
	public final void setSelectedState(boolean r) {
		worksFragment.pendingRefresh = r;

		if (worksFragment.pendingRefresh) {
			Drawable img = context.getResources().getDrawable(R.drawable.shenqu_titlebar_refresh);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			
			if (worksFragment.pendingLoad) {
				if (worksFragment.likeCountView != null) {
					worksFragment.likeCountView.setCompoundDrawables(img, null, null, null);
				}
			} else {
				if (worksFragment.likeCountView != null) {
					worksFragment.likeCountView.setCompoundDrawables(null, img, null, null);
				}
			}
		}
	}
	
	/**
	 * Chooses the playing or stopped drawable and, like setSelectedState, puts it on the left when
	 * pendingLoad is set and on the top otherwise.
	 */
	public final void setIndicatorState(boolean r) {
		final Drawable img;
		
		if (r) {
			img = worksFragment.getResources().getDrawable(R.drawable.shenqu_song_indicator_playing_bg);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		} else {
			img = worksFragment.getResources().getDrawable(R.drawable.shenqu_song_indicator_stopped_bg);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		}
		
		if (worksFragment.pendingLoad) {
			worksFragment.likeCountView.setCompoundDrawables(img, null, null, null);
		} else {
			worksFragment.likeCountView.setCompoundDrawables(null, img, null, null);
		}
	}
}
