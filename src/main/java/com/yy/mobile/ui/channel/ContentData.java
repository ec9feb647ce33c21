/*
 * Describes one tab page of the channel fragment: a title, a fragment class, red-dot and image
 * flags, and an image resource, which start as false, false and 0. Equality compares only the
 * fragment class, so two entries with different titles but the same class are equal.
 */
package com.yy.mobile.ui.channel;

import android.support.v4.app.Fragment;

final class ContentData<T extends Fragment> {

    public String title;
    public Class<T> fragmentClass;
    public boolean redDot;
    public boolean image;
    public int imageResources;
    final ChannelFragment channelFragment;

    public ContentData(final ChannelFragment channelFragment, String title, Class fragment) {
        this.channelFragment = channelFragment;
        this.title = title;
        this.fragmentClass = fragment;
        this.redDot = false;
        this.image = false;
        this.imageResources = 0;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ContentData) {
            return fragmentClass.equals(((ContentData) obj).fragmentClass);
        }
        // For any object that is not a ContentData, the Object identity check applies, which is
        // false for a distinct object.
        return super.equals(obj);

    }

    public final String toString() {
        return "ContentData{" +
                "title='" + this.title + '\'' +
                ", fragment=" + this.fragmentClass +
                ", isRedDot=" + this.redDot +
                ", isImage=" + this.image +
                ", imageResources=" + this.imageResources +
                '}';
    }
}
