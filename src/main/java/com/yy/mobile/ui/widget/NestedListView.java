/*
 * List view meant to sit inside a scroll view: it measures to the height of all its content
 * instead of a scrollable viewport, and on old platform versions it catches and logs exceptions
 * thrown while drawing children.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import com.yy.mobile.util.log.Logger2;

/**
 * 
 * @description 嵌套在scrollview中listview
 *
 */
public class NestedListView extends ListView {
	public NestedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits in the 30 size bits of a measure spec; with AT_MOST the list
		// measures to the summed height of its rows rather than clipping to the parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// On API 10 and below, an exception while drawing children is caught and logged instead of
		// propagating, so that frame's children may be left undrawn.
		if (Build.VERSION.SDK_INT <= 10) {
			try {
				super.dispatchDraw(canvas);
			} catch (Exception e) {
				Logger2.error(this, "runtime exception: trying to use a recycled bitmap android.graphics");
			}
		} else {
			super.dispatchDraw(canvas);
		}
	}
}
