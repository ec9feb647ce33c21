/*
 * Gives press feedback for a button built from three views that the caller assigns to the
 * package-private fields before any touch arrives. Press tints the icon and clears the background.
 * Release clicks the separate target view and restores both. Cancel restores them without
 * clicking.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ButtonTouchListener implements View.OnTouchListener {

	final ShenquHotListTypeAdapter owner;
	
	ImageView icon;
	
	View background;
	
	View clickTarget;
	
	private ButtonTouchListener(ShenquHotListTypeAdapter owner) {
		this.owner = owner;
	}
	
	ButtonTouchListener(ShenquHotListTypeAdapter owner, byte unused) {
		this(owner);
	}
	
	/**
	 * Down returns true so the rest of the gesture comes here; up and cancel return false so the
	 * view's own handling also sees them.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		boolean returnVal = true;
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				
				if (null != icon.getDrawable()) {
					icon.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					icon.invalidate();
				}
				
				background.setBackgroundColor(owner.context.getResources().getColor(android.R.color.transparent));
				
				break;
			case MotionEvent.ACTION_UP:
				
				// The click and the background restore share one try, so an exception from the
				// click skips the restore, while the icon is still cleared below.
				try {
					clickTarget.performClick();
					background.setBackgroundResource(R.drawable.shop_consume_bg);
				} catch (Exception e) {
				}
				
				if (null != icon.getDrawable()) {
					icon.getDrawable().clearColorFilter();
					icon.invalidate();
				}
				
				returnVal = false;
		
				break;
			case MotionEvent.ACTION_CANCEL:
				background.setBackgroundResource(R.drawable.shop_consume_bg);
				
				if (null != icon.getDrawable()) {
					icon.getDrawable().clearColorFilter();
					icon.invalidate();
				}
				
				returnVal = false;
				
				break;
		}
		
		return returnVal;
	}
}
