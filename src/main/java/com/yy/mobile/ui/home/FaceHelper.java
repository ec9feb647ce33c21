/*
 * Loads face images for users or groups and picks display names, with a single rule shared by both
 * methods: a sid of 999 or any sid at or below zero uses the caller's own path or name. Any other
 * sid switches to a sid-based image or label.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;

public final class FaceHelper {
    /** Whose face: a user's (FriendFace) or a group's (GroupFace). */
    public enum FaceType {
        FriendFace, GroupFace
    }

    public static void show(String path, int sid, FaceType faceType, RecycleImageView view, ImageOptions imageOptions, int defaultFace) {
        // The error image depends only on the face type, so the path-based branch and the
        // sid-based branches share the same fallback.
        int errFace;
        if (faceType == FaceType.FriendFace) {
            errFace = R.drawable.default_header_ic;
        } else {
            errFace = R.drawable.default_group_ic;
        }
        // Example: sid 0, -5 or 999 loads the given path with defaultFace as the placeholder; sid
        // 42 skips the path entirely.
        if (sid == 999 || sid <= 0) {
            ImageLoader.getInstance().loadImage(path, view, imageOptions, defaultFace, errFace);
            return;
        }
        switch (faceType) {
            case GroupFace:
                // Group faces are looked up by a generated name, "group_sys_42" for sid 42, and
                // this call is given no placeholder drawable.
                ImageLoader.getInstance().loadImageByName("group_sys_" + sid, view, imageOptions, errFace);
                return;
            default:
                // User faces with a real sid load a string resource formatted with the sid instead
                // of the supplied path.
                String name = AppContextHolder.getInstance().getContext().getString(R.string.channel_hiido_sid, new Object[]{Integer.valueOf(sid)});
                ImageLoader.getInstance().loadImage(name, view, imageOptions, defaultFace, errFace);
                return;
        }
    }

    public static String getDisplayName(String names, int sid) {
        // Uses the same sid test as show, so a name and its face switch to the sid form together.
        return (sid == 999 || sid <= 0) ? names : AppContextHolder.getInstance().getContext().getString(R.string.channel_hiido_sid, Integer.valueOf(sid));
    }
}
