/*
 * Lists the downloads that ShenquCore2 reports as in progress and lets the user change each one's
 * state by tapping its row. displayedInfos is the list that row positions index into.
 * addDownLoadingInfo fills it when the view is created, and updateDownLoadingInfo replaces or
 * patches it whenever the core posts notifyUpdate. A tap moves an entry between the numeric states
 * 0, 1, 2, 4 and 5, asks the core to cancel or start its request, redraws that row, and then calls
 * notifyDownloadChanged. A long press records selectedInfo and opens a delete confirmation that
 * ShenquDeleteConfirm handles.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.http.QueryFileProgressRequest;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.shenqu.IShenquDownLoadClient;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Of the IEntClient callbacks, only onSvcConnectChange acts, and it does so only by resetting the
 * no-network toast flag.
 */
public class ShenquDownLoadingFragment extends ShenquBaseFragment implements android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener, IEntClient{

	/**
	 * Shown in place of listView whenever there are no rows to display.
	 */
	RelativeLayout emptyLayout;
	ListView listView;

	ShenquDownLoadingAdapter adapter;
	/**
	 * Scratch copy of the core's list, used only by addDownLoadingInfo.
	 */
	private ArrayList<ShenquDownLoadInfo> mList = new ArrayList<ShenquDownLoadInfo>();
	/**
	 * Rows are identified by their index here, so click positions and updateItemView positions
	 * refer to this list.
	 */
	List<ShenquDownLoadInfo> displayedInfos = new ArrayList<ShenquDownLoadInfo>();
	
	/**
	 * Set once the no-network toast has been shown, so repeated download errors toast only once
	 * until the network returns or the service reconnects.
	 */
	private boolean flag = false;

	/**
	 * Entry picked by the most recent long press. It is not cleared after the dialog closes.
	 */
	ShenquDownLoadInfo selectedInfo = null;
	/**
	 * Time of the last accepted click, used for the 500 ms debounce in onItemClick.
	 */
	private long lastClickTime = 0;

