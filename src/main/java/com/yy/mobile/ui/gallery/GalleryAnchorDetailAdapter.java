/*
 * Pages a list of PhotoInfo through a fragment-state pager. Each page is a new
 * GalleryBigDetailFragment filled with its photo plus the anchor id, album id, source and comment
 * given at construction.
 */
package com.yy.mobile.ui.gallery;

import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryAnchorDetailAdapter extends FixedFragmentStatePagerAdapter {
    long anchorId;
    long alumId;
    CommentInfo comment;
    int source = 0;
    private List<PhotoInfo> photos = new ArrayList();

    public GalleryAnchorDetailAdapter(FragmentManager fragmentManager, long anchorId, long alumId, int source, CommentInfo commentInfo) {
        super(fragmentManager);
        this.anchorId = anchorId;
        this.alumId = alumId;
        this.source = source;
        this.comment = commentInfo;
    }

    /**
     * The list must be non-null. Its elements are copied into the adapter's own list, so later
     * edits to the caller's list are not seen until the next call, and the pager is told to
     * refresh.
     */
    public final void setPhotos(List<PhotoInfo> list) {
        this.photos.clear();
        if (list.size() > 0) {
            this.photos.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the current end (index equals size). A null list is ignored and no refresh is
     * sent.
     */
    public final void appendPhotos(List<PhotoInfo> list) {
        int size = this.photos.size();
        if (list != null) {
            this.photos.addAll(size, list);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int i) {
        GalleryBigDetailFragment newInstance = GalleryBigDetailFragment.newInstance();
        newInstance.updateData(this.photos.get(i), this.anchorId, this.alumId, this.source, this.comment);
        return newInstance;
    }

    @Override
    public int getCount() {
        // Returns 0 for an empty list, so the pager shows no pages and getItem is not asked for
        // any.
        if (this.photos == null || this.photos.size() <= 0) {
            return 0;
        }
        return this.photos.size();
    }
}
