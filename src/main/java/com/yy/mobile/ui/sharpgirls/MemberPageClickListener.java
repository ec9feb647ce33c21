/*
 * Builds the member page address for the photo at the activity's currentIndex from that photo's
 * mid, then only logs it. An empty mid makes the click do nothing.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

final class MemberPageClickListener implements View.OnClickListener {

    private final SharpGirlsPhotoActivity activity;

    MemberPageClickListener(SharpGirlsPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // currentIndex, not the pager's current item, selects the photo here. It therefore has to
        // be kept in step with the page being shown.
        String uid = activity.photos.get(activity.currentIndex).mid;
        if (!StringUtils2.isEmpty(uid)) {
            String url = "http://photos.example/dream/member_" + uid + ".html";
            Logger2.debug(this, "goto member url=" + url);
            SharpGirlsPhotoActivity ctx = activity;
        }
    }
}