	public static ShenquDownLoadingFragment newInstance() {
		return new ShenquDownLoadingFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentLayout = inflater.inflate(R.layout.fragment_downloading_shenqu, container, false);

		// Fills displayedInfos before the adapter is created and its count is checked below.
		addDownLoadingInfo();

		emptyLayout = (RelativeLayout)fragmentLayout.findViewById(R.id.emptyLayout);
		// The adapter receives the fragment itself rather than a copy of the list.
		adapter = new ShenquDownLoadingAdapter(this, getContext());
		listView = (ListView)fragmentLayout.findViewById(R.id.downLoadList);
		listView.setOnItemClickListener(ShenquDownLoadingFragment.this);
		listView.setOnItemLongClickListener(ShenquDownLoadingFragment.this);
		listView.setAdapter(adapter);

		adapter.notifyDataSetChanged();
		// Decides whether the empty layout or the list is visible, based on the row count right
		// after the initial fill.
		if (adapter != null && adapter.getCount() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		return fragmentLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	

	/**
	 * mList is refilled from the core on every call. displayedInfos only grows here, and entries it
	 * already contains (by equals) are not added again, so repeated calls add no duplicate rows.
	 */
	public void addDownLoadingInfo(){
		// Emptied first so that entries the core no longer reports are not copied again.
		if(mList.size() > 0){
			mList.clear();
		}
		mList.addAll(CoreManager2.getCore(ShenquCore2.class).getDownloadingList());
		for(ShenquDownLoadInfo info : mList){
			if(!displayedInfos.contains(info)){
				displayedInfos.add(info);
			}
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ignore clicks that follow each other within 500 ms
		if (System.currentTimeMillis() - lastClickTime > 500) {
			lastClickTime = System.currentTimeMillis();
			// position is used directly as an index into displayedInfos.
			ShenquDownLoadInfo info = displayedInfos.get(position);
			Logger2.debug("ShenquDownLoadingFragment", "onItemClick-->selectedInfo=" + info);
			switch (info.state) {
				case 0:
					CoreManager2.getCore(ShenquCore2.class).cancelRequest(info.videoUrl);
					info.state = 4;
					info.downloaded = 0;

					// The row is found again by equals rather than by reusing position, and the
					// redraw is skipped if the entry is no longer listed.
					int index = displayedInfos.indexOf(info);
					Logger2.debug("ShenquDownLoadingFragment", "onClick-->DOWNLOAD_WAIT selectedInfo==" + info);
					if (index >= 0) {
						updateItemView(index, info);
					}
					break;
				case 1:
					CoreManager2.getCore(ShenquCore2.class).cancelRequest(info.videoUrl);
					info.state = 2;
					info.downloaded = 0;
					// The shown speed and progress are zeroed so that the redrawn row does not
					// keep stale transfer figures.
					info.speed = "0.0kb/s";

					index = displayedInfos.indexOf(info);
					if (index >= 0) {
						updateItemView(index, info);
					}
					break;
				case 2:
					// Only when checkNetToast returns true is storage checked. A low-storage
					// result shows a toast and leaves the state at 2.
					if (checkNetToast()) {
						if (CoreManager2.getCore(ShenquCore2.class).isStorageLow()) {
							Toast.makeText(getContext(), "存储空间不足！", Toast.LENGTH_SHORT).show();
						} else {
							// The core decides whether this start waits for Wi-Fi (state 5) or
							// proceeds at once (state 1).
							if (CoreManager2.getCore(ShenquCore2.class).shouldWaitForWifi()) {
								info.state = 5;
							} else {
								info.state = 1;
							}

							int ix = displayedInfos.indexOf(info);
							if (ix >= 0) {
								updateItemView(ix, info);
							}
							// The row is redrawn with the new state before the core is asked to
							// start, so the change shows even if the start takes time.
							CoreManager2.getCore(ShenquCore2.class).startDownLoad(info);
						}
					}
					break;
				case 5:
					CoreManager2.getCore(ShenquCore2.class).cancelRequest(info.videoUrl);
					info.state = 2;
					info.speed = "0.0kb/s";
					info.downloaded = 0;
					
					int indexOfwifi = displayedInfos.indexOf(info);
					if (indexOfwifi >= 0) {
						updateItemView(indexOfwifi, info);
					}
					break;
				case 4:
					if (checkNetToast()) {
						if (CoreManager2.getCore(ShenquCore2.class).isStorageLow()) {
							Toast.makeText(getContext(), "存储空间不足！", Toast.LENGTH_SHORT).show();
						} else {
							// Unlike case 2, this start path sets state 0 without consulting
							// shouldWaitForWifi.
							info.state = 0;
							int pnIndex = displayedInfos.indexOf(info);
							if (pnIndex >= 0) {
								updateItemView(pnIndex, info);
							}
							CoreManager2.getCore(ShenquCore2.class).startDownLoad(info);
						}
					}
					break;
				default:
					break;
			}
			Logger2.debug("ShenquDownLoadingFragment", "onItemClicked state-->selectedInfo=" + info);
			// Runs after every accepted click, including clicks in the default branch and starts
			// refused for network or storage reasons.
			CoreManager2.getCore(ShenquCore2.class).notifyDownloadChanged();
		} else {
			Toast.makeText(getContext(), "点击速度过快", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// selectedInfo keeps its previous value when position is out of range. The dialog is shown either
		// way.
		if (displayedInfos != null && displayedInfos.size() > 0 && position < displayedInfos.size()) {
			selectedInfo = displayedInfos.get(position);
		}
		getDialogManager().showOkCancelDialog(getString(R.string.str_dialog_delete_shenqu), 
				getString(R.string.btn_delete_shenqu), 
				getString(R.string.btn_cancel_shenqu), 
				false, 
				new ShenquDeleteConfirm(this, position));
		
		// Returning true consumes the long press, so the list does not also deliver an item click
		// for it.
		return true;
	}

	/**
	 * Returns true only if the file existed and File.delete succeeded. A missing path returns
	 * false without trying to delete.
	 */
	public boolean deleteFile(String file) {
		File f = new File(file);
		if (f.exists()) {
			return f.delete();
		}
		return false;
	}

	/**
	 * Queues one progress query per displayed entry, keyed on its location. Each result callback
	 * is bound to its own entry, and all failures go to a shared error callback.
	 */
	public void updateDownLoadProgress() {
		for (ShenquDownLoadInfo info : displayedInfos) {
			Logger2.debug("ShenquDownLoadingFragment", "info.location == " + info.location);
			
			QueryFileProgressRequest queryFileProgressRequest = new QueryFileProgressRequest(
					info.location, 
					new ShenquQueryProgressCallback(this, info), 
					new ShenquRequestErrorCallback(this));
			
			RequestManager.getInstance().addRequest(queryFileProgressRequest);
		}
	}

	/**
	 * Rebuilds a duplicate-free copy of the core list. The count and the entries decide the path. A
	 * different count or an entry not yet shown replaces displayedInfos and notifies the adapter.
	 * Otherwise fields are copied onto matching entries and the on-screen rows are redrawn without
	 * notifying the adapter.
	 */
	public void updateDownLoadingInfo(){
		List<ShenquDownLoadInfo> tempList = new ArrayList<ShenquDownLoadInfo>();
		List<ShenquDownLoadInfo> otherList = new ArrayList<ShenquDownLoadInfo>();
		// The freshly built list above is discarded and replaced with the core's list.
		otherList = CoreManager2.getCore(ShenquCore2.class).getDownloadingList();
		for(ShenquDownLoadInfo info : otherList){
			// Deduplicates by equals. For example, a core list of [A, A, B] becomes [A, B].
			if(!tempList.contains(info)){
				tempList.add(info);
			}
		}
		// For example, shown [A, B] against a new list [A, C] has the same size but fails
		// containsAll, so the list is replaced and the adapter is notified.
		if(displayedInfos.size() != tempList.size() || !displayedInfos.containsAll(tempList)){
			displayedInfos.clear();
			displayedInfos.addAll(tempList);
			if(displayedInfos.size() == 0){
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}else{
			for(ShenquDownLoadInfo info : tempList){
				for(ShenquDownLoadInfo _info : displayedInfos){
					// Matches by reference (==), not equals, so fields are copied only when both
					// lists hold the very same object.
					if(info == _info){
						_info.size = info.size;
						_info.state = info.state;
						_info.location = info.location;
						_info.step = info.step;
					}
				}
			}
			if(tempList.size() == 0){
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			
			// Rows are redrawn in place without notifyDataSetChanged, which avoids rebinding the
			// whole list.
			refreshVisibleItems();
		}
	}
	

	/**
	 * position indexes displayedInfos and is turned into a child index. For example, with first
	 * visible row 3, position 5 maps to child 2.
	 */
	private void updateItemView(int position, ShenquDownLoadInfo item) {
		int first = listView.getFirstVisiblePosition();
		// The row must be on screen, because getChildAt covers only the currently visible
		// children.
		View view = listView.getChildAt(position - first);

		RecycleImageView downLoadIcon = (RecycleImageView)view.findViewById(R.id.sid_state);

		ProgressBar downLoadProgress = (ProgressBar)view.findViewById(R.id.progressBar);
		TextView percentage = (TextView)view.findViewById(R.id.progress_text2);
		TextView stateText = (TextView)view.findViewById(R.id.text_speed);
		TextView downLoadSize = (TextView)view.findViewById(R.id.progress_text);
		TextView downLoadWaitText = (TextView)view.findViewById(R.id.itemDownLoadWaitText);

		int state = item.state;
		int imgId = 0;
		String descriptonText = "";

		// Every view is reset to its default visibility first, because list rows are reused. Each
		// state below then hides what it does not show.
		percentage.setVisibility(View.VISIBLE);
		downLoadProgress.setVisibility(View.VISIBLE);
		stateText.setVisibility(View.VISIBLE);
		downLoadIcon.setVisibility(View.VISIBLE);
		
		downLoadSize.setVisibility(View.VISIBLE);
		downLoadWaitText.setVisibility(View.GONE);
		// States 0 and 4 show the wait text and hide progress, percentage and size. States 1, 2
		// and 5 show the percentage and progress bar. Only state 1 also fills in speed and size.
		switch (state) {
			case 0:
				imgId = R.drawable.shenqu_feeds_icon_download_pause;
				descriptonText = getResources().getString(R.string.shenqu_download_state_paused);
				downLoadWaitText.setVisibility(View.VISIBLE);
				downLoadProgress.setVisibility(View.GONE);
				percentage.setVisibility(View.GONE);
				downLoadSize.setVisibility(View.GONE);
				break;

			case 1:
				imgId = R.drawable.sq_icon_pause;
				int lpersent = 0;
				// A negative step is clamped. For example, step -1 shows "0%" and an empty bar.
				if (item.step < 0) {
					lpersent = 0;
				} else {
					lpersent = item.step;
				}
				// An empty speed leaves the description text empty.
				descriptonText = item.speed.length() == 0 ? "" : item.speed;
				String size = item.size;
				if(size.length() == 0){
					size = "";
				}
				percentage.setText(String.valueOf(lpersent) + "%");
				
				downLoadProgress.setProgress(lpersent);
				downLoadSize.setText(size);
				
				break;
			case 5:
				descriptonText = getResources().getString(R.string.shenqu_download_state_paused);
				
				int percent = 0;
				if (item.step < 0) {
					percent = 0;
				} else {
					percent = item.step;
				}
				imgId = R.drawable.shenqu_feeds_icon_download_pause;
				stateText.setVisibility(View.VISIBLE);
				downLoadIcon.setVisibility(View.VISIBLE);
				percentage.setText(String.valueOf(percent) + "%");
				downLoadProgress.setProgress(percent);
				break;
				
			case 2:
				imgId = R.drawable.sq_icon_loading;
				descriptonText = getResources().getString(R.string.shenqu_download_state_downloading);
				int perce = 0;
				if (item.step < 0) {
					perce = 0;
				} else {
					perce = item.step;
				}
				percentage.setText(String.valueOf(perce) + "%");
				downLoadProgress.setProgress(perce);
				break;

			case 4:
				descriptonText = getResources().getString(R.string.shenqu_download_state_downloading);
				downLoadWaitText.setVisibility(View.VISIBLE);
				percentage.setVisibility(View.GONE);
				downLoadProgress.setVisibility(View.GONE);
				downLoadSize.setVisibility(View.GONE);
				imgId = R.drawable.sq_icon_loading;
				break;
			// An unknown state leaves the text empty and sets image resource 0 on the icon.
			default:
				break;
		}

		stateText.setText(descriptonText);
		downLoadIcon.setImageResource(imgId);
	}


	/**
	 * Redraws only the rows on screen, finding each entry through the holder's info. A row with no
	 * tag, or whose entry has left displayedInfos, is left as it is. The per-state layout mirrors
	 * updateItemView, so keep both in step.
	 */
	private void refreshVisibleItems() {
		if (listView != null) {
			int n = listView.getChildCount();
			for (int i = 0; i < n; i++) {
				View view = listView.getChildAt(i);
				ShenquDownLoadInfo item = null;
				if (view != null) {
					if (view.getTag() != null) {
						// The row tag is cast to ShenquDownLoadingHolder. Its info field names the
						// entry that row was bound to.
						ShenquDownLoadingHolder holder = (ShenquDownLoadingHolder)view.getTag();
						// The lookup uses equals, so the entry drawn may be the displayed object
						// that equals holder.info rather than holder.info itself.
						int index = displayedInfos.indexOf(holder.info);
						if (index != -1) {
							item = displayedInfos.get(index);
						}
					}
					if (item != null) {

						
						RecycleImageView downLoadIcon = (RecycleImageView)view.findViewById(R.id.sid_state);

						ProgressBar downLoadProgress = (ProgressBar)view.findViewById(R.id.progressBar);
						TextView percentage = (TextView)view.findViewById(R.id.progress_text2);
						TextView stateText = (TextView)view.findViewById(R.id.text_speed);
						TextView downLoadSize = (TextView)view.findViewById(R.id.progress_text);
						TextView downLoadWaitText = (TextView)view.findViewById(R.id.itemDownLoadWaitText);

						int state = item.state;
						int imgId = 0;
						String descriptonText = "";
						
						// Unlike updateItemView, the icon's visibility is not reset here.
						percentage.setVisibility(View.VISIBLE);
						downLoadProgress.setVisibility(View.VISIBLE);
						stateText.setVisibility(View.VISIBLE);
						
						downLoadSize.setVisibility(View.VISIBLE);
						// Unlike updateItemView, the wait text is filled with anchorNick before
						// the per-state layout decides whether it is visible.
						downLoadWaitText.setText(item.anchorNick);
						downLoadWaitText.setVisibility(View.GONE);
						switch (state) {
						case 0:
							imgId = R.drawable.shenqu_feeds_icon_download_pause;
							descriptonText = getResources().getString(R.string.shenqu_download_state_paused);
							downLoadWaitText.setVisibility(View.VISIBLE);
							downLoadProgress.setVisibility(View.GONE);
							percentage.setVisibility(View.GONE);
							downLoadSize.setVisibility(View.GONE);

							break;

						case 1:
							int lpersent = 0;
							if (item.step < 0) {
								lpersent = 0;
							} else {
								lpersent = item.step;
							}
							imgId = R.drawable.sq_icon_pause;
							descriptonText = item.speed.length() == 0 ? "" : item.speed;
							String size = item.size;
							if(size.length() == 0){
								size = "";
							}
							percentage.setText(String.valueOf(lpersent) + "%");
							
							downLoadProgress.setProgress(lpersent);
							downLoadSize.setText(size);
							
							
							break;

						case 2:
							int perce = 0;
							if (item.step < 0) {
								perce = 0;
							} else {
								perce = item.step;
							}
							imgId = R.drawable.sq_icon_loading;
							percentage.setText(String.valueOf(perce) + "%");
							downLoadProgress.setProgress(perce);
							descriptonText = getResources().getString(R.string.shenqu_download_state_downloading);
							
							break;

						case 4:
							downLoadWaitText.setVisibility(View.VISIBLE);
							percentage.setVisibility(View.GONE);
							downLoadProgress.setVisibility(View.GONE);
							downLoadSize.setVisibility(View.GONE);
							descriptonText = getResources().getString(R.string.shenqu_download_state_downloading);
							imgId = R.drawable.sq_icon_loading;
							
							break;

						case 5:
							int percent = 0;
							if (item.step < 0) {
								percent = 0;
							} else {
								percent = item.step;
							}
							descriptonText = getResources().getString(R.string.shenqu_download_state_paused);
							imgId = R.drawable.shenqu_feeds_icon_download_pause;
							percentage.setText(String.valueOf(percent) + "%");
							downLoadProgress.setProgress(percent);
							
							break;
						default:
							break;
						}

						stateText.setText(descriptonText);
						downLoadIcon.setImageResource(imgId);

					}
				}
			}
		}
	}

	@Override
	public void onReceive(EntMessage mEntMessage) {

	}

	@Override
	public void onError(EntMessage mEntMessage, EntError mEntError) {

	}

	@Override
	public void onSvcConnectChange(IEntClient.SvcConnectState mstate) {
		// Reconnecting clears the flag, so the next download error while offline shows the toast
		// again.
		if (mstate == IEntClient.SvcConnectState.STATE_READY) {
			flag = false;
		}
	}

	@ClientEvent(value = IShenquDownLoadClient.class)
	public void notifyDownLoadError() {
		if(!isNetworkAvailable() && !flag){
			Toast.makeText(getContext(), R.string.shenqu_download_wait_on_net, Toast.LENGTH_SHORT).show();
			flag = true;
		}else if(isNetworkAvailable()){
			flag = false;
		}
	}

	
	@ClientEvent(value = IShenquDownLoadClient.class)
	public void notifyUpdate() {
		updateDownLoadingInfo();
	}

}
