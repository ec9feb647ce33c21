/*
 * These helpers start PictureTakerActivity for a result, either from an Activity or on behalf of a
 * Fragment. Each call passes a photo method value, a style value and an optional list of already
 * selected paths. showPhotoSourceDialog builds a two-entry list dialog whose listeners,
 * TakePhotoOption and PickPhotoOption, call startTakePhoto with their own fixed request code and
 * method. The result then arrives in onActivityResult of the chosen Activity or Fragment, keyed by
 * the request code.
 */
package com.yy.mobile.ui.utils;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.widget.dialog.DialogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照 / 选图页面导航工具类
 */

public final class PhotoNavigator {

	/**
	 * take photo
	 */
	public static void showTakePhoto(Activity activity, int requestCode, int takephotomethode) {
		startTakePhoto(activity, null, requestCode, takephotomethode, 4, null);
	}

	/** Like showTakePhoto: the photo is cropped and comes back with requestCode as one path (a String). */
	public static void pickPhoto(Activity activity, int requestCode, int takephotomethode) {
		startTakePhoto(activity, null, requestCode, takephotomethode, 4, null);
	}

	/**
	 * 弹出拍照 / 从相册选择的对话框
	 */
	public static void showPhotoSourceDialog(final BaseActivity activity, final BaseFragment fragment) {
		// At least one of activity and fragment must be non-null. The fragment's host is cast to
		// BaseActivity because getDialogManager comes from that type.
		final BaseActivity theActivity = activity != null ? activity : (BaseActivity) fragment.getActivity();

		final List<DialogItem> items = new ArrayList<DialogItem>();
		items.add(new DialogItem(theActivity.getString(R.string.pick_from_album), new TakePhotoOption(activity, fragment)));
		items.add(new DialogItem(theActivity.getString(R.string.take_photo), new PickPhotoOption(activity, fragment)));

		theActivity.getDialogManager().showListDialog(theActivity.getString(R.string.upload_photo), items,
				theActivity.getString(R.string.dialog_list_cancel));
	}

	/**
	 * @param fragment activity 为 null 时由它接收结果
	 * @param requestCode 用于回调返回结果
	 */
	public static void startTakePhoto(
			Activity activity,
			BaseFragment fragment,
			int requestCode,
			int takephotomethode,
			int activityTyle,
			ArrayList<String> selectedlist) {
		Activity theActivity = activity == null ? fragment.getActivity() : activity;

		Intent intent = new Intent(theActivity, PictureTakerActivity.class);
		intent.putExtra("take_photo_method_key", takephotomethode);
		intent.putExtra("act_style_key", activityTyle);
		if (selectedlist != null) {
			intent.putStringArrayListExtra("act_extra_key_selected", selectedlist);
		}
		// When activity is null, the fragment path is used, so the fragment itself receives the
		// result under requestCode rather than only its host.
		if (activity == null) {
			fragment.getActivity().startActivityFromFragment(fragment, intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
