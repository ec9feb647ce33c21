/*
 * Adapts a photo list to a staggered grid with one photo per item. getView sizes each thumbnail
 * from the photo's aspect ratio and the grid's column width, loads the image, formats the comment
 * count and can show an author row. Item views are recycled through a StaggeredItemHolder stored
 * in each view's tag. The grid view passed to the constructor is used only to read the column
 * width.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public final class StaggeredPhotoAdapter extends BaseAdapter {

	@Override
	public final Object getItem(int index) {
		return getPhoto(index);
	}

	Context context;

	private ArrayList<PhotoInfo> photos;

	/**
	 * Starts as false in the constructor; getView shows the author row only when this flag is
	 * true.
	 */
	private boolean showAuthorInfo;

	private StaggeredGridView gridView;

	public StaggeredPhotoAdapter(Context context, StaggeredGridView mView) {
		this.context = context;
		photos = new ArrayList<PhotoInfo>();
		gridView = mView;
		showAuthorInfo = false;
	}

	/**
	 * Appends to the list; null input only triggers a redraw.
	 */
	public final void addPhotos(List<PhotoInfo> photos) {
		if (photos != null)
			this.photos.addAll(photos);

		notifyDataSetChanged();
	}

	/**
	 * Replaces the contents; null input leaves the adapter empty.
	 */
	public final void setPhotos(List<PhotoInfo> photos) {
		this.photos.clear();

		if (photos != null)
			this.photos.addAll(photos);

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return photos != null ? photos.size() : 0;
	}

	/**
	 * An out-of-range position throws from ArrayList.get.
	 */
	public final PhotoInfo getPhoto(int position) {
		return photos != null ? photos.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		// Each position is returned as its own id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StaggeredItemHolder holder;

		// The photo is read before any view work because the thumbnail size depends on its
		// dimensions.
		final PhotoInfo photoIndfo = photos.get(position);

		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(parent.getContext());
			convertView = li.inflate(R.layout.staggered_column_item, null);

			holder = new StaggeredItemHolder();
			holder.thumb = ((DynamicHeightImageView) convertView.findViewById(R.id.item_photo_thumb));
			holder.commentAmount = ((TextView) convertView.findViewById(R.id.txt_comment_amount));

			holder.author = ((RelativeLayout) convertView.findViewById(R.id.author));
			holder.authorLogo = ((CircleImageView) convertView.findViewById(R.id.author_logo));
			holder.authorName = ((TextView) convertView.findViewById(R.id.author_name));
			holder.authorCreateTime = ((TextView) convertView.findViewById(R.id.author_createtime));

			convertView.setTag(holder);
		} else {
			holder = (StaggeredItemHolder) convertView.getTag();
		}

		Logger2.debug(context, "photoIndfo.photos.get(0).width "
		        + photoIndfo.width + " photoIndfo.photos.get(0).height " + photoIndfo.height);
		// Uses the 180dp fallback when either dimension or the column width is 0. This also avoids
		// dividing by a zero height.
		if (photoIndfo.width != 0 && gridView != null && gridView.getColumnWidth() != 0
		        && photoIndfo.height != 0) {

			// Copying the dimensions into floats makes the ratio below a floating-point division.
			float originH = photoIndfo.height;
			float originW = photoIndfo.width;
			// Example: an 800×600 photo gives a rate of 1.333. With a column width of 300, the height is 300
			// / 1.333 = 225px before clamping.
			double originRate = (originW / originH);

			double thumbHeight = gridView.getColumnWidth() / originRate;

			// Clamps the height to the range 105dp to 269dp, converted to pixels. For example, a
			// 600×1800 photo in a 300 px column would need 900 px and is cut to the 269dp value.
			if (thumbHeight > (int) DisplayUtils.convertDpToPixel(269, context))
				thumbHeight = (int) DisplayUtils.convertDpToPixel(269, context);
			else if (thumbHeight < (int) DisplayUtils.convertDpToPixel(105, context))
				thumbHeight = (int) DisplayUtils.convertDpToPixel(105, context);

			// The -1 width is MATCH_PARENT.
			holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) thumbHeight));
		} else {
			Logger2.debug(context, "ResolutionUtils.convertDpToPixel(20, mContext) "
			        + DisplayUtils.convertDpToPixel(180.0F, context));
			holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
			        (int) DisplayUtils.convertDpToPixel(180.0F, context)));
		}

		Logger2.debug(context, "photoIndfo.photos.get(0).thumbsUrl "
		        + photoIndfo.thumbsUrl + " ImageManager.isGif(photoInfo.photoUrl) "
		        + ImageLoader.isGif(photoIndfo.photoUrl));
		// GIF photos load their thumbnail URL, and other photos load the full photoUrl. Both
		// branches first set the default background so a recycled view does not keep the previous
		// image while loading.
		if (ImageLoader.isGif(photoIndfo.photoUrl)) {
			holder.thumb.setImageResource(R.drawable.staggered_bg_default);
			ImageLoader.getInstance().loadImage(photoIndfo.thumbsUrl, holder.thumb, ImageOptions.defaultOptions(), R.drawable.default_staggered_grid, R.drawable.default_staggered_grid);
		} else {
			holder.thumb.setImageResource(R.drawable.staggered_bg_default);
			ImageLoader.getInstance().loadImage(photoIndfo.photoUrl, holder.thumb, ImageOptions.defaultOptions(), R.drawable.default_staggered_grid, R.drawable.default_staggered_grid);
		}

		// Counts above 9999 are shown in units of ten thousand with one decimal. For 12345, 1.2345
		// rounds to 1.2 and gets the suffix; for 20000, 2.0 is trimmed to 2 and gets the suffix.
		if (photoIndfo.commentNum > 9999) {
			String text = "" + (int) photoIndfo.commentNum;
			double count = (double) ((int) photoIndfo.commentNum) / 10000D;
			if (count >= 1.0D) {
				text = "" + Math.round(count * 10D) / 10D;
				if (text.indexOf(".") > 0)
					text = text.replaceAll("0$", "");

				// Drops a dot left behind by the zero trimming, so "2." becomes "2".
				text = text.replaceAll("[.]$", "");
				text = new StringBuilder(String.valueOf(text)).append("万")
				        .toString();
			}
			holder.commentAmount.setText(text);
		} else {
			// Counts up to 9999 are shown unchanged.
			holder.commentAmount.setText(new StringBuilder().append(photoIndfo.commentNum).toString());
		}

		Logger2.debug(context, "holder.thumb.getLayoutParams().width "
		        + holder.thumb.getLayoutParams().width
		        + " holder.thumb.getLayoutParams().height "
		        + holder.thumb.getLayoutParams().height);
		if (showAuthorInfo) {
			holder.author.setVisibility(View.VISIBLE);
			// The name and creation time are set only when they are non-empty.
			if (!TextUtils.isEmpty(photoIndfo.photoAuthorName))
				holder.authorName.setText(photoIndfo.photoAuthorName);

			if (!TextUtils.isEmpty(photoIndfo.createTime))
				holder.authorCreateTime.setText(photoIndfo.createTime);

			FaceHelper.show(photoIndfo.photoAuthorLogo, -1, FaceType.FriendFace, holder.authorLogo,
					ImageOptions.defaultOptions(), R.drawable.pic_face_default);

			// A new click handler is created on each bind so that it refers to this position's
			// photo, not to the photo that last used this view.
			holder.author.setOnClickListener(new PhotoAuthorClickListener(this, photoIndfo));
		} else {
			holder.author.setVisibility(View.GONE);
		}
		return convertView;
	}

}
