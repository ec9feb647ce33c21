/*
 * Shows photos as rows of three thumbnails, with one checkbox per cell. addItems appends photos,
 * and getView maps row r to item indices 3r to 3r+2, tags each cell and checkbox with its
 * PhotoInfo2, and loads its image. Selection is kept in the PhotoInfo2 selected flags.
 * CheckChangeListener changes those flags using maxCount, context and selectionListener from this
 * adapter, and getSelectedItems reads them back.
 */
package com.yy.mobile.ui.widget.photopicker;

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

import java.util.ArrayList;
import java.util.List;

public final class PhotoGridAdapter extends BaseAdapter {
    /**
     * Package-visible so CheckChangeListener can notify it; it may stay null, and the listener
     * checks for that.
     */
    SelectionListener selectionListener;
    private List<PhotoInfo2> items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Upper limit on selected photos, enforced in CheckChangeListener; with 0, every check is
     * undone.
     */
    int maxCount = 0;
    /**
     * Drawable resource for the checkbox buttons; 0 keeps the layout's own drawable.
     */
    private int checkBoxStyle;
    /**
     * One instance of each listener is shared by all cells, because the view passed in or the
     * checkbox tag tells them apart.
     */
    private View.OnClickListener clickListener = new CheckBoxClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);
    Context context;

    public PhotoGridAdapter(Context context, int maxCount, int checkBoxStyle) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.checkBoxStyle = checkBoxStyle;
    }

    public final void addItems(List<PhotoInfo2> items) {
        // Null or empty input is ignored and causes no refresh; otherwise items go after the
        // existing ones.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    // Each row shows three photos.
    @Override
    public final int getCount() {
        // Rounds up: 7 items give 7/3 + 1 = 3 rows, and 6 items give exactly 2.
        return this.items.size() % 3 == 0 ? this.items.size() / 3 : this.items.size() / 3 + 1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    public final ArrayList<PhotoInfo2> getSelectedItems() {
        // Builds a new list on each call, in the order of items; CheckChangeListener calls this to
        // count the selections.
        ArrayList<PhotoInfo2> items = new ArrayList<>();
        for (PhotoInfo2 item : this.items) {
            if (item.selected) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String image;
        // A row is inflated and wired only when no recycled view is offered. A recycled row reuses
        // the holder stored in its tag, with its listeners already attached.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_grid_photo, parent, false);
            holder = new ViewHolder(this, (byte) 0);
            holder.cellView1 = convertView.findViewById(R.id.cell1);
            holder.cellView1.setOnClickListener(clickListener);
            holder.checkBox1 = (CheckBox) holder.cellView1.findViewById(R.id.checkbox);
            holder.checkBox1.setOnCheckedChangeListener(checkListener);
            holder.thumbView1 = (RecycleImageView) convertView.findViewById(R.id.thumb);
            holder.cellView2 = convertView.findViewById(R.id.cell2);
            holder.cellView2.setOnClickListener(clickListener);
            holder.checkBox2 = (CheckBox) holder.cellView2.findViewById(R.id.checkbox);
            holder.checkBox2.setOnCheckedChangeListener(checkListener);
            holder.thumbView2 = (RecycleImageView) convertView.findViewById(R.id.thumb2);
            holder.cellView3 = convertView.findViewById(R.id.cell3);
            holder.cellView3.setOnClickListener(clickListener);
            holder.checkBox3 = (CheckBox) holder.cellView3.findViewById(R.id.checkbox);
            holder.checkBox3.setOnCheckedChangeListener(checkListener);
            holder.thumbView3 = (RecycleImageView) convertView.findViewById(R.id.thumb3);
            // Each thumbnail's height is a third of the difference between the two DisplayUtils.a
            // values. It is set on each image, with width -1 (MATCH_PARENT), so all three stay the
            // same size.
            int size = (int)((DisplayUtils.a(context) - DisplayUtils.a(10.0f, context)) / 3.0f);
            holder.thumbView1.setLayoutParams(new RelativeLayout.LayoutParams(-1, size));
            holder.thumbView2.setLayoutParams(new RelativeLayout.LayoutParams(-1, size));
            holder.thumbView3.setLayoutParams(new RelativeLayout.LayoutParams(-1, size));
            if (checkBoxStyle != 0) {
                holder.checkBox1.setButtonDrawable(checkBoxStyle);
                holder.checkBox2.setButtonDrawable(checkBoxStyle);
                holder.checkBox3.setButtonDrawable(checkBoxStyle);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Turns the row index into the index of the row's first photo: row 2 starts at item 6.
        position *= 3;
        if (position < items.size()) {
            holder.cellView1.setVisibility(View.VISIBLE);
            PhotoInfo2 photoInfo = this.items.get(position);
            // The tags are set before setChecked, so if the box state changes, CheckChangeListener
            // reads the photo now bound to this recycled cell.
            holder.cellView1.setTag(photoInfo);
            holder.checkBox1.setTag(photoInfo);
            holder.checkBox1.setChecked(photoInfo.selected);
            // Uses the full image path when StringUtils2.a holds for thumb; PhotoLoader.loadPhotos
            // fills only image.
            if (StringUtils2.a(photoInfo.thumb)) {
                image = photoInfo.image;
            } else {
                image = photoInfo.thumb;
            }
            ImageLoader.getInstance().loadImage(image, holder.thumbView1, ImageOptions.defaultOptions(), R.drawable.grid_placeholder);
        } else {
            // INVISIBLE rather than GONE keeps the cell's space, so a short last row still lines
            // up in three columns; with 7 items, row 2 shows only cell 1.
            holder.cellView1.setVisibility(View.INVISIBLE);
        }
        if (position + 1 < items.size()) {
            holder.cellView2.setVisibility(View.VISIBLE);
            PhotoInfo2 photoInfo2 = this.items.get(position + 1);
            holder.cellView2.setTag(photoInfo2);
            holder.checkBox2.setTag(photoInfo2);
            holder.checkBox2.setChecked(photoInfo2.selected);
            if (StringUtils2.a(photoInfo2.thumb)) {
                image = photoInfo2.image;
            } else {
                image = photoInfo2.thumb;
            }
            ImageLoader.getInstance().loadImage(image, holder.thumbView2, ImageOptions.defaultOptions(), R.drawable.grid_placeholder);
        } else {
            holder.cellView2.setVisibility(View.INVISIBLE);
        }
        if (position + 2 < items.size()) {
            holder.cellView3.setVisibility(View.VISIBLE);
            PhotoInfo2 photoInfo3 = this.items.get(position + 2);
            holder.cellView3.setTag(photoInfo3);
            holder.checkBox3.setTag(photoInfo3);
            holder.checkBox3.setChecked(photoInfo3.selected);
            if (StringUtils2.a(photoInfo3.thumb)) {
                image = photoInfo3.image;
            } else {
                image = photoInfo3.thumb;
            }
            ImageLoader.getInstance().loadImage(image, holder.thumbView3, ImageOptions.defaultOptions(), R.drawable.grid_placeholder);
        } else {
            holder.cellView3.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
