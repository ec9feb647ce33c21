/*
 * Shows a tip image in a popup centered in the window, plays a short pulse on it and closes it by
 * itself after 2 seconds. The class is its own Runnable, and run() is the close step. It closes
 * any previous popup at the start of showPopup and also serves as the delayed auto-dismiss posted
 * on the handler. dismiss() cancels that pending post and closes at once.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;

public final class ShenquTipPopup implements Runnable {
    private Activity activity;
    /**
     * Created with the object, so the auto-dismiss runs on the thread that built the popup, and
     * that thread needs a Looper.
     */
    private Handler handler = new Handler();
    private PopupWindow popupWindow;
    private RecycleImageView previewImage;

    public ShenquTipPopup(Activity activity2) {
        this.activity = activity2;
    }

    public final void showPopup(View v, boolean isVideo, boolean isNew, int sourceType) {
        // Cancel any pending auto-dismiss first, so a timer left from an earlier show cannot close
        // this new popup early, and close a popup from an earlier show that is still showing.
        this.handler.removeCallbacks(this);
        run();
        View root = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.webp_preview, null);
        // -2 is WRAP_CONTENT for width and height. Each call makes a new window and replaces the
        // field.
        this.popupWindow = new PopupWindow(root, -2, -2);
        this.previewImage = (RecycleImageView) root.findViewById(R.id.preview_image);
        this.popupWindow.setOutsideTouchable(false);
        // With source type 1, the share-finish image is used for video and the share image
        // otherwise. Any other source type gives like-finish when isNew and like otherwise. For
        // example, sourceType 2 with isNew true gives toast_like_finish, and isVideo is ignored
        // there.
        int resId = R.drawable.toast_like;
        if (sourceType == 1) {
            if (isVideo) {
                resId = R.drawable.toast_share_finish;
            } else {
                resId = R.drawable.toast_share;
            }
        } else if (isNew) {
            resId = R.drawable.toast_like_finish;
        }
        ImageLoader.getInstance().loadResource(resId, this.previewImage, ImageOptions.previewOptions());
        int[] loc = new int[2];
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), (Bitmap) null));
        v.getLocationOnScreen(loc);
        View view = this.popupWindow.getContentView();
        AnimatorSet set = new AnimatorSet();
        // Pulse: X and Y scale together from 1.0 to 1.05 and back over 800 ms. The animator set is
        // kept as the content view's tag.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", new float[] {1.0f, 1.05f, 1.0f}), ObjectAnimator.ofFloat(view, "scaleY", new float[] {1.0f, 1.05f, 1.0f}));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(800L);
        view.setTag(set);
        set.start();
        // isDestroyed exists only from API 17, so older versions check only isFinishing. When the
        // activity is gone, nothing is shown and no auto-dismiss is posted.
        if (!this.activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !this.activity.isDestroyed())) {
            try {
                // Gravity 17 is CENTER, with zero offsets; v only supplies the window token. A
                // failure here is logged, and the auto-dismiss is still posted.
                this.popupWindow.showAtLocation(v, 17, 0, 0);
            } catch (Exception e) {
                Logger2.error(this, e);
            }
            this.handler.postDelayed(this, 2000);
        }
    }

    @Override
    @TargetApi(17)
    public final void run() {
        try {
            // Closes only a popup that is showing while the activity is alive. Any exception is
            // logged rather than thrown.
            if (activity != null && this.popupWindow != null && this.popupWindow.isShowing() && !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    public final void dismiss() {
        try {
            // Removing the pending post first keeps the 2-second timer from running after an
            // explicit close.
            handler.removeCallbacks(this);
            if (this.popupWindow != null && this.popupWindow.isShowing() && !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
                popupWindow.dismiss();
                Logger2.info(this, "dismiss ");
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}
