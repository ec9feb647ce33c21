/*
 * A horizontal LinearLayout built in code with three FrameLayout slots. The left and right slots
 * wrap their content, and the centre slot takes the remaining width with weight 1. The left slot
 * holds one fixed ImageView that stays hidden until a left-button setter shows it. The right slot
 * holds only the view set last, replacing any earlier one. The many alias setters all route to
 * setTitle, setLeftButton or setRightView.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;

/**
 * A title bar: a button or view on the left, the title in the centre, a button or view on the right.
 */
public class SimpleTitleBar extends LinearLayout {

    private final FrameLayout leftView;
    private final FrameLayout centerView;
    private final FrameLayout rightView;
    private final ImageView leftButton;
    private final TextView titleView;

    public SimpleTitleBar(Context context) {
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The blue fill is used only when XML gave no background, so a background set in a layout
        // wins.
        if (getBackground() == null) {
            setBackgroundDrawable(new ColorDrawable(Color.rgb(0x33, 0x99, 0xff)));
        }
        leftView = new FrameLayout(context);
        centerView = new FrameLayout(context);
        rightView = new FrameLayout(context);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the centre slot everything the sides leave. The title is
        // centred in that slot, not in the bar, so sides of unequal width shift it off the bar's
        // middle.
        addView(centerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        leftButton = new ImageView(context);
        leftButton.setId(R.id.left_btn);
        // Hidden until setLeftButton, so a bar without a left action has a left slot of zero
        // width.
        leftButton.setVisibility(GONE);
        leftView.addView(leftButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        // Fixed ids, so code holding the bar can find these views with findViewById.
        titleView.setId(R.id.yyOnLine);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        // Kept to one line so a long title cannot make the bar taller.
        titleView.setSingleLine(true);
        centerView.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public View getTitleContent() {
        return titleView;
    }

    /**
     * Calling it again changes the image and listener on the same ImageView.
     */
    public void setLeftButton(int imageRes, View.OnClickListener listener) {
        leftButton.setImageResource(imageRes);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }

    public void setLeftImageBtn(int imageRes, View.OnClickListener listener) {
        setLeftButton(imageRes, listener);
    }

    public void setLeftImageButton(int imageRes, View.OnClickListener listener) {
        setLeftButton(imageRes, listener);
    }

    public void setImageButton(int imageRes, View.OnClickListener listener) {
        setLeftButton(imageRes, listener);
    }

    public void setRightView(View view) {
        rightView.removeAllViews();
        // Cleared first, so the right slot never holds more than one view.
        rightView.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRightButton(int imageRes, View.OnClickListener listener) {
        // A new ImageView on each call; setRightView removes the previous one.
        ImageView button = new ImageView(getContext());
        button.setImageResource(imageRes);
        button.setOnClickListener(listener);
        setRightView(button);
    }

    public void setRightImageBtn(int imageRes, View.OnClickListener listener) {
        setRightButton(imageRes, listener);
    }

    public void setRightImageButton(int imageRes, View.OnClickListener listener) {
        setRightButton(imageRes, listener);
    }

    /** Puts the given layout on the right, in place of the right view. */
    public void setCustomLayout(int layoutRes) {
        // Inflated against rightView without attaching it; setRightView then adds it with its own
        // centred wrap-content params, so the layout root's size attributes are replaced.
        setRightView(LayoutInflater.from(getContext()).inflate(layoutRes, rightView, false));
    }

    public ViewGroup getLeftView() {
        return leftView;
    }

    public ViewGroup getCenterView() {
        return centerView;
    }

    public ViewGroup getRightView() {
        return rightView;
    }

    /**
     * Returns the bar itself, not a child.
     */
    public ViewGroup getBarLayout() {
        return this;
    }

    /**
     * Needed after slots are changed directly through the getters, to remeasure and redraw.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
