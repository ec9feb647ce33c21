/*
 * Base for the status pages. Subclasses add only a factory that stores the image and text ids
 * through withArgs, their default text, and whether a spinner replaces the image. createView reads
 * those arguments back and builds the view in code. onCreateView just delegates to it, so a page
 * can show the same view without a fragment.
 */
package com.yy.mobile.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page status shown over a page's status container: an image (or a spinner while loading) above
 * a text. A tap on it runs the load listener, when there is one. The image and text ids come as
 * arguments; 0 takes the status's own default.
 */
public abstract class StatusFragment extends Fragment {

    /**
     * Kept so that createView can attach it to views built later; setLoadListener also updates a
     * view already on screen.
     */
    protected View.OnClickListener loadListener;

    static <T extends StatusFragment> T withArgs(T fragment, int imageResId, int textResId) {
        Bundle args = new Bundle();
        args.putInt("image", imageResId);
        args.putInt("text", textResId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setLoadListener(View.OnClickListener listener) {
        loadListener = listener;
        // Before onCreateView there is no view yet, and the stored listener is applied when the
        // view is built.
        if (getView() != null) {
            getView().setOnClickListener(listener);
        }
    }

    /** The default text when no text id is given. */
    protected abstract String defaultText();

    protected boolean isLoading() {
        return false;
    }

    /** Makes the status view; pages that cannot hold a fragment show this view themselves. */
    public View createView(Context context) {
        Bundle args = getArguments();
        // A missing arguments bundle counts the same as ids of 0.
        int imageResId = args == null ? 0 : args.getInt("image");
        int textResId = args == null ? 0 : args.getInt("text");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xfff5f5f5);
        // A loading status shows the spinner even when an image id was given.
        if (isLoading()) {
            layout.addView(new ProgressBar(context));
        } else if (imageResId > 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageResId);
            layout.addView(image);
        }
        TextView text = new TextView(context);
        text.setText(textResId > 0 ? context.getString(textResId) : defaultText());
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        // Without a listener the layout is still made clickable, so taps are consumed here and
        // don't reach the views under the status.
        if (loadListener != null) {
            layout.setOnClickListener(loadListener);
        } else {
            layout.setClickable(true);
        }
        return layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater.getContext());
    }
}
