/*
 * Click handler that toggles the subscription fragment SubManager returns for the tag activity.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class TagSubscribeClickListener implements View.OnClickListener
{
    final ShenquTagActivity activity;

    TagSubscribeClickListener(ShenquTagActivity shenquTagActivity)
    {
        activity = shenquTagActivity;
    }

    @Override
    public void onClick(View view)
    {
        SubManager.getInstance().getSubFragment(activity).toggle();
    }

}
