/*
 * List adapter that shows one row per album in a user's gallery, each with a title, update time,
 * preview grid and a count tile. The adapter itself handles clicks on the count tile and on the
 * owner's operation button, and grid taps arrive through render. Each view finds its album through
 * the AlbumInfo that getView stores as its tag. Only the album owner sees the operation button;
 * other users see an arrow in its place. The mutators edit the album list and call
 * notifyDataSetChanged so the list redraws.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.ui.gallery.ImageManageGridLayout;
import com.yy.mobile.ui.gallery.ItemRenderer;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.List;

public final class AnchorGalleryAdapter extends BaseAdapter implements View.OnClickListener, ItemRenderer {
    /**
     * Supplies the strings and the dialog manager used by the album action dialogs built here.
     */
    AnchorGalleryFragment fragment;
    private LayoutInflater inflater;
    /**
     * User whose albums are listed; it is passed to the navigator and checked by the gallery core
     * to decide ownership.
     */
    private long userId;
    /**
     * addAlbum puts new albums at index 0, while bulk loads append at the end.
     */
    private List<AlbumInfo> albums = new ArrayList<>();

    // Builds the single-entry dialog list for an album action.
    static List<DialogItem> getDeleteDialogItems(AnchorGalleryAdapter adapter, AlbumInfo albumInfo) {
        List<DialogItem> dialogItems = new ArrayList<>();
        // The single item pairs the confirm label with a DeleteAlbumListener bound to this album.
        dialogItems.add(new DialogItem(adapter.fragment.getString(R.string.album_delete_confirm), new DeleteAlbumListener(adapter, albumInfo)));
        return dialogItems;
    }

    public AnchorGalleryAdapter(long userId, AnchorGalleryFragment fragment, LayoutInflater inflater) {
        this.inflater = inflater;
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final int getCount() {
        return this.albums.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.albums.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are plain positions, so they shift when an album is inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AlbumInfo albumInfo = this.albums.get(position);
        ImageManageViewHolder viewHolder;
        // A row is inflated and wired only when no recycled view is given; a recycled row reuses
        // the holder stored in its tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.anchor_gallery_main_item, null);
            viewHolder = new ImageManageViewHolder();
            viewHolder.container = view.findViewById(R.id.anchor_gallery_main_item_operation);
            viewHolder.container.setOnClickListener(this);
            viewHolder.coverView = (ImageView) view.findViewById(R.id.gallery_more_arrow);
            viewHolder.titleView = (TextView) view.findViewById(R.id.anchor_gallery_main_item_title);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.anchor_gallery_main_item_update_time);
            viewHolder.gridLayout = (ImageManageGridLayout) view.findViewById(R.id.anchor_gallery_main_item_preview);
            viewHolder.gridLayout.initCycleViews();
            viewHolder.gridLayout.resetMargins();
            viewHolder.gridLayout.showEmptyPlaceholder();
            // The count tile is built in code and handed to the grid as its extra view. Its id
            // gallery_more is what routes its clicks in onClick.
            TextView countView = new TextView(parent.getContext());
            countView.setId(R.id.gallery_more);
            // Gravity 17 centers the text both horizontally and vertically.
            countView.setGravity(17);
            countView.setTextColor(parent.getContext().getResources().getColor(R.color.gallery_album_count_text));
            countView.setTextSize(12.0f);
            countView.setOnClickListener(this);
            viewHolder.gridLayout.setItemClickListener(this);
            countView.setBackgroundResource(R.drawable.bg_round_corner_gallery_bg);
            viewHolder.gridLayout.setExtraView(countView);
            viewHolder.countView = countView;
            view.setTag(viewHolder);
        } else {
            viewHolder = (ImageManageViewHolder) view.getTag();
        }
        // For the owner, the operation button is VISIBLE (0) and the arrow GONE (8). For others,
        // the button is INVISIBLE (4), so it keeps its space, and the arrow is VISIBLE.
        if (CoreManager2.getCore(IGalleryCore.class).isAlbumOwner(this.userId)) {
            viewHolder.container.setVisibility(0);
            viewHolder.coverView.setVisibility(8);
        } else {
            viewHolder.container.setVisibility(4);
            viewHolder.coverView.setVisibility(0);
        }
        // Tags are reset on every bind because a recycled view may still carry a previous album;
        // onClick and render read them back.
        viewHolder.container.setTag(albumInfo);
        viewHolder.gridLayout.setTag(albumInfo);
        viewHolder.titleView.setText(albumInfo.albumName);
        viewHolder.subtitleView.setText(String.valueOf(albumInfo.lastUpdateTime));
        viewHolder.countView.setText(String.format("查看全部\n%d张", new Object[]{Integer.valueOf(albumInfo.totalNum)}));
        viewHolder.countView.setTag(albumInfo);
        // Collects each photo's thumbnail URL in order, and the grid shows these as the album
        // preview.
        ArrayList<String> itemUrls = new ArrayList<>(albumInfo.photos.size());
        for (int i = 0; i < albumInfo.photos.size(); i++) {
            itemUrls.add(albumInfo.photos.get(i).thumbsUrl);
        }
        viewHolder.gridLayout.setItems(itemUrls);
        return view;
    }

    public final void addAlbum(AlbumInfo albumInfo) {
        // Inserts at the top, so a newly added album appears first.
        this.albums.add(0, albumInfo);
        notifyDataSetChanged();
    }

    public final void addAlbums(List<AlbumInfo> albums) {
        this.albums.addAll(albums);
        notifyDataSetChanged();
    }

    /**
     * Replaces the content by clearing it, then appends and notifies once through addAlbums.
     */
    public final void setAlbums(List<AlbumInfo> albums) {
        this.albums.clear();
        addAlbums(albums);
    }

    /**
     * Removes only the first album with a matching id. An unknown id changes nothing and causes no
     * redraw.
     */
    public final void removeAlbum(long albumId) {
        for (int i = 0; i < this.albums.size(); i++) {
            if (this.albums.get(i).albumId == albumId) {
                this.albums.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Renames the stored AlbumInfo in place; the first match wins and an unknown id is ignored.
     */
    public final void renameAlbum(long albumId, String albumName) {
        for (AlbumInfo albumInfo : this.albums) {
            if (albumInfo.albumId == albumId) {
                albumInfo.albumName = albumName;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Count tile: opens this album's staggered grid for userId, then sends the statistic.
            case R.id.gallery_more:
                AlbumInfo tag = (AlbumInfo) v.getTag();
                ActivityNavigator.openStaggeredGrid(v.getContext(), this.userId, tag.albumName, tag.albumId);
                CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0003");
                return;
            // Operation button: offers upload or delete for the tagged album. Delete goes to
            // DeleteAlbumConfirmListener rather than deleting at once.
            case R.id.anchor_gallery_main_item_operation:
                AlbumInfo album = (AlbumInfo) v.getTag();
                List<DialogItem> dialogItems = new ArrayList<>();
                dialogItems.add(new DialogItem(this.fragment.getString(R.string.upload_photo), new AlbumUploadListener(this, album)));
                dialogItems.add(new DialogItem(this.fragment.getString(R.string.album_delete), new DeleteAlbumConfirmListener(this, album)));
                this.fragment.getDialogManager().showItemsDialog(dialogItems, this.fragment.getString(R.string.dialog_list_cancel));
                CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0004");
                return;
            default:
                return;
        }
    }

    /**
     * Grid tap callback; parent is the grid, whose tag is the album. An album with no photos opens
     * nothing and sends no statistic. An out-of-range index falls back to 0: with 3 photos,
     * selected 5 opens the first photo.
     */
    @Override
    public final void render(ViewGroup parent, int selected) {
        AlbumInfo albumInfo = (AlbumInfo) parent.getTag();
        if (albumInfo.photos.size() != 0) {
            if (albumInfo.photos.size() > 0 && selected >= albumInfo.photos.size()) {
                selected = 0;
            }
            if (albumInfo.photos.size() > 0) {
                ActivityNavigator.openGalleryAnchorDetail(parent.getContext(), this.userId, albumInfo.albumId, albumInfo.photos.get(selected), 1, false);
            }
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0002");
        }
    }
}
