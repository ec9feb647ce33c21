/*
 * Backs the ranked Shenqu list of WorksShenquActivity. addDetails appends items to two lists: a
 * plain detail list used for navigation, and a line list that the ListView shows, with a title
 * line inserted once 100 lines exist. getView inflates and wires a row once and keeps its
 * listeners in view tags. On each bind it pushes the current item into those listeners and fills
 * in the rank change, the crown badge, the counts and the cover. The listeners read
 * adapter.context and adapter.details back.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.shenqu.ShenquLineData.ItemType;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

final class ShenquListAdapter extends BaseAdapter {
	/**
	 * The inflater and context both come from the given context; activity is passed on to every
	 * view holder.
	 */
	public ShenquListAdapter(WorksShenquActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.context = context;
		
	}

	/**
	 * The listeners use this context to share and navigate, and getView uses it to convert sp to
	 * pixels.
	 */
	Context context;

	/**
	 * 追加神曲数据, 前100项之后插入一个标题行.
	 */
	static void addDetails(ShenquListAdapter adapter,
			List<ShenquDetailMarshall> list) {
		// A null or empty list leaves the adapter unchanged. Example: with 100 lines, the next
		// detail first adds a title line at index 100 and then lands at index 101. From then on
		// lines holds more than 100 entries, so the title is never added again. The title goes
		// only into lines, so from index 100 onward a line's index is one more than its detail's
		// index.
		if (list != null && list.size() > 0) {
			for (ShenquDetailMarshall detail : list) {
				ShenquLineData line = new ShenquLineData();
				line.type = ItemType.Shenqu;
				line.data = detail;
				if (adapter.lines.size() == 100) {
					ShenquLineData title = new ShenquLineData();
					title.type = ItemType.Title;
					adapter.lines.add(title);
				}
				adapter.details.add(detail);
				adapter.lines.add(line);
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// With no lines, type 0 is returned instead of indexing an empty list.
		if (lines.size() == 0)
			return 0;

		// View types are ItemType ordinals, so getViewTypeCount must stay the enum's size for
		// recycled views to come back with the matching layout.
		return lines.get(position).type.ordinal();
	}

	@Override
	public int getViewTypeCount() {
		return ItemType.values().length;
	}

	@Override
	public int getCount() {
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		return getLineData(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取当前某行的数据项, 越界时返回null.
	 */
	private ShenquLineData getLineData(int position) {
		if (position >= 0 && position < lines.size())
			return lines.get(position);

		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getView expects a position below getCount(), and the line's type picks the layout.
		ShenquLineData item = getLineData(position);

		// A row is inflated only when the ListView has no recycled view of this type to hand back.
		if (convertView == null) {
			if (item.type == ItemType.Title) {
				TitleViewHolder3 holder = new TitleViewHolder3(activity);
				convertView = inflater.inflate(R.layout.ys_shenqu_title_item,
						parent, false);
				convertView.setTag(holder);
			} else if (item.type == ItemType.Shenqu) {
				convertView = inflater.inflate(R.layout.ys_shenqu_item2, null);
				ShenquItemHolder3 holder = new ShenquItemHolder3(activity);
				holder.songName = (TextView) convertView
						.findViewById(R.id.song_name);
				holder.ownerName = (TextView) convertView
						.findViewById(R.id.owner_name);
				holder.recommend = (TextView) convertView
						.findViewById(R.id.recommend);
				holder.shareCount = (TextView) convertView
						.findViewById(R.id.share_count);
				holder.rankText = (TextView) convertView
						.findViewById(R.id.rank_text);
				holder.cover = (RecycleImageView) convertView
						.findViewById(R.id.cover);
				holder.changeContainer = (ViewGroup) convertView
						.findViewById(R.id.change_container);
				holder.hotDegree = (TextView) convertView
						.findViewById(R.id.hot_degree);
				holder.changeText = (TextView) convertView
						.findViewById(R.id.change);
				holder.bottomContainer = (ViewGroup) convertView
						.findViewById(R.id.badge_ex_container);
				holder.changeIcon = (ImageView) convertView
						.findViewById(R.id.change_icon);
				holder.extraContainer = (ViewGroup) convertView
						.findViewById(R.id.extra_container);
				holder.extraText = (TextView) convertView
						.findViewById(R.id.badge_extra);
				holder.divider = convertView.findViewById(R.id.divider);
				holder.badgeContainer = (ViewGroup) convertView
						.findViewById(R.id.badge_container);
				holder.rankBadge = (ViewGroup) convertView
						.findViewById(R.id.rank_badge);
				holder.shareContainer = (ViewGroup) convertView
						.findViewById(R.id.share_container);

				// One CoverTouchListener serves both the cover and the whole row, so pressing
				// either one tints the cover and shades the row.
				CoverTouchListener coverTouchListener = new CoverTouchListener(
						this);
				holder.cover.setOnTouchListener(coverTouchListener);
				convertView.setOnTouchListener(coverTouchListener);

				// The listeners are stored in tags so that a recycled row can find them again. The
				// cover's own tag holds the touch listener, and the row's keyed tags, keyed by the
				// share container's id and the cover's id, hold the two click listeners.
				holder.cover.setTag(coverTouchListener);

				ShareClickListener2 shareClick = new ShareClickListener2(this);
				WeeklyRankClickListener weeklyClick = new WeeklyRankClickListener(
						this);
				holder.shareContainer.setOnClickListener(shareClick);
				convertView.setTag(holder.shareContainer.getId(), shareClick);
				holder.cover.setOnClickListener(weeklyClick);
				convertView.setTag(holder.cover.getId(), weeklyClick);
				// Clicking either the row or the cover opens the same detail screen.
				convertView.setOnClickListener(weeklyClick);
				convertView.setTag(holder);
			}
		}

		// Title rows need no binding.
		Object viewTag = convertView.getTag();
		if (viewTag instanceof TitleViewHolder3)
			return convertView;
		if (viewTag instanceof ShenquItemHolder3) {
			CoverTouchListener coverTouchListener = (CoverTouchListener) ((ShenquItemHolder3) viewTag).cover
					.getTag();
			ShareClickListener2 shareClick = (ShareClickListener2) convertView
					.getTag(((ShenquItemHolder3) viewTag).shareContainer
							.getId());
			WeeklyRankClickListener weeklyClick = (WeeklyRankClickListener) convertView
					.getTag(((ShenquItemHolder3) viewTag).cover.getId());

			// Ranks arrive as strings. The change badge and the crown are updated only when both
			// ranks are non-empty digit strings; otherwise this whole block is skipped.
			String currRank = ((ShenquDetailMarshall) item.data).getCurrRank();
			String lastRank = ((ShenquDetailMarshall) item.data).getLastRank();
			if (!TextUtils.isEmpty(currRank) && !TextUtils.isEmpty(lastRank)
					&& TextUtils.isDigitsOnly(currRank)
					&& TextUtils.isDigitsOnly(lastRank)) {
				int currR = Integer.parseInt(currRank);
				int lastR = Integer.parseInt(lastRank);
				// Only rank numbers up to 100 get the change badge and the crown; larger ones hide
				// every rank view.
				if (currR <= 100) {
					// A smaller rank number ranks higher, so a negative upDown is shown with the
					// rise drawables. Example: current 5 and last 12 give -7, displayed as 7.
					int upDown = currR - lastR;
					ShenquItemHolder3 holder = (ShenquItemHolder3) viewTag;
					TextView mValueText = holder.hotDegree;
					TextView changeText = holder.changeText;
					float paddingH = 2f;

					paddingH = TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_SP, 5,
							context.getResources().getDisplayMetrics());

					// A last rank of 0 skips the subtraction and shows 999+ with the rise
					// drawables.
					if (lastR == 0) {
						holder.changeContainer.setVisibility(View.VISIBLE);
						holder.changeContainer
								.setBackgroundResource(R.drawable.drawable_hot_rise);
						holder.changeIcon.setVisibility(View.VISIBLE);
						holder.changeIcon
								.setBackgroundResource(R.drawable.icon_hot_greitings);
						changeText.setVisibility(View.VISIBLE);
						changeText.setText("999+");
					} else {
						if (upDown < 0) {

							holder.changeContainer
									.setBackgroundResource(R.drawable.drawable_hot_rise);

							holder.changeIcon
									.setBackgroundResource(R.drawable.icon_hot_greitings);

							int mUpDown = Math.abs(upDown);
							holder.changeIcon.setVisibility(View.VISIBLE);
							holder.changeContainer.setVisibility(View.VISIBLE);
							changeText.setVisibility(View.VISIBLE);
							// Example: last 1500 and current 3 give a rise of 1497, which is shown
							// as 999+.
							if (mUpDown > 1000) {
								changeText.setText("999+");
							} else {
								changeText.setText("" + mUpDown);
							}
						} else if (upDown > 0) {
							// A positive upDown means the rank number grew; its drawables differ
							// from the rise case, and the text is not capped.
							holder.changeContainer
							.setBackgroundResource(R.drawable.drawable_hot_high);

							holder.changeIcon.setBackgroundResource(R.drawable.icon_hot_greitings_up);

							RelativeLayout.LayoutParams imagelayoutParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);

							holder.changeIcon.setVisibility(View.VISIBLE);
							holder.changeContainer.setVisibility(View.VISIBLE);
							changeText.setVisibility(View.VISIBLE);
							changeText.setText("" + upDown);
						} else {
							// An unchanged rank hides the whole change badge.
							holder.changeContainer
									.setBackgroundResource(R.drawable.drawable_hot_no_change);
							holder.changeIcon
									.setBackgroundResource(R.drawable.icon_hot_flat);
							holder.changeIcon.setVisibility(View.GONE);
							holder.changeContainer.setVisibility(View.GONE);
							changeText.setVisibility(View.GONE);

						}
					}

					holder.rankText.setVisibility(View.VISIBLE);
					holder.rankBadge.setVisibility(View.VISIBLE);
					holder.rankText.setText("" + currR);

					// Ranks 1, 2 and 3 each get their own crown drawable, and every other rank up
					// to 100 gets the plain one.
					if (currR == 1) {
						holder.rankBadge
								.setBackgroundResource(R.drawable.icon_crown);

					} else if (currR == 2) {
						holder.rankBadge
								.setBackgroundResource(R.drawable.icon_crown_silver);

					} else if (currR == 3) {

						holder.rankBadge
								.setBackgroundResource(R.drawable.icon_crown_bronze);
					} else {
						holder.rankBadge
								.setBackgroundResource(R.drawable.icon_crown_plain);

					}
				} else {
					((ShenquItemHolder3) viewTag).changeContainer
							.setVisibility(View.GONE);
					((ShenquItemHolder3) viewTag).changeIcon
							.setVisibility(View.GONE);
					((ShenquItemHolder3) viewTag).rankText
							.setVisibility(View.GONE);
					((ShenquItemHolder3) viewTag).rankBadge
							.setVisibility(View.GONE);
					((ShenquItemHolder3) viewTag).changeText
							.setVisibility(View.GONE);

				}
			}

			// The song name is trimmed, and a null or empty name is shown as an empty string.
			if (((ShenquDetailMarshall) item.data).songname != null
					&& ((ShenquDetailMarshall) item.data).songname.length() > 0) {
				((ShenquItemHolder3) viewTag).songName
						.setText(((ShenquDetailMarshall) item.data).songname
								.trim());
			} else {
				((ShenquItemHolder3) viewTag).songName.setText("");
			}
			((ShenquItemHolder3) viewTag).ownerName
					.setText(((ShenquDetailMarshall) item.data).ownername);
			((ShenquItemHolder3) viewTag).recommend
					.setText(((ShenquDetailMarshall) item.data).getRecommend());
			((ShenquItemHolder3) viewTag).recommend.setVisibility(View.GONE);

			// 达到一万时以"万"为单位显示, 保留一位小数
			TextView shareCountText = ((ShenquItemHolder3) viewTag).shareCount;
			int shareCount = Integer.valueOf(((ShenquDetailMarshall) item.data)
					.getShareCount());
			String shareText = "" + shareCount;
			double shareTenThousands = shareCount / 10000.0;
			if (shareTenThousands >= 1.0) {
				// Example: 125000 gives 12.5, shown as 12.5万. 120000 gives 12.0, which loses its
				// trailing 0 and then its dot to become 12万. Counts below 10000 are shown as plain
				// numbers.
				String rounded = "" + Math.round(shareTenThousands * 10.0) / 10.0;
				shareText = (rounded.indexOf(".") > 0 ? rounded.replaceAll("0$",
						"").replaceAll("[.]$", "") : rounded) + "万";
			}
			// The formatted text goes on the view, and the raw count is then stored as the view's
			// tag.
			shareCountText.setText(shareText);

			((ShenquItemHolder3) viewTag).shareCount
					.setTag(Integer.valueOf(((ShenquDetailMarshall) item.data)
							.getShareCount()));

			TextView hotDegreeText = ((ShenquItemHolder3) viewTag).hotDegree;
			int hotDegree = Integer.valueOf(((ShenquDetailMarshall) item.data)
					.getHotDegree());
			// The heat value uses the same 万 formatting behind the 热度： prefix. Example: 9999 stays
			// 热度：9999, while 10000 becomes 1.0, then 1, giving 热度：1万.
			String hotText = "热度：" + hotDegree;
			double hotTenThousands = hotDegree / 10000.0;
			if (hotTenThousands >= 1.0) {
				String rounded = "" + Math.round(hotTenThousands * 10.0) / 10.0;
				hotText = "热度："
						+ (rounded.indexOf(".") > 0 ? rounded.replaceAll("0$",
								"").replaceAll("[.]$", "") : rounded) + "万";
			}
			hotDegreeText.setText(hotText);

			// Loads the snapshot URL into the cover, passing bg_default_cover as the default
			// drawable.
			ImageLoader.getInstance().displayImage(
					((ShenquDetailMarshall) item.data).snapshoturl,
					((ShenquItemHolder3) viewTag).cover,
					ImageOptions.getDefault(), R.drawable.bg_default_cover);

			// Re-pointing the shared listeners at this row's views and item keeps a recycled row's
			// touches and clicks acting on the item it now shows.
			coverTouchListener.image = ((ShenquItemHolder3) viewTag).cover;
			coverTouchListener.background = convertView;

			shareClick.setDetail(((ShenquDetailMarshall) item.data));
			shareClick.setCountView(((ShenquItemHolder3) viewTag).shareCount);
			weeklyClick.setDetail(((ShenquDetailMarshall) item.data));
			// Position 2 shows the badge container, and every other position hides it.
			if (position == 2) {
				((ShenquItemHolder3) viewTag).divider.setVisibility(View.GONE);
				((ShenquItemHolder3) viewTag).badgeContainer
						.setVisibility(View.VISIBLE);

			} else {
				((ShenquItemHolder3) viewTag).badgeContainer
						.setVisibility(View.GONE);

				((ShenquItemHolder3) viewTag).divider
						.setVisibility(View.VISIBLE);
			}
			// Only position 99, the last line before the title line, loses its divider.
			if (position == 99) {
				((ShenquItemHolder3) viewTag).divider.setVisibility(View.GONE);
			} else {
				((ShenquItemHolder3) viewTag).divider
						.setVisibility(View.VISIBLE);
			}

		}

		return convertView;
	}

	/**
	 * 获取当前全部神曲数据
	 *
	 * @return 当前全部神曲数据
	 */
	public List<ShenquDetailMarshall> getDetails() {
		// Returns the live list rather than a copy; WeeklyRankClickListener looks up indexes in it
		// and passes it on.
		return details;
	}

	/**
	 * 获取当前全部行数据.
	 */
	public List<ShenquLineData> getLines() {
		// Returns the live list that getCount, getItemViewType and getView read.
		return lines;
	}

	/**
	 * 内部维护的item list
	 */
	List<ShenquDetailMarshall> details = new ArrayList<ShenquDetailMarshall>();
	/**
	 * 当前列表最新数据.
	 */
	List<ShenquLineData> lines = new ArrayList<ShenquLineData>();
	/**
	 * 此ListView之父Activity
	 */
	final WorksShenquActivity activity;

	/** 布局加载器 */
	private LayoutInflater inflater;
	private OnTouchListener imageTouchListener = new RankItemTouchListener(this);

	private OnTouchListener containerTouchListener = new ItemBackgroundTouchListener(
			this);
}
