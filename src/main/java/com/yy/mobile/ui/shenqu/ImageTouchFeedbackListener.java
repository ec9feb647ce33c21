/*
 * Press feedback for an image inside a two-level container. Down lightens the image's drawable and
 * darkens the grandparent's background. Up restores both and fires the click. Cancel restores them
 * without clicking.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ImageTouchFeedbackListener implements View.OnTouchListener {

	final ShenquHotListTypeAdapter owner;

	ImageTouchFeedbackListener(ShenquHotListTypeAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean returnVal = true;
		ViewGroup vg_1 = null;
		// The touched view must be an ImageView, since this cast runs before any null check.
		ImageView iv_1 = (ImageView) view;
		
		if (null != view) {
			// The grandparent is the view whose background changes; if either level is missing,
			// the background steps are skipped.
			ViewGroup parent = (ViewGroup) view.getParent();
			
			if (null != parent) {
				vg_1 = (ViewGroup) parent.getParent();
			}
		}
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (null != iv_1) {
					if (null != iv_1.getDrawable()) {
						iv_1.getDrawable().setColorFilter(0x33FFFFFF, PorterDuff.Mode.SRC_ATOP);
					}
					
					iv_1.invalidate();
				}
				
				if (null != vg_1) {
					vg_1.setBackgroundColor(Color.parseColor("#1A000000"));
				}
				
				break;
			
			case MotionEvent.ACTION_UP:
				if (null != iv_1) {
					if (null != iv_1.getDrawable()) {
						iv_1.getDrawable().clearColorFilter();
					}
					
					iv_1.invalidate();
				}
				
				if (null != vg_1) {
					vg_1.setBackgroundColor(Color.parseColor("#f8f8f8"));
				}
				
				// Down returned true, so the view's onTouchEvent never saw the press; the click is
				// fired here explicitly instead.
				view.performClick();
				returnVal = false;
				
				break;
			
			case MotionEvent.ACTION_CANCEL:
				if (null != iv_1) {
					if (null != iv_1.getDrawable()) {
						iv_1.getDrawable().clearColorFilter();
					}
					
					iv_1.invalidate();
				}
				
				if (null != vg_1) {
					vg_1.setBackgroundColor(Color.parseColor("#f8f8f8"));
				}
				
				returnVal = false;
				
				break;
		}
		
		return returnVal;
	}
}
