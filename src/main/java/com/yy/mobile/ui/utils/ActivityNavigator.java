/*
 * Static helpers that turn a screen request into an Intent, fill it with the string-keyed extras
 * the target screen reads, and start it. Nearly every helper ends in startWithAnimation, which
 * casts the Context to Activity and applies the shared open enter and exit animations, so those
 * callers must pass an Activity. The channel openers report an access event to the statistics core
 * with the current user id before launching. The anchor-info and channel-list openers check
 * connectivity first and show a toast instead when offline. The login-load, share and UnionPay
 * helpers start their targets directly, without the custom animation.
 */
package com.yy.mobile.ui.utils;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.profile.personal.RecordActivity;
import com.yy.mobile.ui.shenqu.ShenquLineData;
import com.yy.mobile.ui.utils.rest.ApiRouter;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.shenqu.ShenquCore2;

import java.util.ArrayList;
import com.yy.mobile.ui.accounts.SMSCodeModifyPasswordActivity;
import com.yy.mobile.ui.accounts.SMSCodeRegistrationActivity;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.common.PhotoDisplayActivity;
import com.yy.mobile.ui.gallery.GalleryAnchorDetailActivity;
import com.yy.mobile.ui.gallery.GalleryPickPhotoActivity;
import com.yy.mobile.ui.gallery.StaggeredGridActivity;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.home.OtherLiveContainerActivity;
import com.yy.mobile.ui.login.LoginActivity;
import com.yy.mobile.ui.login.LoginLoadActivity;
import com.yy.mobile.ui.login.SdkLoginActivity;
import com.yy.mobile.ui.pay.RechargeActivity;
import com.yy.mobile.ui.profile.anchor.AnchorDetailInfoActivity;
import com.yy.mobile.ui.profile.anchor.NewAnchorInfoActivity;
import com.yy.mobile.ui.profile.personal.ChannelListActivity;
import com.yy.mobile.ui.profile.personal.EntLevelDetailActivity;
import com.yy.mobile.ui.profile.personal.MyProfileAvtivity;
import com.yy.mobile.ui.profile.personal.ProfileActivity;
import com.yy.mobile.ui.profile.subscribe.SubscribeActivity;
import com.yy.mobile.ui.profile.subscribe.SubscribeYFriendActivity;
import com.yy.mobile.ui.profile.user.UserInfoActivity;
import com.yy.mobile.ui.search.SearchActivity;
import com.yy.mobile.ui.setting.SettingActivity;
import com.yy.mobile.ui.shenqu.ShenquDisplayActivity;
import com.yy.mobile.ui.taskcenter.TaskPageLiveActivity;

/**
 * 页面导航工具类
 */
public final class ActivityNavigator {

