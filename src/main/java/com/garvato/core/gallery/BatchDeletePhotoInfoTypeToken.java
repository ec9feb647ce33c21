/*
 * Subclassing TypeToken captures BatchDeletePhotoInfo as a Type that BatchDeletePhotoListener
 * hands to Gson when decoding the batch-delete reply's data object.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.BatchDeletePhotoInfo;

final class BatchDeletePhotoInfoTypeToken extends TypeToken<BatchDeletePhotoInfo> {
    final BatchDeletePhotoListener batchDeletePhotoListener;

    BatchDeletePhotoInfoTypeToken(BatchDeletePhotoListener batchDeletePhotoListener) {
        super();
        this.batchDeletePhotoListener = batchDeletePhotoListener;
    }
}
