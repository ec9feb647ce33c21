package com.garvato.core.sharpgirl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;

import com.duowan.mobile.uauth.TicketManager;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.image.BitmapLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.DeviceInfoUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.live.gson.Tab;
import com.garvato.core.utils.HttpParamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SharpGirlCore extends BaseCore implements ISharpGirlCore {
	private long lastQueryTime = 0L;
	private List<PhotoItem> selectedPhotos = new ArrayList();
	List<PhotoItem> uploadQueue = new ArrayList();
	private boolean loaded = false;

	@Override
	public final void clearSelectedPhotos() {
		this.selectedPhotos.clear();
	}

	@Override
	public final List<PhotoItem> getPhotos() {
		return this.uploadQueue;
	}

	@Override
	public final void submitPhotos(Activity activity,
			String url, String uid, String hash,
			List<PhotoItem> photos) {
		if ((StringUtils2.isEmpty(url))
				|| (StringUtils2.isEmpty(uid))
				|| (StringUtils2.isEmpty(hash))
				|| (StringUtils2.isEmpty(photos))) {
			return;
		}
		this.uploadQueue.clear();
		List localList = this.uploadQueue;
		ArrayList localArrayList = new ArrayList();
		Iterator localIterator = photos.iterator();
		while (localIterator.hasNext()) {
			PhotoItem localPhotoItem2 = (PhotoItem) localIterator.next();
			if (!StringUtils2.isEmpty(localPhotoItem2.imagePath)) {
				localArrayList.add(localPhotoItem2);
			} else {
				Logger2.warn(this, "sharpdev ,info is INVALID, info = "
						+ localPhotoItem2);
			}
		}
		localList.addAll(localArrayList);
		for (int j = 0; j < this.uploadQueue.size(); j++) {
			PhotoItem localPhotoItem1 = this.uploadQueue.get(j);
			new CompressAndUploadTask(this, activity, localPhotoItem1,
					uid, hash, url)
					.execute(new String[] { localPhotoItem1.imagePath });
		}
	}

	/**
	 * Re-encodes images of 150 KB or more into a temporary file; smaller images keep their path.
	 * Returns null if the image is missing or cannot be processed.
	 */
	public static String compressImage(String path) {
		String str = null;
		try {
			if (StringUtils2.isEmpty(path))
				return null;
			File localFile = new File(path);
			if (!localFile.exists()) {
				str = null;
			}
			else if ((localFile.length() / 1024L < 150L)) {
				str = path;
			} else {
				Bitmap localBitmap = BitmapLoader.decodeFile(path,
						ImageOptions.defaultOptions());
				if (localBitmap == null) {
					str = null;
				} else {
					File tempFile = FileUtils.getCacheFile("photo_compress_temp"
							+ System.currentTimeMillis() + ".png");
					if (tempFile.exists()) {
						tempFile.delete();
					}
					tempFile.createNewFile();
					BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(
							new FileOutputStream(tempFile));
					localBitmap.compress(
							Bitmap.CompressFormat.JPEG, 80,
							localBufferedOutputStream);
					localBufferedOutputStream.close();
					if (!localBitmap.isRecycled()) {
						localBitmap.recycle();
					}
					str = tempFile.getPath();
				}
			}
		}catch (Exception localException){
			localException.printStackTrace();
			str=null;
		}
		return str;
	}
	@Override
	public final void querySharpTabs() {
		int i =2;
		Logger2.verbose(this, "sharpdev, getSharpTabs begin-----");
		SharpTabsResponseListener localSharpTabsResponseListener = new SharpTabsResponseListener(
				this);
		SharpTabsErrorListener localSharpTabsErrorListener = new SharpTabsErrorListener(
				this);
		String str = ApiUrls.navTabs;
		RequestParams params = HttpParamUtils.createParams();
		params.put("os", "android");
		params.put("osVersion", Build.VERSION.RELEASE);
		params.put("yyVersion",
				AccountUtils.from(AppContextHolder.getInstance().getContext()).getVersion());
		String operator = NetworkUtils.getOperator(AppContextHolder.getInstance().getContext());
		// 1 = China Mobile, 2 = China Unicom, 3 = China Telecom, 4 = other
		int j = 4;
		if (operator.equals("CMCC"))
			j = 1;
		else if (operator.equals("UNICOM"))
			j = 2;
		else if (operator.equals("CTL"))
			j = 3;
		params.put("ispType", String.valueOf(j));
		j = NetworkUtils.getNetworkType(AppContextHolder.getInstance().getContext());
		if (j != 1)
			i = 1;
		params.put("netType", String.valueOf(i));
		params.put("model", Build.MODEL);
		params.put("appid", "1");
		params.put("uid", ""
				+ CoreManager.getCore(IAuthCore.class).getUserId());
		params.put("imei",
				DeviceInfoUtils.getImei(AppContextHolder.getInstance().getContext()));
		params.put("imsi",
				DeviceInfoUtils.getImsi(AppContextHolder.getInstance().getContext()));
		RequestManager.getInstance().addStringRequest(str, params,
				localSharpTabsResponseListener, localSharpTabsErrorListener);
	}

	public static ArrayList<NavTabs> getDefaultTabs() {
		ArrayList localArrayList = new ArrayList();
		NavTabs localNavTabs = new NavTabs();
		localNavTabs.navId = 1000001;
		Tab localTab = new Tab();
		localTab.tabId = 100000101;
		localTab.actionUrl = "http://www.site.example/mobile/index.html?yybridgev2=true";
		localTab.tabName = "新闻";
		localTab.defaultOpen = true;
		localNavTabs.tabs.add(localTab);
		localTab = new Tab();
		localTab.tabId = 100000102;
		localTab.actionUrl = "http://bbs.site.example/forum.php?mod=forumdisplay&fid=2&yybridgev2=true";
		localTab.tabName = "论坛";
		localTab.defaultOpen = false;
		localNavTabs.tabs.add(localTab);
		localTab = new Tab();
		localTab.tabId = 100000103;
		localTab.actionUrl = "http://www.site.example/dream/member.html?yybridgev2=true";
		localTab.tabName = "成员";
		localTab.defaultOpen = false;
		localNavTabs.tabs.add(localTab);
		localArrayList.add(localNavTabs);
		return localArrayList;
	}

	public static NavTabs findDefaultTab(List<NavTabs> paramList) {
		NavTabs localNavTabs;
		if ((paramList != null) && (paramList.size() > 0)) {
			Iterator localIterator = paramList.iterator();
			while (localIterator.hasNext()) {
				localNavTabs = (NavTabs) localIterator.next();
				if ((localNavTabs.navId == 1000001))
					return localNavTabs;
			}
		}
		localNavTabs = null;
		return localNavTabs;
	}

	@Override
	public final void queryNewMessageCount() {
		// at most one query every 30 seconds
		if ((CoreManager.getCore(IAuthCore.class).isLogined())
				&& (!StringUtils2.isEmpty(TicketManager.getTicket()))
				&& ((this.lastQueryTime <= 0L)
						|| (System.currentTimeMillis() - this.lastQueryTime >= 30000L))) {
			Logger2.verbose(this, "sharpdev, queryNewMessageCount begin-----");
			NewMessageCountListener localNewMessageCountListener = new NewMessageCountListener(
					this);
			NewMessageCountErrorListener localNewMessageCountErrorListener = new NewMessageCountErrorListener(
					this);
			String str = ApiUrls.dreamMessageOperate;
			RequestParams params = new DefaultRequestParams();
			params.put("ticket", TicketManager.getTicket());
			Logger2.debug(this, "msgdev, queryNewMessageCount request----- url = " + str
					+ " uuid = " + CoreManager2.getAuthCore().getUserId());
			RequestManager.getInstance().addPostRequest(str, params,
					localNewMessageCountListener,
					localNewMessageCountErrorListener);
			this.lastQueryTime = System.currentTimeMillis();
		}
	}
}
