package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;

import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

public abstract interface IPhotoClient extends ICoreClient {
	public abstract void onAlbumInfos(List<AlbumInfo> albums);

	public abstract void onPhotoInfos(List<PhotoItem> photos);
}
