/*
 * Click handler for the heart radio button; it switches MainHeartFragment to the tag_heart child
 * page through gotoPage.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

final class HeartTabClickListener implements View.OnClickListener {
    final MainHeartFragment fragment;

    HeartTabClickListener(MainHeartFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        fragment.gotoPage("tag_heart");
    }
}
