/*
 * Handles the reply to praising a comment. onResponse parses the JSON body, and when "result" is 0
 * it reports the result to clients as onCommentPraise. The report carries the albumId, photoId,
 * commentId and userId fields. Those fields start at 0 and must be filled in before a reply
 * arrives, because they are all that identifies the comment to clients. Transport errors are only
 * logged.
 */
package com.garvato.core.gallery;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;

final class CommentPraiseListener implements ErrorListener, ResponseListener {
    private CommentPraiseListener(GalleryManager core) {
        this.core = core;
        this.albumId = 0;
        this.photoId = 0;
        this.commentId = 0;
        this.userId = 0;
    }

    CommentPraiseListener(GalleryManager core, byte unused) {
        this(core);
    }

    final GalleryManager core;
    long albumId;
    long commentId;
    long photoId;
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
            // Despite its name, data holds the whole top-level reply, so "result" and "errMsg" are
            // read from the top level.
            JsonObject data = new JsonParser().parse(object.toString()).getAsJsonObject();
            int result = data.getAsJsonPrimitive("result").getAsInt();
            if(result == 0) {
                Logger2.debug("tmw", "onCommentPraise json=" + data.toString());
                this.core.notifyClients(IGalleryClient.class, "onCommentPraise", new Object[]{Integer.valueOf(result), Long.valueOf(this.albumId), Long.valueOf(this.photoId), Long.valueOf(this.commentId), Long.valueOf(this.userId)});
            }
            else {
                // 10202 is still reported to clients; other failures are only logged
                if(result == 10202) {
                    this.core.notifyClients(IGalleryClient.class, "onCommentPraise", new Object[]{Integer.valueOf(result), Long.valueOf(this.albumId), Long.valueOf(this.photoId), Long.valueOf(this.commentId), Long.valueOf(this.userId)});
                }

                if(data.getAsJsonPrimitive("errMsg") != null) {
                    // errMsg is appended as a JsonPrimitive, so a string value appears in the log
                    // with its JSON quotes.
                    Logger2.warn(this, "CommentPraiseResponse resultCode is " + result + " errorMsg:" + data.getAsJsonPrimitive("errMsg"));
                }
            }
        }
        catch(Exception e) {
            // A body that is not a JSON object or lacks "result" ends here, logged only, with no
            // client callback.
            Logger2.error("tmw", "CommentPraiseResponse Exception:" + e.toString());
        }
    }
}
