package com.garvato.core.sharpgirl;

public final class PhotoItem {
	public String thumbUrl;
	public boolean selected;
	public String imagePath;

	@Override
	public final String toString() {
		return "[image = " + this.imagePath + ", thumb = " + this.thumbUrl
				+ ", selected = " + this.selected + "]";
	}

	@Override
	public final boolean equals(Object paramObject) {
		if (this == paramObject)
			return true;
		if ((paramObject == null) || (getClass() != paramObject.getClass()))
			return false;
		PhotoItem localPhotoItem = (PhotoItem) paramObject;
		if (this.imagePath != null) {
			if (this.imagePath.equals(localPhotoItem.imagePath))
				return true;
		} else if (localPhotoItem.imagePath == null){
			return true;
		}
		return false;

	}

	@Override
	public final int hashCode() {
		int i;
		if (this.imagePath != null)
			i = this.imagePath.hashCode();
		else
			i = 0;
		return i;
	}
}
