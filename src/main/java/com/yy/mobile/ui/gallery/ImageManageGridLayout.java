/*
 * Lays out up to 8 image cells in a 4-column grid by reusing a pool of image views, with an
 * optional extra view such as a picker button. initCycleViews must run before setItems, because it
 * sets maxCount and fills the pool; before that call, maxCount is 0 and setItems truncates every
 * list to nothing. setItems returns the current cells to the pool, adds one cell per URL, places
 * the extra view and starts asynchronous image loads. onMeasure recomputes the square cell size
 * from the width and posts a resize, and a click reports the cell's index to the ItemRenderer.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.richtext.media.ImageTagFilter;
import com.yy.mobile.ui.utils.ImageLoadCallback;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ImageManageGridLayout extends GridLayout implements View.OnClickListener{

	/**
	 * -1 appends the extra view as its own cell when there is room. setExtraView sets this to 7,
	 * so the extra view overlays the last cell, and only when that cell is the 8th.
	 */
	private int pendingIndex = -1;//增加的view 位置
	/**
	 * Cell size in pixels; it stays 62 until the first measure recomputes it.
	 */
	int cellSize = 62;
	private int cellSizeCopy = cellSize;
	private int margin = 1;
	/**
	 * -1 means no placeholder; showEmptyPlaceholder sets a drawable.
	 */
	private int placeholderResId = -1; //占位图
	private int maxCount;
	/**
	 * 缓存的view
	 */
	private ArrayList<RecycleImageView> recycledViews = new ArrayList<RecycleImageView>();
	private View extraView;
	private ItemRenderer itemClickListener;
	ImageView emptyImageView;
	private int lastWidth;
	private boolean needsRelayout;

	public ImageManageGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColumnCount(4);
		// margin is an int, so the density product is truncated; for example, density 2.75 gives
		// 2.
		margin *= getResources().getDisplayMetrics().density;
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(createLayoutParams());  //设置占位图的布局方式
		this.emptyImageView = imageView;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int currentWidth = getMeasuredWidth();
		// Recomputed only on a width change or a forced relayout. For example, width 1080, no
		// padding and margin 3 give (1080 - 4*2*3)/4 = 264.
		if (lastWidth != currentWidth || needsRelayout) {
			cellSize = (currentWidth - getPaddingLeft() - getPaddingRight() - getColumnCount() * 2 * margin )/getColumnCount();
			cellSizeCopy = cellSize;
			lastWidth = currentWidth;
			//改变view的大小
			post(new Runnable() {
				@Override
				public void run() {
					resizeChildren();
				}
			});
			needsRelayout = false;
		}
	}

	/**
	 * 按当前格子大小更新所有子view和占位图的宽高
	 */
	void resizeChildren() {
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
			params.width = cellSize;
			params.height = cellSize;
		}
		if (emptyImageView != null) {
			ViewGroup.LayoutParams params = emptyImageView.getLayoutParams();
			params.width = cellSize;
			params.height = cellSize;
		}
		requestLayout();
	}

	/**
	 * 创建默认宽度的布局管理
	 */
	private LayoutParams createLayoutParams() {
		LayoutParams params = new LayoutParams();
		params.width = cellSize;
		params.height = cellSize;
		params.setMargins(margin, margin, margin, margin);
		return params;
	}

	private void placeExtraView() {
		if (extraView != null) {
			//将图片选择按钮作为最后一个view添加上去
			if (pendingIndex < 0) {
				if (getChildCount() < maxCount) {
					LayoutParams params = createLayoutParams();
					// Appends the extra view only while the cells number fewer than maxCount; for
					// example, 5 photos make it the 6th cell.
					addViewInLayout(extraView, -1 , params, true);
				}
			} else if (pendingIndex == getChildCount() - 1) {
				View v = getChildAt(pendingIndex);
				ViewGroup.LayoutParams params = v.getLayoutParams();
				removeViewInLayout(v);
				// The cell and the extra view both fill a FrameLayout that takes over the cell's
				// params and position, so the extra view is drawn on top of the cell.
				FrameLayout frameLayout = new FrameLayout(getContext());
				FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				frameLayout.addView(v, frameParams);
				frameLayout.addView(extraView, frameParams);
				addViewInLayout(frameLayout, pendingIndex, params, true);
			}
		}
	}

	public final void resetMargins() {
		margin = (int) (getResources().getDisplayMetrics().density * 1.0f);
		int i = 0;
		for (int count = getChildCount(); i < count; i++) {
			LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
			params.setMargins(margin, margin, margin, margin);
		}
		// Forces onMeasure to recompute cellSize with the new margin even if the width is
		// unchanged.
		needsRelayout = true;
		requestLayout();
	}

	/**
	 * 给最后一个view（照相按钮）赋值
	 */
	public final void setExtraView(View v) {
		extraView = v;
		pendingIndex = 7; 
		placeExtraView();
		requestLayout();
	}

	/**
	 * 初始化需要循环使用的view，最多可添加8个view
	 */
	public final void initCycleViews() {
		maxCount = 8;
		int count = maxCount;
		Logger2.debug(this, "initCyleViews ,%d", count);
		// Tops the pool up only by the shortfall; for example, a pool of 3 gains 5 new views.
		if (count > recycledViews.size()) {
			count -= recycledViews.size();
			for (int i = 0; i < count; i ++) {
				//创建一个默认的layoutParams
				LayoutParams params = createLayoutParams();
				PressedRecycleImageView imageView = new PressedRecycleImageView(getContext());
				imageView.setImageResource(R.drawable.default_portrait_item_0_100);  //设置默认图  
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);  
				// Pooled views stay hidden until setItems loads an image into them and shows them.
				imageView.setVisibility(View.GONE);  
				// 为图片设置点击事件
				imageView.setOnClickListener(this);  
				imageView.setLayoutParams(params); //设置布局管理为我们新建的params，主要是设置长宽  
				recycledViews.add(imageView); //往recycledViews中添加imageView作为缓存 
			}
		}
		needsRelayout = true;
		requestLayout();
	}

	public final void setItems(List<String> urlList) {
		// A null list counts as empty, and a longer list is cut to maxCount.
		int size = urlList == null ? 0 : urlList.size();
		if (size > maxCount) {
			urlList = urlList.subList(0, maxCount);
			size = urlList.size();
		}
		// Detaches the extra view from the grid or from its wrapper frame so that placeExtraView
		// can add it again.
		if (extraView != null && extraView.getParent() != null  
				&& extraView.getParent() instanceof ViewGroup) {
			((ViewGroup) extraView.getParent()).removeViewInLayout(extraView);
		}
		//清除view
		for (int i = 0; i < getChildCount(); ++i) {
			View childAt = getChildAt(i);
			RecycleImageView imageView = null;
			if (childAt instanceof RecycleImageView) {
				imageView = (RecycleImageView)childAt;
			} else if (childAt instanceof FrameLayout) { 
				// Child 0 of a wrapper frame is the cell, because placeExtraView adds it before
				// the extra view. Children of other types, such as the placeholder, are skipped
				// and not pooled.
				imageView = (RecycleImageView)((FrameLayout)childAt).getChildAt(0);
				((FrameLayout)childAt).removeAllViewsInLayout();
			} else {
				continue;
			}
			((ImageView)imageView).setImageDrawable(null);
			imageView.setTag(null);  //设置标志位
			recycledViews.add(imageView);
		}
		Logger2.debug(this, "recyleAllInLayout ,%d", recycledViews.size());
		//通过该方法可以将所有的view从ViewGroup中清除
		removeAllViewsInLayout();
		Logger2.debug(this, "initItems ,needs: %d, cycle count: %d", size, recycledViews.size());
		for (int i = 0; i < size; i++) {
			RecycleImageView imageView = recycledViews.remove(0);
			// This tag is the index that onClick reports.
			imageView.setTag(i);
			//将view添加到我们的viewgroup中
			addViewInLayout(imageView, -1, createLayoutParams());
		}
		//在请求布局以前将图片选择按钮作为最后一个view添加到布局当中
		placeExtraView();
		requestLayout();
		//占位图
		if (size == 0 && placeholderResId != -1) {  
			ImageView imageView = emptyImageView;
			imageView.setImageResource(placeholderResId);
			//将占位图添加到布局当中
			addView(imageView);
		}
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < size; i ++) {
			RecycleImageView imageView = null;
			// Child i can be the FrameLayout wrapper, so the cell is taken from inside it.
			View childAt = getChildAt(i);
			if (childAt instanceof RecycleImageView) { //不是最后一个view
				imageView = (RecycleImageView)childAt;
			} else if (childAt instanceof FrameLayout) {  //最后一个view
				imageView = (RecycleImageView)((FrameLayout)childAt).getChildAt(0);
			} else {
				continue;
			}
			String logoUrl = urlList.get(i);
			//异步加载图片
			if (ImageTagFilter.isLocalContent(logoUrl)) {
				if (!ImageLoader.isGif(logoUrl)) {
					ImageLoader.getInstance().loadImage(logoUrl, imageView, ImageOptions.defaultOptions(),R.drawable.default_portrait_item_0_100, R.drawable.default_portrait_item_0_100);
				} else {
					ImageLoader.getInstance().loadImageWithListener(logoUrl, imageView, ImageOptions.defaultOptions(),R.drawable.default_portrait_item_0_100, R.drawable.default_portrait_item_0_100, new ImageLoadCallback(false));
				}
			} else {
				ImageLoader.getInstance().loadFileImage(logoUrl, imageView, ImageOptions.defaultOptions(),R.drawable.default_portrait_item_0_100);
			}
			imageView.setVisibility(View.VISIBLE);
		}
	}

	public final void showEmptyPlaceholder() {
		placeholderResId = R.drawable.ic_pc_list_default;  
		View childAt = getChildAt(0);
		// Shows the placeholder directly on the first cell, but only when that cell exists and is
		// still hidden.
		if ((placeholderResId != -1) && (childAt != null) && (childAt.getVisibility() == View.GONE)) {
			RecycleImageView imageView = (RecycleImageView)childAt;
			imageView.setImageResource(placeholderResId);
			imageView.setVisibility(View.VISIBLE);
		}
	}
	public final void setItemClickListener(ItemRenderer listener) {
		itemClickListener = listener;
	}
	/**
	 * 单击事件实现
	 */
	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// The tag is the index set by setItems, and it is passed unchanged to the renderer.
			int index = (Integer)v.getTag();
			getChildAt(index);
			itemClickListener.render(this, index);
		}
	}
}
