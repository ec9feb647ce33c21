/*
 * Dialog item handler that opens a second popup list asking for confirmation, with a fixed title,
 * items from AnchorGalleryAdapter.getDeleteDialogItems for this album and a cancel label from
 * resources.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

final class DeleteAlbumConfirmListener implements DialogItemListener {
	final AnchorGalleryAdapter owner;
	final AlbumInfo albumInfo;
	
	DeleteAlbumConfirmListener(AnchorGalleryAdapter owner, AlbumInfo albumInfo){
		this.owner = owner;
		this.albumInfo = albumInfo;
	}
	@Override
	public final void onClick() {
		List items = AnchorGalleryAdapter.getDeleteDialogItems(this.owner, this.albumInfo);
		this.owner.fragment.getDialogManager().showPopupListDialog("\u786e\u8ba4\u5220\u9664\uff1f", items, this.owner.fragment.getString(R.string.dialog_list_cancel));
	}
}
