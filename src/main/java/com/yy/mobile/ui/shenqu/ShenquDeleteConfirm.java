/*
 * Confirms the deletion of one row from the fragment's downloading list; cancelling does nothing.
 * On confirm it looks up the entry at the stored position and cancels its request unless its state
 * is 3. It then deletes the entry's file and its .cfg and .tmp companions, removes the entry from
 * the core's downloading list and persists with saveAll. Last, it removes the entry from
 * displayedInfos and switches between the list and the empty layout.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;

/**
 * 剔除正在下的列表的歌曲
 * <p>
 */
final class ShenquDeleteConfirm implements DialogActionListener{

		/**
		 * 待删除项的位置
		 */
		final int position;

		/**
		 * Owning fragment; its displayedInfos, selectedInfo, adapter, emptyLayout and listView are
		 * all read or changed on confirm.
		 */
		final ShenquDownLoadingFragment fragment;
		
		/**
		 * ShenquDeleteConfirm的构造方法
		 * @param position      传入的要剔除item的位置
		 */
		ShenquDeleteConfirm(ShenquDownLoadingFragment fragment,int position) {
			this.fragment = fragment;
			this.position = position;
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onConfirm() {
			ShenquDownLoadInfo downLoadInfo = null;
			// The position is checked against the current size because the list may have shrunk
			// since the dialog was built; an out-of-range position leaves downLoadInfo null and
			// the method returns.
			if (fragment.displayedInfos != null && fragment.displayedInfos.size() > 0 && position < fragment.displayedInfos.size()) {
				downLoadInfo = fragment.displayedInfos.get(position);
			}
			// Abort when there is no entry, or when a selection exists and is a different object,
			// compared by reference, from the row at position.
			if (downLoadInfo == null || (fragment.selectedInfo != null && fragment.selectedInfo != downLoadInfo)) {
				return;
			}
			// 删除前先停止未完成的下载
			if (downLoadInfo.state != 3) {
				CoreManager2.getCore(ShenquCore2.class).cancelRequest(downLoadInfo.videoUrl);
			}
			
			// Each path is passed to deleteFile separately, so the companion files are removed
			// even when the main file is already gone.
			fragment.deleteFile(downLoadInfo.location);
			fragment.deleteFile(downLoadInfo.location + ".cfg");
			fragment.deleteFile(downLoadInfo.location + ".tmp");
			
			// 从下载列表中移除
			CoreManager2.getCore(ShenquCore2.class).getDownloadingList().remove(downLoadInfo);
			CoreManager2.getCore(ShenquCore2.class).saveAll();// 更新

			fragment.displayedInfos.remove(downLoadInfo);
			// 刷新布局
			fragment.adapter.notifyDataSetChanged();
			// For example, deleting the only row leaves size 0, so the empty layout is shown and
			// the list is hidden.
			if (fragment.displayedInfos.size() == 0) {
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
			} else {
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
			}
		}
	}
