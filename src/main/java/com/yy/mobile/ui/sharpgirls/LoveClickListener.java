/*
 * Handles the like button of the photo viewer. It checks login and picks the photo on the pager's
 * current page. If that photo is not yet liked, it sends the like request with the user's ticket
 * and id appended, then marks the photo liked and raises its count on screen at once.
 * LoveResponseListener and LoveErrorListener only log the outcome, so the local liked state does
 * not depend on the server reply.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.duowan.mobile.uauth.TicketManager;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.PhotoItem;

final class LoveClickListener implements View.OnClickListener {

    private final SharpGirlsPhotoActivity activity;

    LoveClickListener(SharpGirlsPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.isLogined()) {//is not login
            activity.showLoginDialog();
            return;
        }
        // The current page index is checked against the list size before get. A null list or an
        // index past the end makes the click do nothing.
        if (activity.photos != null &&
                activity.viewPager.getCurrentItem() < activity.photos.size()) {
            PhotoItem photo = activity.photos.get(activity.viewPager.getCurrentItem());
            if (photo.hasLoved) {
                android.widget.Toast.makeText(activity.getContext(), "您已经赞过这张图片", Toast.LENGTH_SHORT).show();
            } else {
                Logger2.debug(this, "zhangsan, loveaction = " + photo.loveAction);
                if (!StringUtils2.isEmpty(photo.loveAction)) {
                    //请求之前，需要加上uauth的参数。
                    photo.loveAction = photo.loveAction + "&ticket=" + TicketManager.getTicket() + "&uid=" + CoreManager2.getAuthCore().getUserId();
                    RequestManager.getInstance().addStringRequest(photo.loveAction, null, new LoveResponseListener(this), new LoveErrorListener(this));
                    // hasLoved is set right after the request is queued, so a second tap reaches
                    // the toast branch instead of sending again. The parameters appended above
                    // remain stored in loveAction.
                    photo.hasLoved = true;
                    activity.loveIcon.setImageResource(R.drawable.title_love_highlight_icon);
                    photo.loveCount++;
                    activity.loveCount.setText(String.valueOf(photo.loveCount));
                } else {
                    Logger2.warn(this, "zhangsan, love action is NULL");
                }
            }
        }
    }
}
