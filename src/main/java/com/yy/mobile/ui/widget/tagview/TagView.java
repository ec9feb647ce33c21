/*
 * Keeps the added TagItems in order, alongside one TextView child per tag. onMeasure and onLayout
 * walk the children with the same wrap rule: a tag goes to a new row when it would pass the right
 * padding. The measured height covers the last row. Every gap between tags and between rows is one
 * spacing of 8 dp.
 */
package com.yy.mobile.ui.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap, each a tappable label. Highlighted tags are orange, hot ones
 * red, recommended ones green and the rest grey.
 */
public class TagView extends ViewGroup {

    private final List<TagItem> tags = new ArrayList<TagItem>();
    private OnTagClickListener listener;
    private final int spacing;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at density 2 this is 16.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void clearTags() {
        tags.clear();
        removeAllViews();
    }

    public void addTag(final TagItem tag) {
        // The index a tag had when added, captured for its click; clearTags empties the list, so
        // indices restart from 0.
        final int position = tags.size();
        tags.add(tag);
        TextView label = new TextView(getContext());
        label.setText(tag.name);
        label.setTextColor(0xffffffff);
        // A full spacing on the sides and half of it above and below the text.
        label.setPadding(spacing, spacing / 2, spacing, spacing / 2);
        // The first matching flag wins: highlighted, then hot, then recommended; a tag with none
        // of them gets the default colour.
        label.setBackgroundColor(tag.highlighted ? 0xffff8800 : tag.hot ? 0xffe53935 : tag.recommended ? 0xff43a047 : 0xff9e9e9e);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(tag, position);
                }
            }
        });
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x above the left padding means the row already has a tag, so a tag wider than the
            // view still gets a row of its own. Example: width 300, no padding, spacing 16 and
            // three 120 px tags: x goes 0, 136, 272; the third would end at 392, so it wraps.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Uses the full width given; the height is the content's, limited or replaced by the spec
        // through resolveSize.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Must repeat onMeasure's rule exactly, or tags would land on other rows than were
            // measured.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
