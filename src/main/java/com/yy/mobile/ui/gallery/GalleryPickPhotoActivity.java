/*
 * Shows an album's photos in a pull-to-refresh list where the user selects photos and then either
 * returns the first selected photo to the caller or deletes the whole selection through the
 * gallery core. The launch intent supplies the anchor, album, page number and end flag. initData
 * fills the adapter from the core's cached album. Refresh and paging send page requests whose
 * answers arrive in onQueryStaggerList: page 1 replaces the adapter contents and later pages are
 * appended. Delete results arrive in onBatchDetelePhoto, which rereads the cached album, while
 * selectListener keeps the "selected/total" counter and the delete button in step.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.StaggeredGridInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryPickPhotoActivity extends BaseActivity {
	private static final String TAG="GalleryPickPhotoActivity";
	private SimpleTitleBar titleBar;

	/**
	 * Together with albumId, identifies the album in every gallery core call; both default to 0
	 * when the intent lacks the extra.
	 */
	long anchorId;
	long albumId;
	private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
	PhotoGridAdapter adapter;
	TextView deleteButton;
	TextView countView;
	PullToRefreshListView listView;
	StatusController statusHelper;
	/**
	 * Set from info.isEnd in onQueryStaggerList; an isEnd value other than 0 or 1 leaves both
	 * flags as they were.
	 */
	boolean hasMore=false;
	/**
	 * refreshData resets this to 1 and loadNext increments it before requesting, and
	 * onQueryStaggerList then overwrites it with the page the core reports.
	 */
	int pageNo=1;
	DialogItem loadingDialog;
	/**
	 * Items handed to the popup in showDeleteDialog; onCreate adds the single delete item.
	 */
	List<DialogItem> dialogs=new ArrayList<DialogItem>();
	List<PhotoInfo> selectedPhotos= new ArrayList<PhotoInfo>();
	boolean hasNext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_pick_photo_activity);
		anchorId = getIntent().getLongExtra("gallery_photo_anchorid", 0);
		albumId = getIntent().getLongExtra("gallery_photo_alumid", 0);
		hasNext=getIntent().getBooleanExtra("gallery_isend", false);
		pageNo=getIntent().getIntExtra("gallery_pageno", 1);
		// initTitle must run first because initView calls initData, which sets the title on
		// titleBar; initListener runs after initData, so the counter starts as "0/n", for example
		// "0/12" for a cached album of 12 photos.
		initTitle();
		initView();
		initListener();
		// Collects the ids of the selected photos and asks the core to delete them, and the
		// outcome comes back through onBatchDetelePhoto. An empty selection sends no request.
		DialogItem deleteItem = new DialogItem("", new DialogItem.ItemClickListener() {
			@Override
			public void onClick() {
				List<PhotoInfo> caches = adapter.getSelectedPhotos();
				if (caches.size() > 0) {
					List<Long> deletes = new ArrayList<Long>();
					for (int i = 0; i < caches.size(); i++) {
						deletes.add(caches.get(i).photoId);
					}
					Logger2.info(TAG,"kr fortest onClick deletePhotos " +deletes.size());
					CoreManager2.getCore(IGalleryCore.class).deletePhotos(deletes, anchorId, albumId);
				}
			}
		});
		dialogs.add(deleteItem);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitle() {
		titleBar = (SimpleTitleBar) findViewById(R.id.gallery_pick_title);
		TextView tv = (TextView) getLayoutInflater().inflate(
				R.layout.title_right_item_layout, null);
		tv.setText(getString(R.string.str_save));
		titleBar.setRightView(tv);
		// The right-hand "save" button reuses clickListener, which returns the selected photo to
		// the caller.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
			}
		});

	}

	public void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.staggered_listview);

		// Pulling works only from the start and triggers refreshData for page 1; later pages come
		// from statusHelper, whose load listener calls loadNext.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}
		});
		statusHelper = new StatusController((StatusLayout)findViewById(R.id.layout_status));
		statusHelper.setLoadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadNext();
			}
		});
		listView.setOnLastItemVisibleListener(statusHelper);

		// The adapter must exist before initData runs at the end of this method.
		adapter = new PhotoGridAdapter(this, anchorId);
		adapter.setSelectionCallback(selectListener);
		listView.setAdapter(adapter);

		initData();
	}

	public void initListener() {
		countView = (TextView) findViewById(R.id.gallery_pick_num);
		if (photos != null) {
			countView.setText("0/" + photos.size());
		}
		deleteButton = (TextView) findViewById(R.id.gallery_pick_delete);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete popup opens only when at least one photo is selected.
				if (adapter.getSelectedPhotos().size() > 0) {
					showDeleteDialog();
				}
			}
		});
	}

	/**
	 * 重新请求第一页
	 */
	private void refreshData() {
		pageNo = 1;
		initRequestData(pageNo);
	}

	/**
	 * 请求下一页
	 */
	private void loadNext() {
		pageNo++;
		initRequestData(pageNo);
	}

	/**
	 * 弹出删除选项
	 */
	private void showDeleteDialog() {
		getDialogManager().showPopupDialog(dialogs, getString(R.string.gallery_delete_tips));
	}

	/**
	 * 初始化相册名称和显示数据
	 */
	public void initData() {
		// Reads the core's cached album synchronously; when it is null, the list and the title
		// stay empty.
		AlbumInfo album = CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId);
		if (album != null) {
			photos = album.photos;
			titleBar.setTitle(album.albumName);
			adapter.addPhotos(photos);
		}
	}

	/**
	 * Runs after a successful batch delete: it reloads the cached album, replaces the adapter's
	 * photos and resets the counter, and it shows the no-data status once the album has no photos
	 * left.
	 */
	public void changeData() {
		AlbumInfo album = CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId);
		if (album != null) {
			Toast.makeText(GalleryPickPhotoActivity.this, "删除成功", 0).show();
			photos = album.photos;
			titleBar.setTitle(album.albumName);
			adapter.setPhotos(photos);
			countView.setText(adapter.getSelectedPhotos().size() + "/" + adapter.getPhotoCount());
			
			if(photos.size()==0){
				showNoData(R.drawable.grayscale, R.string.gallery_photo_nodata);
			}
		}
	}

	/**
	 * Runs on a failed delete: it clears the selection and redraws without replacing the adapter's
	 * photos, so the counter reads "0/total".
	 */
	public void changeFailData() {
		AlbumInfo album = CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId);
		if (album != null) {
			photos = album.photos;
			titleBar.setTitle(album.albumName);
			adapter.clearSelection();
			adapter.notifyDataSetChanged();
			countView.setText(adapter.getSelectedPhotos().size() + "/" + adapter.getPhotoCount());
		}
	}
	
	/**
	 * Only sends the request; the page arrives asynchronously in onQueryStaggerList.
	 */
	public void initRequestData(int pageNo) {
		CoreManager2.getCore(IGalleryCore.class).queryStaggerPhotoList(anchorId, albumId, pageNo);
	}
	
	public void fllushData(StaggeredGridInfo info) {
		if(info!=null){
			// Appends the page; for example, 20 shown photos plus a 20-photo page give a counter
			// of "k/40".
			adapter.addPhotos(info.photos);
			countView.setText(adapter.getSelectedPhotos().size() + "/" + adapter.getPhotoCount());
		}
	}

	public void changeData(StaggeredGridInfo info) {
		// Page 1 replaces everything shown, so the delete button is disabled until a new selection
		// enables it.
		deleteButton.setEnabled(false);
		if(info!=null){
			adapter.setPhotos(info.photos);
			countView.setText(adapter.getSelectedPhotos().size() +"/" + adapter.getPhotoCount());
		}
	}
	
	
	
	
	private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// With a selection, the first selected photo becomes the core's current photo, and its
			// id, thumbnail URL and photo URL, read back from the core, are returned with result
			// code 8. Without a selection, the activity finishes without setting a result.
			List<PhotoInfo> caches = adapter.getSelectedPhotos();
			if (caches.size() > 0) {
				List<Long> deletes = new ArrayList<Long>();
				for (int i = 0; i < caches.size(); i++) {
					deletes.add(caches.get(i).photoId);
				}
				CoreManager2.getCore(IGalleryCore.class).setCurrentPhoto(anchorId, albumId, deletes.get(0));
				Intent intent=new Intent();
				PhotoInfo photoinfo=CoreManager2.getCore(IGalleryCore.class).getCurrentPhoto();
				intent.putExtra("result_albumId", albumId);
				intent.putExtra("result_photoId", photoinfo.photoId);
				intent.putExtra("result_iconUrl", photoinfo.thumbsUrl);
				intent.putExtra("result_photoUrl", photoinfo.photoUrl);
				setResult(8, intent);
				finish();
				
			} else {
				finish();
			}
		}
	};

	public SelectionCallback selectListener = new SelectionCallback() {
		@Override
		public void onSelectionChanged() {
			int selectedCount = adapter.getSelectedPhotos().size();
			int totalCount = adapter.getPhotoCount();
			countView.setText(selectedCount + "/" + totalCount);
			// The delete button is enabled only while the selection is non-empty.
			deleteButton.setEnabled(selectedCount > 0);
		}
	};

	@ClientEvent(coreClientClass = IGalleryClient.class)
	public void onBatchDetelePhoto(long deletePhotosId,long staggId,long topId,final int sucessIdCount,final int[] sucessIds,int failIdCount,final int[] failIds,final int cache, final String desc){
		 Logger2.info(TAG,"kr -- onBatchDetelePhoto "+sucessIds+" succCount "+sucessIdCount);
		 // Closes the popup and disables the delete button whatever the outcome.
		 getDialogManager().dismissDialog();
		 deleteButton.setEnabled(false);
		// A non-zero cache takes the failure path. Otherwise the view refreshes only if the
		// success id array is non-empty.
		if (cache != 0) {
			changeFailData();
			if (checkNetToast()) {
				String tips = getString(R.string.str_network_not_capable);
				if(!TextUtils.isEmpty(desc)){
					// When desc is non-empty, it is appended to the network tip after a full-width
					// comma.
					tips=tips+"，"+desc;
				}
				Toast.makeText(GalleryPickPhotoActivity.this, tips, Toast.LENGTH_SHORT).show();
			}
		} else {
			if(sucessIds!=null && sucessIds.length>0){
				changeData();
			}
		}
	}
	
	Runnable reloadTask=new Runnable() {
		@Override
		public void run() {
			loadNext();
		}
	};
	
	Runnable toastTask=new Runnable() {
		@Override
		public void run() {
			checkNetToast();
		}
	};
	
	@ClientEvent(coreClientClass = IGalleryClient.class)
	public void onQueryStaggerList(StaggeredGridInfo info,int pageNo) {
		Logger2.info(TAG,"kr -- onQueryStaggerList "+info+" pageNo "+pageNo);
		// Stops the pull and load-more indicators for every reply, whether or not it holds data,
		// so they never keep spinning.
		hideStatus();
		if(listView != null){
			listView.onRefreshComplete();
		}
		if(statusHelper!= null){
			statusHelper.onLoadComplete();
		}
		this.pageNo=pageNo;
		if (info != null) {
			if(info.isEnd == 0) {
				hasMore=true;
				hasNext=true;
			}else if(info.isEnd == 1) {
				hasMore=false;
				hasNext=false;
			}
			// A page with no photos changes nothing in the adapter.
			if(info!=null && info.photos!=null && info.photos.size()>0){
				if(this.pageNo==1)
					changeData(info);
				else
					fllushData(info);
			}
		}else{
			// A missing page 1 offers a full reload, while a missing later page shows a page error
			// and the network toast.
			if(this.pageNo==1){
				showReload();
			}else{
				showPageError(0);
				checkNetToast();
			}
			
		}
		
	}

}
