/*
 * Dialog item handler that asks the gallery adapter's fragment to delete an album, passing the
 * albumId of the AlbumInfo captured at construction.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.gallery.module.AlbumInfo;

final class DeleteAlbumListener implements DialogItemListener {
	final AnchorGalleryAdapter owner;
	final AlbumInfo albumInfo;
	DeleteAlbumListener(AnchorGalleryAdapter owner, AlbumInfo albumInfo){
		this.owner = owner;
		this.albumInfo = albumInfo;
	}
	@Override
	public final void onClick() {
		this.owner.fragment.deleteAlbum(this.albumInfo.albumId);
	}
}
