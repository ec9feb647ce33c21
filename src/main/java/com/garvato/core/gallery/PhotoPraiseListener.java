/*
 * Reports the reply to praising a photo as onPhotoPrase, carrying the result code, the error
 * message and the userId field. Success and failure send the same arguments, so clients tell them
 * apart only by the code. Transport errors are only logged.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;

public final class PhotoPraiseListener implements ErrorListener, ResponseListener {
    protected PhotoPraiseListener(GalleryManager core) {
        this.core = core;
    }

    /**
     * Echoed unchanged to clients, so it must be set before the reply arrives.
     */
    long userId;

    @Override
    public final void onResponse(Object response) {
        ApiResult res = ApiResult.parse2((String) response);
        // The cast to String throws if the body is of any other type.
        if (!res.isSuccess()) this.core.notifyClients(IGalleryClient.class, "onPhotoPrase", new Object[]{res.resultCode, res.errMsg, this.userId});
        else this.core.notifyClients(IGalleryClient.class, "onPhotoPrase", new Object[]{res.resultCode, res.errMsg, this.userId});
    }

    final GalleryManager core;

    @Override
    public final void onErrorResponse(RequestError error) {
        if (error instanceof TimeoutError) Logger2.warn(this, "request time out.");

        if (error.responseData != null) Logger2.warn(this, "request fail. code:%d", Integer.valueOf(error.responseData.statusCode));
    }
}
