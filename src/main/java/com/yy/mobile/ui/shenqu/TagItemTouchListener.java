/*
 * Press feedback for a whole tag-list row. On press it darkens the row and tints its cover; on
 * release it fires the row's click and restores both, and on cancel it only restores.
 * ShenquTagAdapter attaches one instance to every row.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class TagItemTouchListener implements View.OnTouchListener
{

    final ShenquTagAdapter adapter;

    TagItemTouchListener(ShenquTagAdapter shenquTagAdapter)
    {
        adapter = shenquTagAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean handled;
        // Assumes the cover is the first child of the row's first child; any other layout fails
        // this cast.
        ImageView imageView = (ImageView)((ViewGroup)((ViewGroup)view).getChildAt(0)).getChildAt(0);
        // Masking drops the pointer index bits, so multi-touch actions still match these
        // constants.
        switch(event.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_DOWN:
            view.setBackgroundColor(Color.parseColor("#1A000000"));
            if(imageView != null)
            {
                if(imageView.getDrawable() != null)
                    imageView.getDrawable().setColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP);
                imageView.invalidate();
            }
            // fall through: a press keeps the touch stream
        default:
            // True keeps the later events of the gesture, including the release, coming here.
            handled = true;
            break;
        case MotionEvent.ACTION_UP:
            // Any exception from the click handler is caught here, so the look below is still
            // restored.
            try
            {
                view.performClick();
            }
            catch(Exception exception) { }
            view.setBackgroundColor(Color.parseColor("#f8f8f8"));
            if(imageView != null)
            {
                if(imageView.getDrawable() != null)
                    imageView.getDrawable().clearColorFilter();
                imageView.invalidate();
            }
            handled = false;
            break;
        case MotionEvent.ACTION_CANCEL:
            view.setBackgroundColor(Color.parseColor("#f8f8f8"));
            if(imageView != null)
            {
                if(imageView.getDrawable() != null)
                    imageView.getDrawable().clearColorFilter();
                imageView.invalidate();
            }
            handled = false;
            break;
        }
        return handled;
    }

}
