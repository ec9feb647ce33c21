/*
 * The clear icon is the right compound drawable and shows whenever the text is not empty; a
 * TextWatcher refreshes it after every change. Releasing a touch over the icon empties the field
 * and then tells the listener. Style picks the icon, applyStyle loads it, and setInputHandler
 * installs an InputHandler as the view's only filter.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button at its right end while it holds text; a tap on the button
 * empties it. An input handler may filter what is typed.
 */
public class EasyClearEditText extends EditText {

    /** The look of the clear button. */
    public static class Style {
        final int clearIconRes;

        public Style(int clearIconRes) {
            this.clearIconRes = clearIconRes;
        }
    }

    /** Filters typed text, as an InputFilter does. */
    public interface InputHandler extends InputFilter {
    }

    private Drawable clearIcon;
    private OnTextClearListener clearListener;

    public EasyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(defaultStyle());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    public static Style defaultStyle() {
        return new Style(android.R.drawable.ic_menu_close_clear_cancel);
    }

    /** Drops spaces and line breaks from what is typed. */
    public static InputHandler defaultInputHandler() {
        return new InputHandler() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                String kept = text.replaceAll("\\s", "");
                // Returning null keeps the typed text as it is; otherwise the stripped text
                // replaces it, so pasting "a b" inserts "ab".
                return kept.length() == text.length() ? null : kept;
            }
        };
    }

    public void applyStyle(Style style) {
        clearIcon = getResources().getDrawable(style.clearIconRes);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have an empty area and not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        updateClearIcon();
    }

    public void setInputHandler(InputHandler handler) {
        // Replaces every filter the view had, including a length limit set from the layout; null
        // leaves no filters at all.
        setFilters(handler == null ? new InputFilter[0] : new InputFilter[]{handler});
    }

    public void setOnTextClearListener(OnTextClearListener listener) {
        clearListener = listener;
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and sets only the right one.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text fires the TextWatcher, which removes the icon before the listener
            // is told.
            setText("");
            if (clearListener != null) {
                clearListener.onClear(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