	/**
	 * Casts context to Activity, so a non-Activity Context such as the application context throws
	 * ClassCastException here. ActivityCompat passes the options bundle on platforms that support
	 * it and ignores it on older ones.
	 */
	private static void startWithAnimation(Context context, Intent intent) {
		// enter / exit animation resources
		ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.activity_open_enter,
				R.anim.activity_open_exit);
		ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
	}

	public static void openStaggeredGrid(Context context, long anchorId, String anchorName, long albumId) {
		// The extra key strings are the contract with the target screen, so renaming one here
		// needs the same change wherever it is read.
		Intent intent = new Intent(context, StaggeredGridActivity.class);
		intent.putExtra("key_anchor_id", anchorId);
		intent.putExtra("key_anchor_name", anchorName);
		intent.putExtra("key_alum_id", albumId);
		startWithAnimation(context, intent);
	}

	public static void openGalleryDisplay(Context context, PhotoInfo info) {
		// The target is named by a class-name string, not a class literal, so a renamed or missing
		// class is not caught at compile time. It shows up as ActivityNotFoundException when the
		// activity is started.
		Intent intent = new Intent().setClassName(context, "com.yy.mobile.ui.gallery.GalleryDisplayActivity");
		intent.putExtra("photoInfo", info);
		startWithAnimation(context, intent);
	}

	public static void openGalleryPickPhoto(Context context, long anthorId, long alumId, boolean isend, int pagenum) {
		Intent intent = new Intent(context, GalleryPickPhotoActivity.class);
		intent.putExtra("gallery_photo_anchorid", anthorId);
		intent.putExtra("gallery_photo_alumid", alumId);
		intent.putExtra("gallery_isend", isend);
		intent.putExtra("gallery_pageno", pagenum);
		startWithAnimation(context, intent);
	}

	/**
	 * Besides the caller's values, this entry point fixes gallery_anchor_flag at 0 and
	 * gallery_photo_type at 100.
	 */
	public static void openGalleryAnchorDetail(Context context, long anthorId, long alumId, PhotoInfo info, int pageno, boolean isend) {
		Intent intent = new Intent(context, GalleryAnchorDetailActivity.class);
		intent.putExtra("gallery_click_photo", info);
		intent.putExtra("gallery_anthor_id", anthorId);
		intent.putExtra("gallery_alum_id", alumId);
		intent.putExtra("gallery_anthor_pageno", pageno);
		intent.putExtra("gallery_stagger_isend", isend);
		intent.putExtra("gallery_anchor_flag", 0);
		intent.putExtra("gallery_photo_type", 100);
		startWithAnimation(context, intent);
	}

	public static void openUriChooser(Context context, String uriString) {
		// The ACTION_VIEW intent is wrapped in a chooser with a null title, so the system's
		// default chooser title is shown. The URI string is parsed as given, without checks.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uriString));
		startWithAnimation(context, Intent.createChooser(intent, null));
	}

	public static void openRestPage(Activity activity, String url) {
		// No Intent is built here; resolving the URL is left entirely to
		// ApiRouter.handleUriString.
		ApiRouter.getInstance().handleUriString(activity, url, null);
	}

	/**
	 * is_anchor is always false from this entry point; only the uid, enter_navid and is_mine vary.
	 */
	public static void openRecordPage(Context context, long uid, int enter_navid, boolean isMine) {
		Intent intent = new Intent(context, RecordActivity.class);
		intent.putExtra("enter_uid", uid);
		intent.putExtra("enter_navid", enter_navid);
		intent.putExtra("is_anchor", false);
		intent.putExtra("is_mine", isMine);
		startWithAnimation(context, intent);
	}

	public static void openChannelAccess(Context context, long sid, long ssid, String from) {
		Intent intent = new Intent(context, ChannelActivity.class);
		intent.putExtra("channel_sid", sid);
		intent.putExtra("channel_ssid", ssid);
		intent.putExtra("channel_from", from);

		// The statistics event is sent before the launch, so it is recorded even if starting the
		// activity then throws.
		CoreManager.getCore(StatisticsClient.class).AccessChannel(CoreManager.getCore(IAuthCore.class).getUserId(), "AccessChannel",
				from);
		startWithAnimation(context, intent);
	}

	/**
	 * 有动画的打开频道页，view 为 null 时不打开
	 */
	public static void openChannelWithAnimation(Context context, View view, long sid, long ssid, String from) {
		Intent intent = new Intent(context, ChannelActivity.class);
		intent.putExtra("channel_sid", sid);
		intent.putExtra("channel_ssid", ssid);
		intent.putExtra("channel_from", from);
		CoreManager.getCore(StatisticsClient.class).AccessChannel(CoreManager.getCore(IAuthCore.class).getUserId(), "AccessChannel",
				from);
		// The access event above is reported before this check, so a null view still records an
		// access even though no screen opens.
		if (view != null) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.activity_open_enter, R.anim.activity_open_exit);
			ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
		}
	}

	/**
	 * Unlike the other channel openers, this one stores the origin under "mainflag" instead of
	 * "channel_from". It adds a second origin and the channel user id and password as intent
	 * extras.
	 */
	public static void openChannelWithCredentials(Context context, long sid, long ssid, String from, String other_channel_from, String channel_user_id, String channel_password) {
		Intent intent = new Intent(context, ChannelActivity.class);
		intent.putExtra("channel_sid", sid);
		intent.putExtra("channel_ssid", ssid);
		intent.putExtra("mainflag", from);
		intent.putExtra("other_channel_from", other_channel_from);
		intent.putExtra("username", channel_user_id);
		intent.putExtra("password", channel_password);
		CoreManager.getCore(StatisticsClient.class).AccessChannel(CoreManager.getCore(IAuthCore.class).getUserId(), "AccessChannel",
				from);
		startWithAnimation(context, intent);
	}

	public static void openSettings(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		startWithAnimation(context, intent);
	}

	public static void openProfile(Context context, long uid) {
		Intent intent = new Intent(context, ProfileActivity.class);
		intent.putExtra("uid", uid);
		startWithAnimation(context, intent);
	}

	public static void toLoginWithNumber(Context context, long yyNumber) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("key_yy_number", yyNumber);
		// With CLEAR_TOP plus SINGLE_TOP, an existing LoginActivity in the task has everything
		// above it finished. That instance gets this intent through onNewIntent instead of being
		// recreated, so key_yy_number must be read there as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startWithAnimation(context, intent);
	}

	public static void toLogin(Context context) {
		Logger2.debug("login", "toLogin, act = " + context);
		Intent intent = new Intent(context, LoginActivity.class);
		startWithAnimation(context, intent);
	}

	public static void toSdkLogin(Context context) {
		Intent intent = new Intent(context, SdkLoginActivity.class);
		// The only thing attached here is a fixed data URI, read with getData(); no extras are
		// put.
		intent.setData(Uri.parse("appscheme://m.host.example:80?bundle_extra_type=2"));
		startWithAnimation(context, intent);
	}

	public static void toSmsModifyPassword(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SMSCodeModifyPasswordActivity.class);
		startWithAnimation(context, intent);
	}

	public static void openSubscribe(Context context, long uid) {
		Intent intent = new Intent(context, SubscribeActivity.class);
		intent.putExtra("extra_uid", uid);
		startWithAnimation(context, intent);
	}

	public static void toSmsRegistration(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SMSCodeRegistrationActivity.class);
		startWithAnimation(context, intent);
	}

	public static void openSubscribeYFriend(Context context, long uid) {
		Intent intent = new Intent(context, SubscribeYFriendActivity.class);
		intent.putExtra("extra_uid", uid);
		startWithAnimation(context, intent);
	}

	/**
	 * This opens the same target as toSmsRegistration, but the Activity parameter type guarantees
	 * the cast in startWithAnimation succeeds.
	 */
	public static void toSmsRegistrationFromActivity(Activity activity) {
		Intent intent = new Intent(activity, SMSCodeRegistrationActivity.class);
		startWithAnimation(activity, intent);
	}

	public static void toMainWithExit(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		// The same flag pair as toLoginWithNumber applies: an existing MainActivity is brought
		// forward with the activities above it finished. MENU_EXIT=true reaches it through
		// onNewIntent when it is reused.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("MENU_EXIT", true);
		startWithAnimation(activity, intent);
	}

	public static void toMain(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startWithAnimation(activity, intent);
	}

	/**
	 * menuid goes under MAIN_MENU_ID to the reused or new MainActivity, reached through the same
	 * flags as toMain.
	 */
	public static void toMainMenu(Activity activity, int menuid) {
		Logger2.debug("navdev", "navdev, toMain menuid = " + menuid);
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("MAIN_MENU_ID", menuid);
		startWithAnimation(activity, intent);
	}

	public static void openUrl(Activity activity, String url) {
		Intent intent = new Intent();
		// This is an implicit intent, so the URL must have a scheme some installed app handles;
		// otherwise startActivity throws ActivityNotFoundException.
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startWithAnimation(activity, intent);
	}

	/**
	 * All three web-page openers put the URL under yyweburl and the same webviewFeature value 17.
	 * They differ only in an optional title or channel ids.
	 */
	public static void openWebPage(Activity activity, String url) {
		Intent intent = new Intent();
		intent.setClass(activity, JsSupportWebAcitivity.class);
		intent.putExtra("yyweburl", url);
		intent.putExtra("webviewFeature", 17);
		startWithAnimation(activity, intent);
	}

	public static void openWebPageWithTitle(Activity activity, String url, String title) {
		Intent intent = new Intent();
		intent.setClass(activity, JsSupportWebAcitivity.class);
		intent.putExtra("yyweburl", url);
		intent.putExtra("yywebtitle", title);
		intent.putExtra("webviewFeature", 17);
		startWithAnimation(activity, intent);
	}

	public static void openWebPageWithChannel(Activity activity, String url, long sid, long ssid) {
		Intent intent = new Intent();
		intent.setClass(activity, JsSupportWebAcitivity.class);
		intent.putExtra("yyweburl", url);
		intent.putExtra("webviewFeature", 17);
		// These reuse the channel_sid and channel_ssid keys that the channel openers use.
		intent.putExtra("channel_sid", sid);
		intent.putExtra("channel_ssid", ssid);
		startWithAnimation(activity, intent);
	}

	public static void openOtherLiveContainer(Activity activity, int menuId, MenuInfo menuInfo) {
		Intent intent = new Intent(activity, OtherLiveContainerActivity.class);
		intent.putExtra("MENU_ID", menuId);
		// putExtra only compiles here if MenuInfo is Parcelable or Serializable.
		intent.putExtra("MENU_INFO", menuInfo);
		startWithAnimation(activity, intent);
	}

	public static void openAnchorInfo(Context context, long anchor_uid) {
		// Connectivity is checked only at launch time. When offline, the long
		// network_unavailable_tip toast is shown and nothing is started.
		if (NetworkUtils.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, NewAnchorInfoActivity.class);
			intent.putExtra("extra_anchor_uid", anchor_uid);
			startWithAnimation(context, intent);
		} else {
			Toast.makeText(context, R.string.network_unavailable_tip, Toast.LENGTH_LONG).show();
		}
	}

	/** The anchor's photo albums: the gallery tab (3) of the anchor page. */
	public static void toPhotoAlbum(Context context, com.garvato.core.profile.EntUserInfo anchor) {
		openAnchorInfoTab(context, anchor.uid, 3);
	}

	/** Shares the anchor page as text through the system share sheet. */
	public static void toShare(Context context, long anchorUid) {
		// The shared text is ApiUrls.wikiUrl followed by the uid's decimal digits, e.g. uid 12345
		// appends "12345". Because it is started through context.startActivity, the Context is not
		// cast to Activity here.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, com.garvato.core.ApiUrls.wikiUrl + anchorUid);
		context.startActivity(Intent.createChooser(send, null));
	}

	public static void openAnchorInfoTab(Context context, long anchor_uid, int tabId) {
		// This matches openAnchorInfo, plus an extra_tab_id value; toPhotoAlbum passes 3.
		if (NetworkUtils.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, NewAnchorInfoActivity.class);
			intent.putExtra("extra_anchor_uid", anchor_uid);
			intent.putExtra("extra_tab_id", tabId);
			startWithAnimation(context, intent);
		} else {
			Toast.makeText(context, R.string.network_unavailable_tip, Toast.LENGTH_LONG).show();
		}
	}

	public static void openAnchorDetail(Context context, EntUserInfo anchor_uid) {
		Intent intent = new Intent(context, AnchorDetailInfoActivity.class);
		intent.putExtra("anchorInfo", anchor_uid);
		startWithAnimation(context, intent);
	}

	public static void openShenquTypeDetail(Context context,
											com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall item,
											int position,
											ArrayList<ShenquLineData> list,
											String come_from_id) {
		// A null item is only logged, and nothing opens.
		if (item == null) {
			com.yy.mobile.util.log.Logger2.error(context, "toShenquTypeDetailInfo error!item is null!");
		} else {
			Intent intent = new Intent(context, ShenquDisplayActivity.class);
			// This overwrites resurl on the caller's own item object, so the caller sees the
			// change too. The local path found from resId and the remote URL becomes
			// param_video_url, while the untouched videoUrl goes as param_video_real_url. resId
			// and ownerId are unboxed, so null values throw NullPointerException.
			item.resurl = CoreManager2.getCore(ShenquCore2.class)
					.findLocalPath(item.resId.longValue(), item.videoUrl);
			com.yy.mobile.util.log.Logger2.info("toShenquDetailInfo", "toShenquTypeDetailInfo item = " + item);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_anchorNick", item.ownername);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_IconUrl", item.snapshoturl);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_id", item.resId.longValue());
			intent.putExtra("com.yy.mobile.ui.shenqu.anthor_id", item.ownerId.longValue());
			intent.putExtra("com.yy.mobile.ui.shenqu.song_name", item.songname);
			intent.putExtra("com.yy.mobile.ui.shenqu.come_from_id", come_from_id);
			intent.putExtra("com.yy.mobile.ui.shenqu.save_shenqu", item);
			intent.putExtra("param_video_real_url", item.videoUrl);
			intent.putExtra("param_video_url", item.resurl);

			// The type id 1, the position and the whole list are added only when a list is given.
			// The list is serialized in full, and the position is kept as given.
			if (list != null) {
				intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_type_id", 1);
				intent.putExtra("com.yy.mobile.ui.shenqu.position", position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.yy.mobile.ui.shenqu.list", list);
				intent.putExtras(bundle);
			}
			// With CLEAR_TOP plus SINGLE_TOP, an existing ShenquDisplayActivity in the task is
			// reused, so it must handle these extras on a new intent too.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startWithAnimation(context, intent);
		}
	}

	public static void openShenquDetail(Context context,
										com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall item,
										int position,
										ArrayList<com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall> list,
										String come_from_id) {
		if (item == null) {
			com.yy.mobile.util.log.Logger2.error(context, "toShenquDetailInfo error!item is null!");
		} else {
			Intent intent = new Intent(context, ShenquDisplayActivity.class);
			item.resurl = CoreManager2.getCore(ShenquCore2.class)
					.findLocalPath(item.resId.longValue(), item.videoUrl);
			com.yy.mobile.util.log.Logger2.info("toShenquDetailInfo", "toShenquDetailInfo item = " + item);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_anchorNick", item.ownername);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_IconUrl", item.snapshoturl);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_tag_id", item.getTagId());
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_id", item.resId.longValue());
			intent.putExtra("com.yy.mobile.ui.shenqu.anthor_id", item.ownerId.longValue());
			intent.putExtra("com.yy.mobile.ui.shenqu.song_name", item.songname);
			intent.putExtra("com.yy.mobile.ui.shenqu.come_from_id", come_from_id);
			intent.putExtra("com.yy.mobile.ui.shenqu.save_shenqu", item);
			intent.putExtra("param_video_real_url", item.videoUrl);
			intent.putExtra("param_video_url", item.resurl);

			// An empty or null list adds no position or list extras at all.
			if ((list != null) && (list.size() > 0)) {
				ArrayList<com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall> carry_list;

				// 最多带上从 position 开始的 20 条
				if (((list.size() - position) > 20)) {
					// The copy into a new ArrayList matters because ArrayList.subList returns a
					// view that is not Serializable.
					carry_list = new ArrayList<com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall>(list.subList(position, position + 20));
				} else {
					carry_list = new ArrayList<com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall>(list.subList(position, list.size()));
				}

				com.yy.mobile.util.log.Logger2.info("toShenquDetailInfo", " toShenquDetailInfo position =%d, list.size=%d ", position, carry_list.size());
				// The position is reset to 0 because the carried list now starts at the caller's
				// position.
				intent.putExtra("com.yy.mobile.ui.shenqu.position", 0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.yy.mobile.ui.shenqu.list", carry_list);
				intent.putExtras(bundle);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startWithAnimation(context, intent);
		}
	}

	public static void openPhotoUrl(Context context, String url) {
		Intent intent = new Intent(context, PhotoDisplayActivity.class);
		intent.putExtra("photoUrl", url);
		startWithAnimation(context, intent);
	}

	public static void openRecharge(Context context, boolean isAutoRecharge) {
		Intent intent = new Intent(context, RechargeActivity.class);
		intent.putExtra("extra_auto_recharge", isAutoRecharge);
		startWithAnimation(context, intent);
	}

	/** Hands the order to the UnionPay SDK (title: the bank's name on its page; "00" is the live mode). */
	public static void navigateToUnionPay(Context context, String orderId, String title) {
		// This launches through the UnionPay assistant instead of an Intent, so no custom
		// animation is applied.
		com.unionpay.UPPayAssistEx.startPay(context, null, null, orderId, "00");
	}

	public static void openEntLevelDetail(Context context, long uid) {
		Intent intent = new Intent(context, EntLevelDetailActivity.class);
		intent.putExtra("uid", uid);
		startWithAnimation(context, intent);
	}

	public static void openTaskPage(Context context, long taskId) {
		Intent intent = new Intent(context, TaskPageLiveActivity.class);
		intent.putExtra("key_taskid", taskId);
		startWithAnimation(context, intent);
	}

	public static void openUserInfo(Context context, long yyUid) {
		Intent intent = new Intent(context, UserInfoActivity.class);
		// The key here is a constant exposed by UserInfoActivity, not a literal as in most
		// helpers.
		intent.putExtra(UserInfoActivity.yyUidExtraKey, yyUid);
		startWithAnimation(context, intent);
	}

	public static void openSearch(Context context, int tab) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("TAB_SEARCH_RESULT", tab);
		startWithAnimation(context, intent);
	}

    public static void openChannelList(Context context, long uid) {
        // The same offline rule as openAnchorInfo applies: no launch, only the long
        // network_unavailable_tip toast.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, ChannelListActivity.class);
            intent.putExtra("bundle_uid", uid);
            startWithAnimation(context, intent);
        } else {
            Toast.makeText(context, R.string.network_unavailable_tip, Toast.LENGTH_LONG).show();
        }
    }

    public static void openMyProfile(Context context, HomeItem homeItem) {
        Intent intent = new Intent(context, MyProfileAvtivity.class);
        intent.putExtra("homedata",homeItem);
        startWithAnimation(context, intent);
    }

    public static void openLoginLoad(Context context){
	    // While a login is in progress or already done, the user gets a ToastHelper message
	    // instead of a new login screen. That toast is subject to ToastHelper's repeat handling.
	    if(CoreManager2.getAuthCore().getLoginState() ==IAuthCore.LoginState.Logining){
	        ToastHelper.showToast(context, "正在登录中");
        } else if(CoreManager2.getAuthCore().getLoginState() == IAuthCore.LoginState.Logined){
	        ToastHelper.showToast(context, "用户已经登录");
        } else {
	        // This starts without the custom animation and without an Activity cast.
	        context.startActivity(new Intent(context, LoginLoadActivity.class));
        }
    }
}
