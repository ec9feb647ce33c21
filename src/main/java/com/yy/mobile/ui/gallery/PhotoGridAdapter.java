/*
 * Adapts a flat photo list into rows of three thumbnails, with per-photo selection for the photos
 * the gallery core lets the owner act on. getView binds three consecutive photos per row, showing
 * a check box on permitted photos and a mask on the rest. PhotoClickListener and
 * PhotoCheckListener flip PhotoInfo.selected and call the SelectionCallback. The selected flag
 * lives on the PhotoInfo objects themselves, so setPhotos resets it on the incoming photos and
 * getSelectedPhotos reads it back.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoGridAdapter extends BaseAdapter {
    /**
     * Used for screen-size conversions in getView.
     */
    public Context context;

    private LayoutInflater inflater;

    /**
     * Owner uid passed to hasPermission for each photo; it decides which cells can be selected.
     */
    public long ownerUid;

    /**
     * Flat list of photos: row r shows the photos at indices 3r, 3r+1 and 3r+2.
     */
    public ArrayList<PhotoInfo> photos;

    @Override
    public final Object getItem(int position) {
        return null;
    }

    public PhotoGridAdapter(Context context, long ownerUid) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ownerUid = ownerUid;
        // The field has no initializer, so this branch always runs and every other method works on
        // a non-null list.
        if (photos == null) {
            photos = new ArrayList<PhotoInfo>();
        }
    }

    /**
     * Appends to the list and keeps existing selections; null or empty input only triggers a
     * redraw.
     */
    public final void addPhotos(List<PhotoInfo> photos) {
        if (photos != null && photos.size() > 0)
            this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents; null input leaves the adapter empty.
     */
    public final void setPhotos(List<PhotoInfo> photos) {
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
            // Clears selected on every photo now in the list, which are the caller's own PhotoInfo
            // objects.
            clearSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * Counts photos, whereas getCount counts rows.
     */
    public final int getPhotoCount() {
        if (this.photos == null || this.photos.size() <= 0)
            return 0;
        return this.photos.size();
    }

    @Override
    public final int getCount() {
        // Rounds up to whole rows: 7 photos give 7 / 3 = 2 full rows plus one partial row, so 3; 6
        // photos give exactly 2.
        if (photos.size() % 3 == 0) {
            return photos.size() / 3;
        }
        else {
            return photos.size() / 3 + 1;
        }
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new row is inflated and wired once; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photo_gridview_item, parent, false);

            holder = new GridViewHolder(this, (byte)0);
            {
                // left
                holder.leftContainer = convertView.findViewById(R.id.left_container);
                // The shared click and check listeners read the photo from the view's tag, so the
                // tags set during binding decide which photo they act on.
                holder.leftContainer.setOnClickListener(itemClickListener);

                holder.leftMask = convertView.findViewById(R.id.left_mask);

                holder.leftCheckBox = (CheckBox)holder.leftContainer.findViewById(R.id.left_check_box);
                holder.leftCheckBox.setOnCheckedChangeListener(checkChangeListener);

                holder.leftThumb = (RecycleImageView)convertView.findViewById(R.id.left_iv_thumb);

                // middle
                holder.middleContainer = convertView.findViewById(R.id.middle_container);
                holder.middleContainer.setOnClickListener(itemClickListener);

                holder.middleMask = convertView.findViewById(R.id.middle_mask);

                holder.middleCheckBox = (CheckBox)holder.middleContainer.findViewById(R.id.middle_check_box);
                holder.middleCheckBox.setOnCheckedChangeListener(checkChangeListener);

                holder.middleThumb = (RecycleImageView)convertView.findViewById(R.id.middle_iv_thumb);

                // right
                holder.rightContainer = convertView.findViewById(R.id.right_container);
                holder.rightContainer.setOnClickListener(itemClickListener);

                holder.rightMask = convertView.findViewById(R.id.right_mask);

                holder.rightCheckBox = (CheckBox)holder.rightContainer.findViewById(R.id.right_check_box);
                holder.rightCheckBox.setOnCheckedChangeListener(checkChangeListener);

                holder.rightThumb = (RecycleImageView)convertView.findViewById(R.id.right_iv_thumb);
            }

            // Each thumbnail's height is a third of the screen width after 10dp is taken off. For
            // example, a 1080 px screen where 10dp is 30 px gives (1080 - 30) / 3 = 350 px.
            int width = (int) ((DisplayUtils.getScreenWidth(context) - DisplayUtils.convertDpToPixel(10, context)) / 3f);

            holder.leftThumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));

            holder.middleThumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));

            holder.rightThumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Row position r starts at photo index 3r; row 2 starts at index 6.
        int index = position * 3;

        // Cells past the end of the list are set to INVISIBLE rather than GONE, so a short last
        // row keeps its three-column layout.
        if (index < photos.size()) {
            holder.leftContainer.setVisibility(android.view.View.VISIBLE);

            PhotoInfo leftPhoto = photos.get(index);
            // PhotoClickListener reads this tag when the cell is tapped.
            holder.leftContainer.setTag(leftPhoto);

            IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
            // Permitted photos show their check box. The others get a mask and no check box, and
            // PhotoClickListener ignores taps on them as well.
            if (core.hasPermission(ownerUid, leftPhoto.permission)) {
                holder.leftMask.setVisibility(android.view.View.GONE);
                holder.leftCheckBox.setVisibility(android.view.View.VISIBLE);
                // The tag is set before setChecked so that PhotoCheckListener sees this photo.
                // Because the photo's selected value equals the new state, the listener makes no
                // callback.
                holder.leftCheckBox.setTag(leftPhoto);
                holder.leftCheckBox.setChecked(leftPhoto.selected);
            } else {
                holder.leftMask.setVisibility(android.view.View.VISIBLE);
                holder.leftCheckBox.setVisibility(android.view.View.GONE);
            }
            // A null or empty thumbnail URL is passed on as an empty string, with the loading
            // drawable as placeholder.
            String leftThumbUrl = StringUtils2.isEmpty(leftPhoto.thumbsUrl) ? "" : leftPhoto.thumbsUrl;
            ImageLoader.getInstance().loadImage(leftThumbUrl, holder.leftThumb, ImageOptions.thumbnailOptions(), R.drawable.default_photo_loading, 0);
        } else {
            holder.leftContainer.setVisibility(View.INVISIBLE);
        }
        // The middle and right cells repeat the same binding for the next two indices.
        index++;
        if (index < photos.size()) {
            holder.middleContainer.setVisibility(android.view.View.VISIBLE);

            PhotoInfo middlePhoto = photos.get(index);
            holder.middleContainer.setTag(middlePhoto);


            IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
            if (core.hasPermission(ownerUid, middlePhoto.permission)) {
                holder.middleMask.setVisibility(android.view.View.GONE);
                holder.middleCheckBox.setVisibility(android.view.View.VISIBLE);
                holder.middleCheckBox.setTag(middlePhoto);
                holder.middleCheckBox.setChecked(middlePhoto.selected);
            } else {
                holder.middleMask.setVisibility(android.view.View.VISIBLE);
                holder.middleCheckBox.setVisibility(android.view.View.GONE);
            }
            String middleThumbUrl = StringUtils2.isEmpty(middlePhoto.thumbsUrl) ? "" : middlePhoto.thumbsUrl;
            ImageLoader.getInstance().loadImage(middleThumbUrl, holder.middleThumb, ImageOptions.thumbnailOptions(), R.drawable.default_photo_loading, 0);
        } else {
            holder.middleContainer.setVisibility(View.INVISIBLE);
        }
        index++;
        if (index < photos.size()) {
            holder.rightContainer.setVisibility(android.view.View.VISIBLE);

            PhotoInfo rightPhoto = photos.get(index);
            holder.rightContainer.setTag(rightPhoto);

            IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
            if (core.hasPermission(ownerUid, rightPhoto.permission)) {
                holder.rightMask.setVisibility(android.view.View.GONE);
                holder.rightCheckBox.setVisibility(android.view.View.VISIBLE);
                holder.rightCheckBox.setTag(rightPhoto);
                holder.rightCheckBox.setChecked(rightPhoto.selected);
            } else {
                holder.rightMask.setVisibility(android.view.View.VISIBLE);
                holder.rightCheckBox.setVisibility(android.view.View.GONE);
            }
            String rightThumbUrl = StringUtils2.isEmpty(rightPhoto.thumbsUrl) ? "" : rightPhoto.thumbsUrl;
            ImageLoader.getInstance().loadImage(rightThumbUrl, holder.rightThumb, ImageOptions.thumbnailOptions(), R.drawable.default_photo_loading, 0);
        } else {
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * One listener instance is shared by every row; it finds its photo through the tapped view's
     * tag.
     */
    private View.OnClickListener itemClickListener = new PhotoClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkChangeListener = new PhotoCheckListener(this);

    /**
     * Scans the photos in list order and returns a new list of those with selected set; the list
     * is empty when none are.
     */
    public final ArrayList<PhotoInfo> getSelectedPhotos() {
        ArrayList<PhotoInfo> selectedPhotos = new ArrayList<PhotoInfo>();
        selectedPhotos.clear();
        for (PhotoInfo photo : photos) {
            if (photo.selected)
                selectedPhotos.add(photo);
        }
        return selectedPhotos;
    }

    /**
     * Resets selected on every photo but does not call notifyDataSetChanged itself; setPhotos does
     * that afterwards.
     */
    public final void clearSelection() {
        if (this.photos != null && this.photos.size() > 0) {
            Iterator<PhotoInfo> photoIteator = this.photos.iterator();
            while (photoIteator.hasNext()) {
                PhotoInfo photo = photoIteator.next();
                if (photo.selected)
                    photo.selected = false;
            }
        }
    }

    /**
     * Optional: both listeners check it for null before notifying.
     */
    SelectionCallback selectionListener;

    public final void setSelectionCallback(SelectionCallback listener) {
        this.selectionListener = listener;
    }

}
