/*
 * Subclassing TypeToken captures AlbumInfo as a Type for Gson; ModifyAlbumListener uses it to
 * decode the edited album from the reply data.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.AlbumInfo;

final class ModifyAlbumTypeToken extends TypeToken<AlbumInfo> {
    final ModifyAlbumListener modifyAlbumListener;

    ModifyAlbumTypeToken(ModifyAlbumListener modifyAlbumListener) {
        super();
        this.modifyAlbumListener = modifyAlbumListener;
    }
}
