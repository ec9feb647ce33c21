/*
 * Handles the server's reply to adding a comment to a photo. onResponse parses the body as JSON
 * and reads the integer "result". It decodes data.comment into a CommentInfo through Gson. It then
 * passes the result code, the comment, albumId and photoId to gallery clients as
 * onAddPhotoComment. Both ids start at 0 and are sent to clients exactly as stored, so they must
 * be set before a reply arrives. Transport errors are only logged and reach no client.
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
import com.garvato.core.gallery.module.CommentInfo;

final class AddPhotoCommentListener implements ErrorListener, ResponseListener {
    private AddPhotoCommentListener(GalleryManager core) {
        this.core = core;
        this.albumId = 0;
        this.photoId = 0;
    }

    AddPhotoCommentListener(GalleryManager core, byte unused) {
        this(core);
    }

    final GalleryManager core;
    long albumId;
    long photoId;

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
            // The string form of the response is parsed; a body that is not a JSON object throws
            // and lands in the catch below.
            JsonObject json = new JsonParser().parse(object.toString()).getAsJsonObject();
            int result = json.getAsJsonPrimitive("result").getAsInt();
            JsonObject data = json.getAsJsonObject("data");
            // commentInfo is null when "data" is absent, and Gson also yields null when data has
            // no "comment" member.
            CommentInfo commentInfo = data == null ? null : ((CommentInfo)new Gson().fromJson(data.getAsJsonObject("comment"), new CommentInfoTypeToken(this).getType()));
            // On success without data no client is notified; on failure clients are always
            // notified, possibly with a null comment.
            if(result == 0) {
                if(data != null) {
                    Logger2.debug("tmw", "AddPhotoComment data=" + data.toString());
                    this.core.notifyClients(IGalleryClient.class, "onAddPhotoComment", new Object[]{Integer.valueOf(result), commentInfo, Long.valueOf(this.albumId), Long.valueOf(this.photoId)});
                }
            }
            else {
                this.core.notifyClients(IGalleryClient.class, "onAddPhotoComment", new Object[]{Integer.valueOf(result), commentInfo, Long.valueOf(this.albumId), Long.valueOf(this.photoId)});
                if(json.getAsJsonPrimitive("errMsg") != null) {
                    Logger2.warn(this, "AddPhotoCommentResponse resultCode is " + result + " errorMsg:" + json.getAsJsonPrimitive("errMsg"));
                }
            }
        }
        catch(Exception e) {
            // A missing "result" or an unparsable body ends here, logged only, so clients get no
            // callback.
            Logger2.error("tmw", "AddPhotoCommentResponse Exception:" + e.toString());
        }
    }
}
