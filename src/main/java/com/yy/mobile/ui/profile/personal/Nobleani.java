/*
 * ImageInterceptor whose onIntercept returns the same bitmap it receives, so an image passed
 * through it is displayed without any change.
 */
package com.yy.mobile.ui.profile.personal;

import android.graphics.Bitmap;

import com.yy.mobile.image.ImageInterceptor;

/**
 * The badge behind the avatar shows the user's face as loaded.
 */
final class Nobleani implements ImageInterceptor {
    final ProfileFragment fragment;

    Nobleani(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bitmap onIntercept(Bitmap bitmap) {
        return bitmap;
    }
}
