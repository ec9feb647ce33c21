/*
 * Press feedback for a container row. Down darkens the row and lightens its image. Up fires the
 * click and restores both. Cancel restores them without clicking.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ViewTouchFeedbackListener implements View.OnTouchListener {

	final ShenquHotListTypeAdapter owner;

	ViewTouchFeedbackListener(ShenquHotListTypeAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean returnVal = true;
		// The layout must be a ViewGroup whose first child is a ViewGroup whose first child is an
		// ImageView, or these lines throw before any feedback is given.
		ViewGroup vg = (ViewGroup) view;
		ViewGroup vg_1 = (ViewGroup) vg.getChildAt(0);
		ImageView iv = (ImageView) vg_1.getChildAt(0);
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				view.setBackgroundColor(Color.parseColor("#1A000000"));
				
				if (null != iv) {
					if (null != iv.getDrawable()) {
						iv.getDrawable().setColorFilter(0x33FFFFFF, PorterDuff.Mode.SRC_ATOP);
					}
					
					iv.invalidate();
				}			
				
				break;
			
			case MotionEvent.ACTION_UP:
				// Exceptions from the click are swallowed, so the background and tint are still
				// restored below.
				try {
					view.performClick();
				} catch (Exception e) {
				}
				
				view.setBackgroundColor(Color.parseColor("#f8f8f8"));
				
				if (null != iv) {
					if (null != iv.getDrawable()) {
						iv.getDrawable().clearColorFilter();
					}
					
					iv.invalidate();
				}
							
				// Returning false lets the view's own onTouchEvent also see the release.
				returnVal = false;
				
				break;
			
			case MotionEvent.ACTION_CANCEL:
				view.setBackgroundColor(Color.parseColor("#f8f8f8"));
				
				if (null != iv) {
					if (null != iv.getDrawable()) {
						iv.getDrawable().clearColorFilter();
					}
					
					iv.invalidate();
				}			
				
				returnVal = false;
				
				break;
		}
		
		return returnVal;
	}
}
