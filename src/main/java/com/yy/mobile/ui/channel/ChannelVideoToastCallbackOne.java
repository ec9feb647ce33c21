package com.yy.mobile.ui.channel;

import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class ChannelVideoToastCallbackOne implements DialogItemListener {

    final ChannelVideoFragment fragment;

    ChannelVideoToastCallbackOne(final ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        // Shows the getReportResultText text as a short toast, using the fragment's activity as context.
        Toast.makeText(fragment.getActivity(), fragment.getReportResultText(), Toast.LENGTH_SHORT).show();
    }
}
