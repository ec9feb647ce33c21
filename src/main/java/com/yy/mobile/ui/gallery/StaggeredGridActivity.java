/*
 * Shows one album's photos in a pull-to-refresh staggered grid, paged through the gallery core.
 * loadData and loadMore only send queries; every answer arrives later in onQueryStaggerList, which
 * replaces or appends the adapter's photos and keeps photoCount and isLastPage in step with it.
 * Because the loaders and the answer handler share photoCount, a failed page rolls that counter
 * back. Rename and batch-delete results from the same core update the title or reload page 1, and
 * the title bar's menu is added only for the album's owner.
 */
package com.yy.mobile.ui.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras_view.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An album's photos in a staggered grid (ActivityNavigator.openStaggeredGrid: key_anchor_id,
 * key_anchor_name, key_alum_id), 30 a page from the gallery core; pull to refresh, more at the end
 * of the grid until the last page. The owner's menu renames the album or opens the photo manager.
 */
public class StaggeredGridActivity extends BaseActivity {
    long anchorId;
    long albumId;
    String albumName;
    /**
     * Holds every photo loaded so far; its count decides between the reload, no-data and normal
     * states.
     */
    StaggeredPhotoAdapter adapter;
    /** Set when the last page came in: no more pages are asked for. */
    boolean isLastPage;
    /** The last page asked for. */
    int photoCount;
    boolean needLastPageToast = true;
    /**
     * Serves as both the grid's scroll listener and its last-item listener. Its load listener is
     * what asks for the next page.
     */
    StatusController endlessScrollListener;
    PullToRefreshStaggeredGridView refreshGridView;
    SimpleTitleBar titleBar;
    /**
     * Posted to the handler from onQueryStaggerList so the pull-to-refresh header is closed after
     * the answer arrives.
     */
    Runnable stopRefreshTask = new RefreshRunnable(this);
    /**
     * onQueryStaggerList removes any pending copy of this task once an answer arrives.
     */
    Runnable loadTimeoutTask = new LoadFinishRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staggered_grid);
        // A missing extra gives id 0, which is still sent to the core unchanged.
        anchorId = getIntent().getLongExtra("key_anchor_id", 0);
        albumId = getIntent().getLongExtra("key_alum_id", 0);
        // The album name comes from the key_anchor_name extra.
        albumName = getIntent().getStringExtra("key_anchor_name");

        titleBar = (SimpleTitleBar) findViewById(R.id.staggered_title_bar);
        // A missing name shows an empty title rather than null.
        titleBar.setTitle(albumName == null ? "" : albumName);
        titleBar.setLeftImageBtn(R.drawable.back_icon, new CloseClickListener(this));
        // Only the album owner gets the menu that leads to renaming and photo management.
        if (CoreManager2.getCore(IGalleryCore.class).isAlbumOwner(anchorId)) {
            TextView menu = new TextView(this);
            menu.setText(R.string.gallery_more_menu);
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu();
                }
            });
            titleBar.setRightView(menu);
        }

        refreshGridView = (PullToRefreshStaggeredGridView) findViewById(R.id.staggered_grid);
        // Pulling works only from the top, for a refresh; further pages come from the scroll
        // listener.
        refreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshGridView.setOnRefreshListener(new PullRefreshListener(this));
        StaggeredGridView grid = refreshGridView.getRefreshableView();
        adapter = new StaggeredPhotoAdapter(this, grid);
        refreshGridView.setAdapter(adapter);
        refreshGridView.setOnItemClickListener(new GridItemClickListener(this));

        endlessScrollListener = new StatusController((StatusLayout) findViewById(R.id.layout_status));
        endlessScrollListener.setLoadListener(new LoadMoreListener(this));
        endlessScrollListener.setScrollListener(new ScrollEndListener(this));
        refreshGridView.setOnScrollListener(endlessScrollListener);
        refreshGridView.setOnLastItemVisibleListener(endlessScrollListener);

        // The loading state is shown before the first query, so the empty grid is covered until
        // page 1 answers.
        showLoading();
        loadData();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // The status layout's reload button shows the loading state and asks for page 1 again.
        return new ReloadClickListener(this);
    }

    void showMenu() {
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(new DialogItem(getString(R.string.gallery_rename_album), new RenameDialogListener(this)));
        items.add(new DialogItem(getString(R.string.gallery_manage_photos), new OpenDetailListener(this)));
        getDialogManager().showMenuDialog(items, getString(R.string.gallery_more_menu));
    }

    /** Page 1 again. */
    void loadData() {
        // Resets the page counter, so an answer for this page replaces the adapter's photos
        // instead of appending.
        photoCount = 1;
        CoreManager2.getCore(IGalleryCore.class).queryStaggerPhotoList(anchorId, albumId, photoCount);
    }

    /** The page after the last one asked for. */
    void loadMore() {
        // The counter is raised before the query. If the answer is null, onQueryStaggerList sets
        // it back to pageNo - 1, so the same page is asked for next time.
        photoCount++;
        CoreManager2.getCore(IGalleryCore.class).queryStaggerPhotoList(anchorId, albumId, photoCount);
    }

    void reload() {
        showLoading();
        loadData();
    }

    @ClientEvent(value = IGalleryClient.class)
    public void onQueryStaggerList(StaggeredGridInfo info, int pageNo) {
        // Any answer, even a failed one, cancels the timeout task, closes the refresh header and
        // hides the loading state.
        getHandler().removeCallbacks(loadTimeoutTask);
        getHandler().post(stopRefreshTask);
        hideStatus();
        // On a null answer for a later page, the counter goes back one; for example, failing page
        // 3 leaves photoCount at 2, and the next loadMore asks for page 3 again. On a null answer
        // for page 1, the reload prompt appears only if no photos are shown yet; otherwise the old
        // photos stay.
        if (info == null) {
            if (pageNo > 1) {
                photoCount = pageNo - 1;
            } else if (adapter.getCount() == 0) {
                showReload();
            }
            return;
        }
        // The server marks the final page with isEnd == 1; any other value means more pages may
        // follow.
        isLastPage = info.isEnd == 1;
        // Page 1, or a lower number, replaces the list, as after a pull or a reload. Higher pages
        // append to it.
        if (pageNo <= 1) {
            adapter.setPhotos(info.photos);
        } else {
            adapter.addPhotos(info.photos);
        }
        // An empty page 1, or an empty adapter after appending, shows the no-data state.
        if (adapter.getCount() == 0) {
            showNoData();
        }
    }

    @ClientEvent(value = IGalleryClient.class)
    public void onModifyAlbum(boolean isSuccess, String errorMsg, long albumId, long anchorId, String newName, String desc) {
        // A successful rename changes the title only when it is for this album. A failure shows
        // its message whatever album it was for.
        if (isSuccess && albumId == this.albumId) {
            albumName = newName;
            titleBar.setTitle(newName);
        } else if (!isSuccess) {
            toast(errorMsg);
        }
    }

    @ClientEvent(value = IGalleryClient.class)
    public void onBatchDetelePhoto(long anchorId, long albumId, long userId, int succCount, int[] succPhotoIds,
                                   int failCount, int[] failPhotoIds, int code, String msg) {
        // Any successful delete in this album reloads from page 1, so removed photos leave the
        // grid and the page counter starts again.
        if (albumId == this.albumId && succCount > 0) {
            loadData();
        }
    }
}
