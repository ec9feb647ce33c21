/*
 * Dialog item action that shows the fragment's report result text as a short toast.
 */
package com.yy.mobile.ui.channel;

import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/**
 * The text is read at click time, so it shows the fragment's report result as it is then.
 */
final class ChannelVideoToastCallbackTwo implements DialogItemListener {

    final ChannelVideoFragment fragment;

    ChannelVideoToastCallbackTwo(final ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        // Same as ChannelVideoToastCallbackOne: a short toast of the getReportResultText text.
        Toast.makeText(fragment.getActivity(), fragment.getReportResultText(), Toast.LENGTH_SHORT).show();
    }
}
