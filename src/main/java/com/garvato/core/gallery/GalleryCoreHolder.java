/*
 * Holds a fixed reference to the GalleryManager passed at construction and has no behaviour of its
 * own.
 */
package com.garvato.core.gallery;

final class GalleryCoreHolder {
    private GalleryCoreHolder(GalleryManager core) {
        this.core = core;
    }

    GalleryCoreHolder(GalleryManager core, byte unused) {
        this(core);
    }

    final GalleryManager core;
}
