/*
 * Subclassing TypeToken captures AlbumInfo as a Type for Gson; CreateAlbumListener uses it to
 * decode the created album from the reply data.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.AlbumInfo;

final class CreateAlbumTypeToken extends TypeToken<AlbumInfo> {
    final CreateAlbumListener createAlbumListener;

    CreateAlbumTypeToken(CreateAlbumListener createAlbumListener) {
        super();
        this.createAlbumListener = createAlbumListener;
    }
}
