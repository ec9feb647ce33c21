/*
 * One page of album photos, with a flag for the last page.
 */
package com.garvato.core.gallery.module;

import java.util.ArrayList;

/**
 * One page of an album's photos (the "data" of findAlbumPhotos), shown in the staggered grid.
 */
public class StaggeredGridInfo {
    /** 1 when this is the last page, 0 when more follow. */
    public int isEnd;
    public int totalNum;
    /**
     * Starts empty, never null, so a page with no photos can still be iterated.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
}
