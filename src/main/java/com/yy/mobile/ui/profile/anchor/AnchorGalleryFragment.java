/*
 * Shows an anchor's photo albums in a pull-to-refresh list, appends further pages as the user
 * scrolls, and lets the user create albums, pick photos to upload and open an album. Album pages
 * are requested through setAlbumPrivacy with the anchor uid and pageIndex. Results arrive later
 * through the @ClientEvent callbacks, which fill the adapter, the status layout and the upload
 * progress text. pageIndex and noMoreData are shared by reloadAlbumList, onLoadData and
 * onQueryGalleryMainList: a reload resets the page to 1, a load-more increments it, and the
 * callback uses the returned page number to decide whether to replace or append. Reloads started
 * by onGetAuthFinish and onBatchDetelePhoto happen only while isResumed is true.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.PhotoNavigator;
import com.yy.mobile.ui.widget.LoadDataListener;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.InputDialogListener;
import com.yy.mobile.ui.widget.headerviewpager.AbsListViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.DelegateViewProvider;
import com.yy.mobile.ui.widget.headerviewpager.StickyBottomViewProvider;
import com.yy.mobile.ui.widget.headerviewpager.ViewDelegate;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.UploadStatus;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own listener for button and item clicks, pull-to-refresh, the album-name input
 * dialog, the header view pager's delegate and sticky-bottom lookups, and the load-more
 * StatusController.
 */
