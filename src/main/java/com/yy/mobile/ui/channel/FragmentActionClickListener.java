/*
 * Click handler that hides its chat fragment's noble banner by calling
 * ChatFragment.hideNobleBanner.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class FragmentActionClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    FragmentActionClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ChatFragment.hideNobleBanner(fragment);
    }
}
