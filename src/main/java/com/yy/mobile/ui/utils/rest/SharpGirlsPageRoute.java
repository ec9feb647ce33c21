/*
 * Route for host "1931" and path "Photos" with match code SharpPhotos. When run, it starts
 * SharpGirlsPhotoActivity from the request's activity and puts the request's data into the intent
 * under "SHARP_PHOTO_INFO".
 */
package com.yy.mobile.ui.utils.rest;

import android.content.Intent;
import android.os.Parcelable;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

/**
 * 1931/Photos: opens the girl group's photo page on the photo info handed along as the extra.
 */
final class SharpGirlsPageRoute extends BaseApiRoute {
    final SharpGirlsRouteProvider provider;

    SharpGirlsPageRoute(SharpGirlsRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "1931";
    }

    @Override
    public final String getPath() {
        return "Photos";
    }

    @Override
    public final ApiMathCode getMatchCode() {
        return ApiMathCode.SharpPhotos;
    }

    @Override
    public final void run() {
        final RouteArgs argsObj = (RouteArgs) getArgs();
        // Data that is null or not Parcelable opens nothing, since only a Parcelable can be put in
        // as this extra.
        if (argsObj.extra instanceof Parcelable) {
            Intent intent = new Intent().setClassName(argsObj.activity, "com.yy.mobile.ui.sharpgirls.SharpGirlsPhotoActivity");
            intent.putExtra("SHARP_PHOTO_INFO", (Parcelable) argsObj.extra);
            argsObj.activity.startActivity(intent);
        }
    }
}
