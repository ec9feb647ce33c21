/*
 * Subclassing TypeToken keeps the full generic type List<PhotoInfo> for Gson; HotPhotoListListener
 * decodes the "photos" array with it.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.List;

final class PhotoInfoListTypeToken extends TypeToken<List<PhotoInfo>> {
    final HotPhotoListListener hotPhotoListListener;

    PhotoInfoListTypeToken(HotPhotoListListener hotPhotoListListener) {
        super();
        this.hotPhotoListListener = hotPhotoListListener;
    }
}
