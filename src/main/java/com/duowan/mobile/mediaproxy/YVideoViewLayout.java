/*
 * Lays out visible YVideoView children in a grid on each size change, choosing columns and rows
 * from their count and handing each cell's bounds to OnAreaChange; reArrangeViews reruns this at
 * the current size.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class YVideoViewLayout extends LinearLayout {
	
	
	public YVideoViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public YVideoViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public YVideoViewLayout(Context context) {
		super(context);
	}
	
	
	public void reArrangeViews() {
		this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int chidCount = this.getChildCount();
		List<YVideoView> yvideoViewList = new LinkedList<YVideoView>();
		for (int i = 0; i < chidCount; i++) {
			if (this.getChildAt(i) instanceof YVideoView) {
				YVideoView yvideoView = (YVideoView)this.getChildAt(i);
				if (yvideoView.getVisibility() == View.VISIBLE) {
					yvideoViewList.add(yvideoView);
				}
			}
		}
		int wCount = 1;
		int hCount = 1;
		// Grows the column count until columns times rows equals the view count with no more rows
		// than columns, e.g. 6 views give 3x2, 3 give 3x1, 5 give 5x1, and 0 or 1 give 1x1.
		while (wCount < yvideoViewList.size()) {
			wCount++;
			hCount = yvideoViewList.size() / wCount;
			if (wCount * hCount == yvideoViewList.size() && wCount >= hCount) {
				break;
			}
		}
		
		int w_20 = w / wCount;
		int h_20 = h / hCount;
		int idx = 0;
		for (YVideoView yvideoView: yvideoViewList) {
			int l = (idx % wCount) * w_20;
			int r = l + w_20;
			int t = (idx / wCount) * h_20;
			int b = t + h_20;
			// The last column and row stretch to the edge to take the division remainder, e.g.
			// width 100 with 3 columns gives 33-pixel cells and the third ends at 100.
			if (r + w_20 > w) {
				r = w;
			}
			if (b + h_20 > h) {
				b = h;
			}
			yvideoView.OnAreaChange(l, r, t, b);
			idx++;
		}
	}
}
