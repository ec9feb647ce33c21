/*
 * Gives an image a pressed look: on press its drawable gets a translucent dark color filter, and
 * on release or cancel the filter is removed again. A release is also forwarded as a click to the
 * image's parent, so the parent's click listener still handles the tap even though this listener
 * took the press. One instance can be shared by all images of an adapter, because it keeps no
 * per-view state.
 */
package com.yy.mobile.ui.taskcenter;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 使当前Image显示点击态(按下时候显示暗色背景).<br />
 */
final class ImageTouchFeedbackListener implements View.OnTouchListener
{

    /**
     * 所属adapter.<br />
     */
    final RecommendPairAdapter adapter;

    /**
     * 构建ImageTouchListener.<br />
     * 
     * @param adapter
     *            绑定Adapter
     */
    ImageTouchFeedbackListener(RecommendPairAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * onTouch.
     * 
     * @param v
     *            view
     * @param event
     *            event
     * @return 已消费
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Defaults to true, so the press and other actions such as moves are consumed and the
        // later events of the gesture keep arriving here.
        boolean consumeEvent = true;
        final ImageView imgView = (ImageView)v;

        if (imgView == null)
        {
            consumeEvent = false;
        }
        else
        {
            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
            case MotionEvent.ACTION_DOWN:
                if (imgView.getDrawable() != null)
                {
                    imgView.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                    imgView.invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (imgView.getDrawable() != null)
                {
                    imgView.getDrawable().clearColorFilter();
                    imgView.invalidate();
                }

                consumeEvent = false;
                break;

            case MotionEvent.ACTION_UP:
                // The parent gets the click here because this listener consumed the press itself;
                // any exception thrown is caught, and the filter is still cleared below.
                try
                {
                    // 传递给父View处理
                    View parent = (View)v.getParent();
                    if (parent != null)
                    {
                        parent.performClick();
                    }
                }
                catch (Exception e)
                {
                }

                if (imgView.getDrawable() != null)
                {
                    imgView.getDrawable().clearColorFilter();
                    imgView.invalidate();
                }

                consumeEvent = false;
                break;

            default:
                break;
            }
        }

        return consumeEvent;
    }
}
