/*
 * Press feedback for a tag-list cover image. On press it tints the image and darkens the row; on
 * release or cancel it restores both, and on release it also fires the image's click.
 * ShenquTagAdapter attaches it to every cover.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class TagItemImageTouchListener implements View.OnTouchListener
{

    final ShenquTagAdapter adapter;

    TagItemImageTouchListener(ShenquTagAdapter shenquTagAdapter)
    {
        adapter = shenquTagAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        ImageView imageView = (ImageView)view;
        ViewGroup parent;
        ViewGroup itemView;
        // The row is taken to be the image's grandparent; if the image has no parent, only the
        // image is updated.
        if(view != null && (parent = (ViewGroup)view.getParent()) != null)
            itemView = (ViewGroup)parent.getParent();
        else
            itemView = null;
        boolean handled;
        // Masking drops the pointer index bits, so multi-touch actions still match these
        // constants.
        switch(event.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_DOWN:
            if(imageView != null)
            {
                if(imageView.getDrawable() != null)
                    imageView.getDrawable().setColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP);
                imageView.invalidate();
            }
            if(itemView != null)
                itemView.setBackgroundColor(Color.parseColor("#1A000000"));
            // fall through: a press keeps the touch stream
        default:
            // Returning true for the press and for any other action, such as a move, keeps the
            // gesture coming to this listener, so the release is seen.
            handled = true;
            break;
        case MotionEvent.ACTION_UP:
            if(imageView != null)
            {
                if(imageView.getDrawable() != null)
                    imageView.getDrawable().clearColorFilter();
                imageView.invalidate();
            }
            if(itemView != null)
                itemView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            // Fires the cover's OnClickListener, a TagItemClickListener; a cancel restores the
            // look without a click.
            view.performClick();
            handled = false;
            break;
        case MotionEvent.ACTION_CANCEL:
            if(imageView != null)
            {
                if(imageView.getDrawable() != null)
                    imageView.getDrawable().clearColorFilter();
                imageView.invalidate();
            }
            if(itemView != null)
                itemView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            handled = false;
            break;
        }
        return handled;
    }

}
