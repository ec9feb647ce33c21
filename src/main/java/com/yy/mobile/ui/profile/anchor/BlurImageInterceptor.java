/*
 * Image interceptor that replaces each loaded bitmap with the result of NativeBlurProcess.blur at
 * radius 15 and false for the last argument, logging a debug line on each call.
 */
package com.yy.mobile.ui.profile.anchor;

import android.graphics.Bitmap;

import com.yy.mobile.image.ImageInterceptor;
import com.yy.mobile.stackblur.NativeBlurProcess;
import com.yy.mobile.util.log.Logger2;

final class BlurImageInterceptor implements ImageInterceptor {
	final NewAnchorInfoActivity activity;

	BlurImageInterceptor(NewAnchorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Bitmap onIntercept(Bitmap bitmap) {
		Logger2.debug(this, "blurImageConfig onIntercept");
        return NativeBlurProcess.blur(bitmap, 15.0F, false);
	}

}
