/*
 * Handles a photo query reply in one of two ways. A failure is reported at once as
 * onNewQueryPhotoDec with an empty PhotoInfo. A success hands the raw string and requestType to a
 * PhotoDecodeTask, which decodes it and posts the result back through PhotoDecodeCallback. That
 * callback reads albumId and photoId later, so they must be set before the reply arrives.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.async.AsyncRunner;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.PhotoInfo;

public final class PhotoQueryListener implements ErrorListener, ResponseListener {
    protected PhotoQueryListener(GalleryManager core) {
        this.core = core;
    }

    int requestType;
    long photoId;
    long userId;
    long albumId;

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        ApiResult res = ApiResult.parse2(result);
        if (!res.isSuccess()) {
            // A new empty PhotoInfo is sent rather than null, so clients receive a non-null photo
            // on failure.
            this.core.notifyClients(IGalleryClient.class, "onNewQueryPhotoDec", new Object[]{res.resultCode, res.errMsg, new PhotoInfo()});
        } else {
            // the photo payload is decoded off the calling thread
            new AsyncRunner().execute(new PhotoDecodeTask(this, result, requestType));
        }
    }

    final GalleryManager core;

    @Override
    public final void onErrorResponse(RequestError error) {
        if (error instanceof TimeoutError) Logger2.warn(this, "request time out.");

        if (error.responseData != null)
            Logger2.warn(this, "request fail. code:%d", Integer.valueOf(error.responseData.statusCode));
    }
}
