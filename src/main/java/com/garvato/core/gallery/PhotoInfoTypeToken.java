/*
 * Subclassing TypeToken captures PhotoInfo as a Type for Gson; PhotoDecodeTask decodes the reply
 * data with it.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.PhotoInfo;

final class PhotoInfoTypeToken extends TypeToken<PhotoInfo> {
    final PhotoDecodeTask photoDecodeTask;

    PhotoInfoTypeToken(PhotoDecodeTask photoDecodeTask) {
        super();
        this.photoDecodeTask = photoDecodeTask;
    }
}
