/*
 * Click handler that closes the tag screen by finishing its activity.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class TagCloseClickListener implements View.OnClickListener {

    final ShenquTagActivity activity;

    TagCloseClickListener(ShenquTagActivity tagActivity)
    {
        activity = tagActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

}
