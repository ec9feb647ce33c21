/*
 * Shares the photo on the viewer's current page through ShareSDKModel. When offline it shows a
 * network error toast. Otherwise it fills a ShareDialogData from the photo's girlName, imgName and
 * imgUrl, and passes PhotoShareContentCallback and PhotoShareActionListener along to adjust the
 * content and log the outcome.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.yy.android.ShareDialogData;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.PhotoItem;

final class SharePhotoClickListener implements View.OnClickListener {

    private final SharpGirlsPhotoActivity activity;

    SharePhotoClickListener(SharpGirlsPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else {
            // A null photo list, or a pager index past the end of the list, skips the share
            // without any message.
            if (activity.photos != null && activity.viewPager.getCurrentItem() < activity.photos.size()) {
                PhotoItem photo = activity.photos.get(activity.viewPager.getCurrentItem());
                ShareDialogData dialogData = new ShareDialogData();
                // The three %s slots take girlName, imgName and imgUrl in that order. The title
                // resource below is formatted with girlName only.
                dialogData.text = String.format("#我在看1931#快来看看1931女子天团%s的照片吧!%s来自@示例应用，链接:%s", photo.girlName, photo.imgName, photo.imgUrl);
                dialogData.title = String.format(activity.getResources().getString(R.string.live_personal_shareTitle_photo), photo.girlName);
                dialogData.imageUrl = photo.imgUrl;
                // imgUrl serves as the image, link and site address alike, so an empty imgUrl
                // leaves all three empty.
                dialogData.url = photo.imgUrl;
                dialogData.siteUrl = photo.imgUrl;
                dialogData.silent = false;
                dialogData.context = v.getContext();
                dialogData.iconRes = R.drawable.yy_icon;
                // With no image URL, a bundled default image is decoded and attached as the bitmap
                // instead.
                if (StringUtils2.isEmpty(dialogData.imageUrl)) {
                    Logger2.info(this, "no imageurl, use default.");
                    dialogData.imageBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_share_image);
                }
                PhotoShareContentCallback callback = new PhotoShareContentCallback(this);
                ShareSDKModel.getInstance().share(activity, dialogData, callback, new PhotoShareActionListener(this));
            }
        }
    }
}
