/*
 * Dialog item handler that passes the album captured at construction to toUpload on the fragment
 * held by the owning gallery adapter.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.gallery.module.AlbumInfo;

final class AlbumUploadListener implements DialogItemListener {
	final AnchorGalleryAdapter owner;
	final AlbumInfo albumInfo;
	
	AlbumUploadListener(AnchorGalleryAdapter owner, AlbumInfo albumInfo){
		this.owner = owner;
		this.albumInfo = albumInfo;
	}
	@Override
	public final void onClick() {
		this.owner.fragment.toUpload(this.albumInfo);
	}
}
