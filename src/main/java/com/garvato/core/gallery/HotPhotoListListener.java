/*
 * Handles a page of hot photos. On success it stores the reply's randomSeed on the manager,
 * derives hasMore from "isEnd" and decodes "photos" into a PhotoInfo list. It then notifies
 * clients through onBatchHotPhotoList with the list, the requestType field and hasMore. Finally it
 * adds the list to the manager under type 101 and requestType. A failed result or a missing photo
 * array notifies with a null list and hasMore true.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

public final class HotPhotoListListener implements ErrorListener, ResponseListener {
    protected HotPhotoListListener(GalleryManager core) {
        this.core = core;
    }

    int requestType;

    @Override
    public final void onResponse(Object response) {
        ApiResult res = ApiResult.parse2((String) response);
        if (!res.isSuccess()) {
            this.core.notifyClients(IGalleryClient.class, "onBatchHotPhotoList", new Object[]{null, Integer.valueOf(requestType), Boolean.valueOf(true)});
        } else {
            JsonObject data = res.getData();
            // randomSeed is saved before the photo array is checked, so even a reply without
            // photos updates it.
            this.core.randomSeed = data.getAsJsonPrimitive("randomSeed").getAsLong();
            // isEnd 0 gives hasMore true; any other value, such as 1, gives false.
            boolean hasMore = data.getAsJsonPrimitive("isEnd").getAsInt() == 0;
            JsonArray array = data.getAsJsonArray("photos");
            if (array == null) {
                this.core.notifyClients(IGalleryClient.class, "onBatchHotPhotoList", new Object[]{null, Integer.valueOf(requestType), Boolean.valueOf(true)});
                return;
            }
            Gson gson = new Gson();
            List list = gson.fromJson(array, new PhotoInfoListTypeToken(this).getType());
            Logger2.debug(this, "HotPhotoResonse onResponse, list: %d", list.size());
            this.core.notifyClients(IGalleryClient.class, "onBatchHotPhotoList", new Object[]{list, Integer.valueOf(requestType), Boolean.valueOf(hasMore)});
            // This branch is reached only when isSuccess() was true, so the photos are always
            // added here.
            if (res.isSuccess()) {
                this.core.addPhotosByType(101, requestType, list);
            }
        }
    }

    final GalleryManager core;

    @Override
    public final void onErrorResponse(RequestError error) {
        // Transport errors are only logged; no client receives onBatchHotPhotoList for them.
        if (error instanceof TimeoutError) Logger2.warn(this, "request time out.");

        if (error.responseData != null)
            Logger2.warn(this, "request fail. code:%d", Integer.valueOf(error.responseData.statusCode));
    }
}
