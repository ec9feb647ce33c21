/*
 * A full-screen pager over the photos of a PhotoList, with a header and footer that show the
 * current photo's name, position, love count and action buttons. The list and starting index come
 * from the intent, then from saved state when the activity is recreated; onSaveInstanceState
 * writes both back. The page-change listener keeps currentIndex and the labels in step with the
 * pager. The adapter builds a PhotoView for each page, loads its image on a GIF or default path,
 * and records the primary page in currentImageView. The click handlers are separate classes, each
 * given this activity.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.ShareSDKModel;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.live.gson.PhotoItem;
import com.garvato.core.live.gson.PhotoList;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class SharpGirlsPhotoActivity extends BaseActivity {

	private View headerView, footerView, prevBtn, nextBtn, closeBtn;

	TextView imgName, pageIndex, loveCount;
	ImageView shareBtn, loveIcon;
	ViewPager viewPager;

	PhotoList photoInfo;

	/**
	 * A copy of photoInfo.photos made in onCreate; the adapter, the page listener and onResume all
	 * index into it.
	 */
	List<PhotoItem> photos = new ArrayList<PhotoItem>();

	/**
	 * Zero-based index of the shown photo; the page label shows it plus one.
	 */
	int currentIndex = 0;

	ImageView currentImageView;

	private final View.OnClickListener prevClickListener = new SharePhotoClickListener(this);
	private final View.OnClickListener nextClickListener = new SavePhotoClickListener(this);
	private final View.OnClickListener loveClickListener = new LoveClickListener(this);

	@Override()
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The share SDK is initialised with this activity before any view is set up.
		ShareSDKModel.getInstance().init(this);
		setContentView(R.layout.layout_sharp_girl_photo);
		// 首先读photoInfo信息
		Intent intent = this.getIntent();
		if (intent != null) {
			photoInfo = intent.getParcelableExtra("SHARP_PHOTO_INFO");
			currentIndex = photoInfo.defaultPhoto;
		}
		// Saved state is read second, so on recreation it overrides the intent's list and index.
		if (savedInstanceState != null) {
			photoInfo = savedInstanceState.getParcelable("SHARP_PHOTO_INFO");
			currentIndex = savedInstanceState.getInt("SHARP_PHOTO_INDEX", 0);
		}

		prevBtn = findViewById(R.id.sg_photo_prev);
		prevBtn.setOnClickListener(prevClickListener);
		nextBtn = findViewById(R.id.sg_photo_save);
		nextBtn.setOnClickListener(nextClickListener);
		loveIcon = (ImageView) findViewById(R.id.sg_photo_love_icon);
		loveIcon.setOnClickListener(loveClickListener);
		headerView = findViewById(R.id.sg_header_layout);
		footerView = findViewById(R.id.sg_footer_layout);
		closeBtn = findViewById(R.id.sg_common_back_layout);
		closeBtn.setOnClickListener(new PhotoCloseClickListener(this));
		loveCount = (TextView) findViewById(R.id.sg_photo_love_count);
		imgName = (TextView) findViewById(R.id.sg_photo_name);
		pageIndex = (TextView) findViewById(R.id.sg_photo_index);
		shareBtn = (ImageView) findViewById(R.id.sg_photo_share);
		shareBtn.setOnClickListener(new MemberPageClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setOnPageChangeListener(pageChangeListener);

		if (photoInfo != null) {
			photos.addAll(photoInfo.photos);
			viewPager.setAdapter(new ImageAdapter());
			// An index past the end, such as 5 with three photos, leaves the pager on page 0 with
			// the labels unset.
			if (currentIndex < photos.size()) {
				viewPager.setCurrentItem(currentIndex, false);
				loveCount.setText(String.valueOf(photos.get(currentIndex).loveCount));
				imgName.setText(photos.get(currentIndex).imgName);
				// For example, index 2 of five photos shows "3 / 5".
				pageIndex.setText(String.valueOf(currentIndex + 1) + " / " + String.valueOf(photos.size()));
				if (StringUtils2.isEmpty(photos.get(currentIndex).loveAction)) {
					loveIcon.setVisibility(View.INVISIBLE);
					loveCount.setVisibility(View.INVISIBLE);
				} else {
					loveIcon.setVisibility(View.VISIBLE);
					loveCount.setVisibility(View.VISIBLE);
				}
				// The share button is shown only for photos with a non-empty mid.
				if (StringUtils2.isEmpty(photos.get(currentIndex).mid)) {
					shareBtn.setVisibility(View.INVISIBLE);
				} else {
					shareBtn.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int i, float v, int i2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Positions past the end of the list are ignored, so currentIndex and the labels stay
			// unchanged.
			if (photos != null && position < photos.size()) {
				currentIndex = position;
				// index从position
				PhotoItem item = photos.get(position);
				imgName.setText(item.imgName);
				pageIndex.setText(String.valueOf(position + 1) + " / " + String.valueOf(photos.size()));
				loveCount.setText(String.valueOf(item.loveCount));
				if (StringUtils2.isEmpty(item.loveAction)) {
					loveIcon.setVisibility(View.INVISIBLE);
					loveCount.setVisibility(View.INVISIBLE);
				} else {
					loveIcon.setVisibility(View.VISIBLE);
					loveCount.setVisibility(View.VISIBLE);
				}
				// The icon image follows hasLoved, while the visibility above follows loveAction.
				if (item.hasLoved) {
					loveIcon.setImageResource(R.drawable.sharp_photo_ever_praised);
				} else {
					loveIcon.setImageResource(R.drawable.sharp_photo_praise);
				}
				if (StringUtils2.isEmpty(item.mid)) {
					shareBtn.setVisibility(View.INVISIBLE);
				} else {
					shareBtn.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}
	};

	@Override()
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("SHARP_PHOTO_INDEX", currentIndex);
		outState.putParcelable("SHARP_PHOTO_INFO", photoInfo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the pager's own current item rather than currentIndex, and refreshes only the love
		// controls. A changed hasLoved or loveAction on the item then shows when the activity
		// returns.
		if (photos != null && viewPager.getCurrentItem() < photos.size()) {
			PhotoItem item = photos.get(viewPager.getCurrentItem());
			if (StringUtils2.isEmpty(item.loveAction)) {
				loveIcon.setVisibility(View.INVISIBLE);
				loveCount.setVisibility(View.INVISIBLE);
			} else {
				loveIcon.setVisibility(View.VISIBLE);
				loveCount.setVisibility(View.VISIBLE);
			}
			if (item.hasLoved) {
				loveIcon.setImageResource(R.drawable.sharp_photo_ever_praised);
			} else {
				loveIcon.setImageResource(R.drawable.sharp_photo_praise);
			}
		}
	}

	/**
	 * Builds one PhotoView per page, adding it to the pager and removing it again; the page view
	 * itself serves as the page key.
	 */
	class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the view itself, so matching is by identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(SharpGirlsPhotoActivity.this);
			container.addView(photoView);
			// The URL is percent-decoded before the extension test, so an encoded name still ends
			// in .gif; the test is case-sensitive.
			final String url = Uri.decode(photos.get(position).imgUrl);
			if (url.endsWith(".gif")) {
				// 如果是gif图，需要用其他的解析方式来解析
				ImageLoader.getInstance().loadImage(url, photoView, ImageOptions.gifOptions(), R.drawable.default_live_drawable, 0);
			} else {
				ImageLoader.getInstance().loadImage(url, photoView, ImageOptions.defaultOptions(), R.drawable.default_live_drawable);
			}
			return photoView;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// Keeps the page the pager treats as primary in currentImageView.
			currentImageView = (ImageView) object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView iv = (ImageView) object;
			// A GIF drawable is recycled when its page is dropped, which frees its frame memory
			// before the view is removed.
			if (iv.getDrawable() instanceof GifDrawable) {
				((GifDrawable) iv.getDrawable()).recycle();
			}
			container.removeView(iv);
		}
	}

	/**
	 * Returns a BitmapDrawable's own bitmap directly; any other drawable is drawn onto a new
	 * ARGB_8888 bitmap of its intrinsic size. A drawable that reports no intrinsic size (-1) makes
	 * createBitmap throw.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// The bounds cover the whole canvas, so the drawable fills the bitmap.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}

}
