/*
 * Ranks AlbumInfo2 entries by their trimmed folder names. PhotoLoader.loadAlbums passes a new
 * instance to Collections.sort, and compare casts both arguments to AlbumInfo2.
 */
package com.yy.mobile.ui.widget.photopicker;

import java.text.Collator;
import java.util.Comparator;

// Orders "Camera" first, then "Screenshots", then the remaining folders by name.
final class AlbumComparator implements Comparator {
    final PhotoLoader loader;

    AlbumComparator(PhotoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        AlbumInfo2 albumInfo1 = (AlbumInfo2) obj1;
        AlbumInfo2 albumInfo2 = (AlbumInfo2) obj2;
        // The checks run in order, ignoring case after trim: obj1 named Camera gives -1, then obj2
        // named Camera gives 1, then the same two checks for Screenshots. Otherwise collation keys
        // of the lowercased names decide, so "beta" comes before "Gamma".
        return !albumInfo1.folder.trim().equalsIgnoreCase("Camera") ? albumInfo2.folder.trim().equalsIgnoreCase("Camera") ? 1 : !albumInfo1.folder.trim().equalsIgnoreCase("Screenshots") ? albumInfo2.folder.trim().equalsIgnoreCase("Screenshots") ? 1 : Collator.getInstance().getCollationKey(albumInfo1.folder.trim().toLowerCase()).compareTo(Collator.getInstance().getCollationKey(albumInfo2.folder.trim().toLowerCase())) : -1 : -1;
    }

}
