/*
 * Shades a list item while it is pressed: down darkens the row and tints its image, up clicks and
 * restores, cancel restores without clicking.
 */
package com.yy.mobile.ui.profile.anchor;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ItemTouchHighlightListener implements View.OnTouchListener {
	final AnchorShenquAdapter adapter;
	
	ItemTouchHighlightListener(AnchorShenquAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
      // The image is the first child of the row's first child; a row that is not a ViewGroup
      // throws.
      ImageView localItemImageView = (ImageView)((ViewGroup)((ViewGroup)paramView).getChildAt(0)).getChildAt(0);
      // Masking with 0xFF keeps the action code and drops pointer index bits.
      switch (paramMotionEvent.getAction() & 0xFF)
      {
      default:
        return true;
      // Returning true on down keeps the rest of the gesture coming here.
      case 0:
        paramView.setBackgroundColor(Color.parseColor("#1A000000"));
        if (localItemImageView != null) {
        	if(null != localItemImageView.getDrawable()){
        		localItemImageView.getDrawable().setColorFilter(Color.parseColor("#33ffffff"), PorterDuff.Mode.SRC_ATOP);
        		localItemImageView.invalidate();
        	}
        }
        return true;
      case 1:
        try {
        	// Click exceptions are swallowed so the highlight is still cleared.
        	paramView.performClick();
        }catch (Exception e) {
        }
        paramView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        if(localItemImageView != null ){
        	if(null != localItemImageView.getDrawable()){
        		localItemImageView.getDrawable().clearColorFilter();
        		localItemImageView.invalidate();
        	}
        }
        return false;
      // Cancel falls out of the switch into the same reset, without a click.
      case 3:
      }
      paramView.setBackgroundColor(Color.parseColor("#f8f8f8"));
      if (localItemImageView != null) {
    	  if(null != localItemImageView.getDrawable()){
    		  localItemImageView.getDrawable().clearColorFilter();
    		  localItemImageView.invalidate();
    	  }
      }
      return false;
    }
}
