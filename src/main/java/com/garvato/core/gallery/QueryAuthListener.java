/*
 * Handles the reply carrying gallery rules for a user. On a zero "result" it decodes the "data"
 * array through StringListTypeToken. The decoded list is stored on the manager for the userId
 * field via setGalleryRules, and onGetAuthFinish is signalled with true. A nonzero result or a
 * transport error signals false. A malformed reply that throws is only logged, and no
 * onGetAuthFinish is sent for it.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

final class QueryAuthListener implements ErrorListener, ResponseListener {

    private QueryAuthListener(GalleryManager core) {
        this.core = core;
    }

    QueryAuthListener(GalleryManager core, byte unused) {
        this(core);
    }

    long userId;

    @Override
    public final void onErrorResponse(RequestError error) {
        // Timeouts and HTTP status codes are logged separately; both cases then fall through to
        // the false notification.
        if (error instanceof TimeoutError) Logger2.warn(this, "request fail. TimeoutError");

        if (error.responseData != null)
            Logger2.warn(this, "request fail. code:%d", Integer.valueOf(error.responseData.statusCode));

        this.core.notifyClients(IGalleryClient.class, "onGetAuthFinish", new Object[]{Boolean.valueOf(false)});
    }

    final GalleryManager core;

    @Override
    public final void onResponse(Object response) {
        JsonObject jo;
        try {
            jo = new JsonParser().parse(response.toString()).getAsJsonObject();
            int result = jo.getAsJsonPrimitive("result").getAsInt();
            if (result != 0) {
                // A nonzero result is logged and completion is signalled with false.
                if (jo.getAsJsonPrimitive("errMsg") == null)
                    Logger2.warn(this, "QueryGalleryAuthResponse resultCode not zero is " + result);
                else
                    Logger2.warn(this, "QueryGalleryAuthResponse resultCode not zero is " + result + " errorMsg " + jo.getAsJsonPrimitive("errMsg"));
                this.core.notifyClients(IGalleryClient.class, "onGetAuthFinish", new Object[]{Boolean.valueOf(false)});
            } else {
                // If "data" is missing, Gson returns null and setGalleryRules receives null.
                JsonArray data = jo.getAsJsonArray("data");
                Gson gson = new Gson();
                List list = gson.fromJson(data, new StringListTypeToken(this).getType());
                // The rules are stored before the callback is sent, so they are already in place
                // when clients are told.
                this.core.setGalleryRules(this.userId, list);
                // result is 0 in this branch, so this always sends true.
                this.core.notifyClients(IGalleryClient.class, "onGetAuthFinish", new Object[]{Boolean.valueOf(result == 0)});
            }
        } catch (Exception e) {
            Logger2.warn(this, "QueryGalleryAuthResponse is  " + e);
        }
    }
}
