/*
 * Loads the comments a user has praised. On a zero "result" it decodes data.commentPraises into a
 * list of CounterHolder. The list is stored in the shared static map
 * GalleryManager.pendingComments, keyed by the userId field. No client is notified on success,
 * failure or transport error, so that map is the only output. userId starts at 0 and must be set
 * before a reply arrives.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

final class MyPraiseListListener implements ErrorListener, ResponseListener {
    private MyPraiseListListener(GalleryManager core) {
        this.core = core;
        this.userId = 0;
    }

    MyPraiseListListener(GalleryManager core, byte unused) {
        this(core);
    }

    final GalleryManager core;
    long userId;

    @Override
    public final void onErrorResponse(RequestError error) {
        if(error instanceof TimeoutError) {
            Logger2.warn(this, "request time out.");
        }

        if(error.responseData != null) {
            Logger2.warn(this, "request fail. code:%d", Integer.valueOf(error.responseData.statusCode));
        }
    }

    @Override
    public final void onResponse(Object object) {
        try {
            JsonParser data = new JsonParser();
            JsonObject data2 = data.parse(object.toString()).getAsJsonObject();
            int result = data2.getAsJsonPrimitive("result").getAsInt();
            if(result == 0) {
                Logger2.debug("tmw", "onMyPraiseListResponse json=" + data2.toString());
                // data2 is reused, and from here on it holds the inner "data" object rather than
                // the whole reply.
                data2 = data2.getAsJsonObject("data");
                if(data2 != null) {
                    // If "commentPraises" is missing, Gson yields null, and null is passed to put
                    // for this user.
                    List pendingPraise = new Gson().fromJson(data2.getAsJsonArray("commentPraises"), new MyPraiseListTypeToken(this).getType());
                    // put replaces any earlier list for the same userId, so the latest reply wins.
                    GalleryManager.pendingComments.put(Long.valueOf(this.userId), pendingPraise);
                    Logger2.debug("tmw", "getMyCommentPraise myPraiseList=" + GalleryManager.pendingComments + " data=" + data2.toString());
                }
            }
            else if(data2.getAsJsonPrimitive("errMsg") != null) {
                Logger2.warn(this, "MyPraiseListResponse resultCode is " + result + " errorMsg:" + data2.getAsJsonPrimitive("errMsg"));
            }

        }
        catch(Exception e) {
            // A non-object body or a missing "result" ends here, logged only, leaving
            // pendingComments unchanged.
            Logger2.error("tmw", "MyPraiseListResponse Exception:" + e.toString());
        }
    }
}
