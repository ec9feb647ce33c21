/*
 * Handles the outcome of one share from the photo detail screen. On success it records the share
 * through the gallery core, on error it shows a toast, and on cancel it does nothing.
 */
package com.yy.mobile.ui.gallery;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;

import java.util.HashMap;

/** A finished share is reported to the server (reportShareResult); a failed one shows the hint. */
final class ShareResultListener implements PlatformActionListener {
    private final GalleryAnchorDetailActivity activity;
    private final long anchorId;
    private final long albumId;
    private final long photoId;

    /**
     * The ids are copied when the share starts, so the record names the photo that was shared even
     * if the user has moved to another photo before the platform answers.
     */
    ShareResultListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
        this.anchorId = activity.anchorId;
        this.albumId = activity.albumId;
        this.photoId = activity.currentPhoto.photoId;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Sends the platform name and the logged-in user's id with the anchor, album and photo
        // ids; the result map from the platform is not used.
        CoreManager2.getCore(IGalleryCore.class).addComment(anchorId, albumId, photoId, platform.getName(),
                CoreManager2.getAuthCore().getUserId());
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Toast.makeText(activity, activity.getString(R.string.gallery_share_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * A cancelled share is neither recorded nor shown.
     */
    @Override
    public void onCancel(Platform platform, int action) {
    }
}