public class AnchorGalleryFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2,
        InputDialogListener, DelegateViewProvider<AbsListView>, StickyBottomViewProvider,
        LoadDataListener {
    /**
     * Owner of the albums shown; it is sent with every request and used to drop list and delete
     * callbacks that belong to a different anchor.
     */
    private long anchorUid;
    /**
     * Taken from the lastPage flag of each page result; shouldLoadData returns its negation.
     */
    private boolean noMoreData;
    /**
     * Album chosen through toUpload; onActivityResult clears it for both photo request codes,
     * whether or not a photo was returned.
     */
    private AlbumInfo selectedAlbum;
    private PullToRefreshListView listView;
    private Button createAlbumButton;
    private Button uploadButton;
    private TextView uploadProgressText;
    StatusLayout statusLayout;
    private TextView emptyText;
    private View stickyBottomView;

    private AnchorGalleryAdapter galleryAdapter;
    /**
     * Logged-in user's id, read once in onCreate and used to look up that user's profile.
     */
    private long userId;
    /**
     * True only after a cached or requested profile has userType 1; until a profile arrives,
     * clicks are reported with the non-anchor statistics events.
     */
    private boolean isAnchorUser = false;

    private StatusController loadMoreView;
    /**
     * 1-based page number of the latest album request.
     */
    private int pageIndex = 1;

    /**
     * 页面是否已经激活
     */
    public boolean isResumed = false;


    /**
     * The uid is stored under "extra_anchor_uid", the key onCreate reads back.
     */
    public static AnchorGalleryFragment newInstance(long anchorUid) {
        AnchorGalleryFragment f = new AnchorGalleryFragment();
        Bundle args = new Bundle();
        args.putLong("extra_anchor_uid", anchorUid);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Every return to the foreground refetches page 1, but only when the gallery feature is
        // enabled.
        if (CoreManager2.getCore(IGalleryCore.class).isFeatureEnabled()) {
            reloadAlbumList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments anchorUid keeps its default of 0.
        if (getArguments() != null) {
            anchorUid = getArguments().getLong("extra_anchor_uid");
        }
        userId = CoreManager.getCore(IAuthCore.class).getUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_anchor_gallery, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.gallery_list);
        createAlbumButton = (Button) view.findViewById(R.id.btn_create_album);
        uploadButton = (Button) view.findViewById(R.id.btn_upload);
        listView.setOnRefreshListener(this);


        // The same StatusLayout shows the full-page loading or reload state and drives load-more;
        // the controller receives last-item-visible events from the list and calls back into this
        // fragment as its LoadDataListener.
        StatusLayout layout = statusLayout = (StatusLayout) view.findViewById(R.id.status_layout);
        loadMoreView = new StatusController(layout);
        loadMoreView.setLoadDataListener(this);
        listView.setOnLastItemVisibleListener(loadMoreView);

        createAlbumButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        uploadProgressText = (TextView) view.findViewById(R.id.gallery_upload_progress);
        galleryAdapter = new AnchorGalleryAdapter(anchorUid, this, inflater);
        // The header is the list's empty view, so emptyText, whose message onGetAuthFinish
        // chooses, is visible only while the adapter holds no albums.
        View header = inflater.inflate(R.layout.anchor_gallery_list_header, null);
        emptyText = (TextView) header.findViewById(R.id.empty_text);
        listView.setEmptyView(header);
        listView.setAdapter(galleryAdapter);

        stickyBottomView = view.findViewById(R.id.view_sticky_holder);

        // 上传状态
        if (CoreManager2.getCore(IGalleryCore.class).isUploading()) {
            UploadStatus status = CoreManager2.getCore(IGalleryCore.class).getUploadStatus();
            uploadProgressText.setText(String.format("正在上传 %d/%d", status.currentUploadingIndex + 1, status.uploadingCount));
            uploadProgressText.setVisibility(View.VISIBLE);
        }


        // The album list itself is requested later through setAlbumPrivacy, from onResume and from
        // onGetAuthFinish.
        CoreManager2.getCore(IGalleryCore.class).requestAlbumInfo(anchorUid);
        // 是否为主播
        EntUserInfo entUserInfo = CoreManager2.getCore(ProfileCore.class).getCachedProfileInfo(userId);
        // On a cache miss the answer arrives in onRequestProfile.
        if (entUserInfo == null) {
            CoreManager2.getCore(ProfileCore.class).requestProfile(userId);
        } else {
            isAnchorUser = entUserInfo.userType == 1;
        }

        // The loading state stays until the first list result reaches onQueryGalleryMainList,
        // which calls hideStatus.
        showLoading(layout, 0, 0);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo selections come back under "portrait_clip_key" as a string array; a null array
        // leaves the list empty.
        if (requestCode == 2010 || requestCode == 2011) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String[] urls = data.getStringArrayExtra("portrait_clip_key");
                ArrayList<String> selectList = new ArrayList<>();
                if (urls != null) {
                    selectList.addAll(Arrays.asList(urls));
                }

                if (selectedAlbum != null) {
                    long albumId = selectedAlbum.albumId;
                }
            }
            selectedAlbum = null;
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onGetAuthFinish(boolean result) {
        Logger2.e(this, "onGetAuthFinish: %b", result);
        // Non-owners get the "no public album" empty text; only the owner gets the sticky bottom
        // view made visible.
        if (!CoreManager2.getCore(IGalleryCore.class).isAlbumOwner(anchorUid)) {
            emptyText.setText(R.string.text_no_public_album);
        } else {
            stickyBottomView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.text_no_album);
        }
        // This requests the current pageIndex rather than resetting it, so after paging it asks
        // again for the latest page.
        if (isResumed) {
            CoreManager2.getCore(IGalleryCore.class).setAlbumPrivacy(anchorUid, pageIndex);
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onQueryGalleryMainList(List<AlbumInfo> albums, int pageIndex, boolean lastPage, long anchorUid) {
        // The status is hidden before the anchor check, so a result for another anchor also clears
        // the loading state.
        hideStatus();
        if (this.anchorUid == anchorUid) {
            // 第一页的时候返回值可以直接覆盖
            // 第一页数据
            if (pageIndex == 1) {
                listView.onRefreshComplete();
                if (albums == null) {
                    showReload();
                } else {
                    galleryAdapter.setAlbums(albums);
                }
            }
            // 后续页
            else {
                // Later pages end the load-more footer; a null list shows a page error and a
                // network toast, otherwise the albums are appended.
                loadMoreView.finishLoad();
                if (albums == null) {
                    showPageError(0);
                    checkNetToast();
                } else {
                    galleryAdapter.addAlbums(albums);
                }
            }
            // Updated from lastPage whether or not the page succeeded.
            noMoreData = lastPage;
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onBatchDetelePhoto(long beforeDel, long deleteCount, long afterDel, int indexInAlbum,
                                   int[] res, int retCode, int[] indexs,
                                   int albumId, String retMsg) {
        // Photo deletions refresh the list only while this fragment is visible.
        if (isResumed) {
            reloadAlbumList();
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onCreateAlbum(boolean result, String message, AlbumInfo info, int type) {
        if (result) {
            // 创建
            galleryAdapter.addAlbum(info);
            if (type == 1) {
                // 用户主动创建
                Toast.makeText(getActivity(), R.string.text_create_album_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (type == 1) {
                // 用户主动创建
                String createFailedMsg = getString(R.string.text_create_album_failed);
                if (!TextUtils.isEmpty(message)) {
                    // For example, a failure message from the server is appended after the base
                    // text with a full-width comma.
                    createFailedMsg += "，" + message;
                }
                Toast.makeText(getActivity(), createFailedMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onModifyAlbum(boolean result, String message, long ownerUid, long albumId, String albumName,
                              String albumDesc) {

        if (result) {
            // 编辑成功
            galleryAdapter.renameAlbum(albumId, albumName);
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onDeleteAlbum(boolean result, String mesage, long ownerId, long albumId) {
        // Results for another owner's album are ignored.
        if (anchorUid == ownerId) {
            if (result) {
                galleryAdapter.removeAlbum(albumId);
                Toast.makeText(getActivity(), R.string.text_delete_album_success, Toast.LENGTH_SHORT).show();
            } else {
                String createFailedMsg = getString(R.string.text_delete_album_failed);
                if (!TextUtils.isEmpty(mesage)) {
                    createFailedMsg += "，" + mesage;
                }
                Toast.makeText(getActivity(), createFailedMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onUploadStart() {
        Logger2.e(this, "onUploadStart");
    }

    @ClientEvent(IGalleryClient.class)
    public void onUploadProgress(int finishCount, int total) {
        Logger2.e(this, "onUploadProgress: %d/%d", finishCount + 1, total);
        // finishCount counts completed files, so +1 names the one in progress: finishCount 0 of 3
        // reads "1/3".
        uploadProgressText.setText(String.format("正在上传 %d/%d", finishCount + 1, total));
        uploadProgressText.setVisibility(View.VISIBLE);
    }

    @ClientEvent(IGalleryClient.class)
    public void onUploadFinish(int finishCount, int failedCount) {
        Logger2.e(this, "onUploadFinish. %d,%d", finishCount, failedCount);
        uploadProgressText.setVisibility(View.GONE);

        // The toast reports either success or the number of failures, and the list is reloaded in
        // both cases so newly uploaded photos show up.
        if (failedCount <= 0) {
            Toast.makeText(getContext(), R.string.text_upload_done, Toast.LENGTH_SHORT).show();
        } else {
            String text = getResources().getString(R.string.text_upload_failed, failedCount);
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
        reloadAlbumList();
    }

    /**
     * Remembers the target album before opening the photo source dialog; the picked photos come
     * back in onActivityResult.
     */
    public void toUpload(AlbumInfo info) {
        selectedAlbum = info;
        PhotoNavigator.showPhotoSourceDialog(null, this);
    }

    final void reloadAlbumList() {
        // Resetting to page 1 makes onQueryGalleryMainList replace the list instead of appending
        // to it.
        pageIndex = 1;
        CoreManager2.getCore(IGalleryCore.class).setAlbumPrivacy(anchorUid, pageIndex);
    }

    public void deleteAlbum(long albumId) {
        // The outcome is delivered to onDeleteAlbum.
        CoreManager2.getCore(IGalleryCore.class).removeFromAlbum(albumId, anchorUid);
    }

    /**
     * Returned by getViewDelegate, alongside the inner list that getDelegateView returns.
     */
    private AbsListViewDelegate delegate = new AbsListViewDelegate();

    @Override
    public ViewDelegate<AbsListView> getViewDelegate() {
        return delegate;
    }

    @Override
    public AbsListView getDelegateView() {
        // Returns the ListView wrapped by the pull-to-refresh widget, not the wrapper itself.
        return listView.getRefreshableView();
    }

    @Override
    public View getStickyBottomView() {
        return stickyBottomView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_album:
                // Non-anchor users send one extra statistics event first. The create button then
                // asks for the name, which confirm checks.
                if (!isAnchorUser) {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1005", "0001");
                }
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0007");
                getDialogManager().showInputDialog(getString(R.string.txt_please_input_album_name), 0, this);
                break;
            case R.id.btn_upload:
                // The upload button uses the same photo dialog as toUpload but does not set
                // selectedAlbum.
                if (!isAnchorUser) {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1005", "0002");
                }
                PhotoNavigator.showPhotoSourceDialog(null, this);
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0006");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        reloadAlbumList();
    }

    /**
     * Pulling up does nothing; paging comes from the last-item-visible path instead.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onLoadData() {
        // The page is incremented before the request, so the result callback sees a page number
        // above 1 and appends.
        ++pageIndex;
        CoreManager2.getCore(IGalleryCore.class).setAlbumPrivacy(anchorUid, pageIndex);
    }

    @Override
    public boolean shouldLoadData() {
        return !noMoreData;
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean confirm(String inputString) {
        // The name is trimmed first; names that are empty after trimming or longer than 10
        // characters are rejected with a toast and false, so "  Summer  " becomes "Summer" and is
        // accepted, and the album is created with an empty description.
        String albumName = inputString.trim();
        if (TextUtils.isEmpty(albumName)) {
            Toast.makeText(getContext(), R.string.text_album_name_empty, Toast.LENGTH_SHORT).show();
            return false;
        } else if (albumName.length() > 10) {
            Toast.makeText(getContext(), R.string.text_album_name_too_long, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            CoreManager2.getCore(IGalleryCore.class).createAlbum(anchorUid, albumName, "");
            return true;
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new retry listener bound to this fragment is made on each call.
        return new AnchorGalleryRetryListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read through the AdapterView's own adapter, and a null item is ignored.
        AlbumInfo albumInfo = (AlbumInfo) adapterView.getAdapter().getItem(i);
        if (albumInfo != null) {
            ActivityNavigator.openStaggeredGrid(getActivity(),
                    anchorUid, albumInfo.albumName, albumInfo.albumId);

            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0003");
        }
    }

    @ClientEvent(IProfileClient.class)
    public void onRequestProfile(EntUserInfo info) {
        if (info != null) {
            // A null profile leaves the previous value.
            isAnchorUser = info.userType == 1;
        }
    }
}
