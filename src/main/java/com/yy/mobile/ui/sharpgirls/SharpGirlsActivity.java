/*
 * Hosts a web page in a WebViewFragment under a SharpGirlTitleFragment bar and carries out the
 * page's SharpGirlsInfo commands: title, right buttons, badges and photo picking. The URL comes
 * from the launch intent, or from saved state when the activity is recreated. A FILE_SELECTOR
 * command stores the form url, uid and hash and opens a camera-or-album menu. The chosen photos
 * return through onActivityResult and go to ISharpGirlCore, whose callbacks close the progress
 * dialog. Full-screen views from the page's chrome client are shown in a separate layer.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.android.ShareSDKModel;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.photopicker.PhotoInfo2;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.ui.utils.ImageUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.sharpgirl.IPhotoSubmitClient;
import com.garvato.core.sharpgirl.ISharpGirlCore;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.sharpgirl.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharpGirlsActivity extends BaseActivity implements IPhotoSubmitClient, ISharpTabsClient {

    /**
     * Created lazily by showWaitingDialog and reused for the progress dialog shown while photos
     * are submitted.
     */
    private DialogManager dialogManager4;
    private String loadUrl;
    SharpGirlTitleFragment titleFragment;

    WebViewFragment webFragment;
    LinearLayout webContainer;
    View contentView;

    /**
     * Non-null while a full-screen view is pending or shown; hideCustomView sets it back to null.
     */
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Chrome client handed to the web fragment in onCreate, built with this activity for both
     * arguments.
     */
    BaseChromeClient appearanceCallback = new ActivityChromeClient(this, this);

    private LayoutInflater inflater;

    /**
     * Given to the title fragment through setBackListener.
     */
    private View.OnClickListener titleBackListener = new BackClickListener(this);

    /**
     * One listener shared by every right button that addRightButtons creates.
     */
    private View.OnClickListener rightBtnListener = new RightButtonClickListener(this);

    /** Puts the pending full-screen custom view into its container and shows the layer. */
    final void showCustomView() {
        if (customView != null) {
            contentView.setVisibility(View.VISIBLE);
            // -2 is WRAP_CONTENT, so the view keeps its own size inside the container.
            webContainer.addView(customView, new RelativeLayout.LayoutParams(-2, -2));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharp_girls_activity);
        ShareSDKModel.getInstance().init(getContext());
        inflater = LayoutInflater.from(getContext());

        // The "load_url" extra is read first, then replaced by the "key_url" value from
        // onSaveInstanceState when saved state exists.
        loadUrl = getIntent().getStringExtra("load_url");
        titleFragment = SharpGirlTitleFragment.getInstance();
        titleFragment.setBackListener(titleBackListener);

        // If a fragment already exists under this tag, it is reused and pointed at the URL;
        // otherwise a new one is made. The tag is the activity's toString value.
        String tag = this.toString();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        Logger2.info(this, "jdoe, tag = " + tag + ", fragment = " + fragment);
        if (savedInstanceState != null) {
            loadUrl = savedInstanceState.getString("key_url");
        }
        if (fragment != null) {
            webFragment = (WebViewFragment)fragment;
            webFragment.setUrl(loadUrl, true);
        } else {
            webFragment = WebViewFragment.newInstance(loadUrl);
        }
        // Set on both the reused and the new fragment.
        webFragment.setAppearanceCallback(appearanceCallback);
        fragmentTransaction.add(R.id.activity_title, titleFragment)
                .replace(R.id.fragment_content, webFragment, tag).commitAllowingStateLoss();
        // Runs the transaction at once, so both fragments are attached before the views below are
        // looked up.
        getSupportFragmentManager().executePendingTransactions();
        webContainer = (LinearLayout) findViewById(R.id.webview_container);
        contentView = findViewById(R.id.video_layout);
        findViewById(R.id.video_back).setOnClickListener(new CloseClickListener(this));
    }

    public void hideBackBtn() {
        titleFragment.SetBackBtnState(View.GONE);
    }

    public void showBackBtn() {
        titleFragment.SetBackBtnState(View.VISIBLE);
    }

    /**
     * Tells the chrome callback the view was hidden before removing it, then hides the layer. Both
     * fields end up null.
     */
    final void hideCustomView() {
        if (customView != null && customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (customView != null) {
            contentView.setVisibility(View.GONE);
            webContainer.removeView(customView);
            customView = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes any full-screen view; when none is shown the call does
        // nothing.
        hideCustomView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page shown now, not the launch URL, so recreation reopens the current page.
        outState.putString("key_url", webFragment.getCurrentUrl());
    }

    /**
     * Handles one command by its type. Each branch returns early when the command has no data and
     * logs when the data has the wrong type. SHARE is accepted and ignored, and unknown types are
     * logged.
     */
    public void onSharpGirlsInfo(SharpGirlsInfo data) {
        if (data == null) {
            Logger2.error(this, "jdoe, data is NULL");
            return;
        }
        Logger2.info(this, "jdoe, info = " + data);
        Logger2.info(this, "jdoe, info = " + data);
        final SharpGirlsInfo.Type type = data.type;
        SharpGirlsInfo info = null;
        JSONArray array = null;
        if (type == SharpGirlsInfo.Type.SET_RIGHT_BTN) {
            Logger2.info(this, "jdoe, setRightBtn info = " + data);
            info = data;
            if (info.data == null) {
                Logger2.warn(this, "jdoe, setRightBtn info is NULL");
                return;
            }
            if (info.data instanceof JSONArray) {
                array = (JSONArray)info.data;
                // An empty array leaves the current buttons as they are; addRightButtons clears
                // them again itself.
                if ((array != null) && (array.length() > 0)) {
                    titleFragment.clearTitle();
                    addRightButtons(array);
                }
            } else {
                Logger2.error(this, "jdoe, setRightBtn info is not JSONArray");
            }
        } else if (type == SharpGirlsInfo.Type.SET_TITLE) {
            info = data;
            if (info.data == null) {
                Logger2.warn(this, "jdoe, setTitleInfo info is NULL");
                return;
            }
            if (info.data instanceof String) {
                String title = (String)info.data;
                titleFragment.setTitleText(title);
            } else {
                Logger2.error(this, "jdoe, setTitleInfo info is not String");
            }
        } else if (type == SharpGirlsInfo.Type.SHARE) {
            // sharing is not handled here
        } else if (type == SharpGirlsInfo.Type.NAV_TITLE_INFO) {
            info = data;
            Logger2.info(this, "jdoe, SharpGirlsInfo info  = " + info);
            if (info.data == null) {
                Logger2.warn(this, "jdoe, setNavTitle info is NULL");
                return;
            }
            if (info.data instanceof JSONObject) {
                int titleImageRes = ((JSONObject) info.data).optInt("titleImage");
                JSONArray rightItemsArray = ((JSONObject) info.data).optJSONArray("rightItems");
                String text = ((JSONObject) info.data).optString("title");
                // Only whether titleImage is above zero matters: any positive value shows the
                // fixed title_bg_normal drawable.
                if (titleImageRes > 0) {
                    titleFragment.setTitleImage(R.drawable.title_bg_normal);
                } else {
                    // optString returns an empty string for a missing title, so the app name is
                    // used instead.
                    if (StringUtils2.isEmpty(text)) {
                        text = getString(R.string.app_name);
                    }
                    titleFragment.setTitleText(text);
                }

                // This command always rebuilds the right buttons. A missing rightItems array gives
                // null, which leaves the bar with no buttons.
                addRightButtons(rightItemsArray);
            } else {
                Logger2.error(this, "jdoe, setNavTitle info is not JSONObject");
            }
        } else if (type == SharpGirlsInfo.Type.UPDATE_MSG_STATUS) {
            info = data;
            if (info.data == null) {
                Logger2.warn(this, "jdoe, updateMsgStatus info is NULL");
                return;
            }
            if (info.data instanceof JSONObject) {
                // optInt gives 0 for a missing itemId, and an empty badge hides the badge view
                // that is found.
                int itemId = ((JSONObject) info.data).optInt("itemId");
                String badge = ((JSONObject) info.data).optString("badge");
                titleFragment.updateMsgStatus(itemId, badge);
            } else {
                Logger2.error(this, "jdoe, updateMsgStatus info is not JSONObject");
            }
        } else if (type == SharpGirlsInfo.Type.FILE_SELECTOR) {
            info = data;
            if (info.data == null) {
                Logger2.warn(this, "jdoe, updateMsgStatus info is NULL");
                return;
            }
            if (info.data instanceof JSONObject) {
                // The form fields are stored for onActivityResult, which sends them with the
                // chosen photos. The count is passed to the album picker.
                int count =  ((JSONObject) info.data).optInt("count");
                formUrl = ((JSONObject) info.data).optString("url");
                formUid = ((JSONObject) info.data).optString("uid");
                formHash = ((JSONObject) info.data).optString("hash");
                showSharpGirlTakePhotoChoiceMenu(this, count);
            } else {
                Logger2.error(this, "jdoe, updateMsgStatus info is not JSONObject");
            }
        } else {
            Logger2.error(this, "jdoe, no type match, info = " + data);
        }
    }

    @Override
    public void onImageFormSubmitSuccess(String backData) {
        Logger2.info(this, "jdoe, onImageFormSubmitSuccess data = " + backData);
        // The progress dialog closes only when the core's getPhotos value is empty.
        if (StringUtils2.isEmpty(CoreManager.getCore(ISharpGirlCore.class).getPhotos())) {
            dialogManager4.dismissDialog();
        }
        if (!StringUtils2.isEmpty(backData)) {
            // A non-empty server reply is passed to the page through the fragment's API channel.
            webFragment.getApiChanel().sendSubmitFormData(backData);
        }
    }

    @Override
    public void onImageFormSubmitError() {
        if (StringUtils2.isEmpty(CoreManager.getCore(ISharpGirlCore.class).getPhotos())) {
            dialogManager4.dismissDialog();
        }
    }

    /**
     * Shows a full-width sheet at the bottom of the screen with take-photo, album and cancel
     * choices. Each choice's listener receives the dialog, and a touch outside cancels it.
     */
    public static void showSharpGirlTakePhotoChoiceMenu(final Activity mContext, final int selectCount) {
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_choose_picture_menu);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new CameraClickListener(dialog, mContext));
        dialog.findViewById(R.id.tv_album_pick).setOnClickListener(new AlbumPickClickListener(dialog, selectCount, mContext));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }

    private String formUrl;
    private String formUid;
    private String formHash;
    private void addRightButtons(JSONArray array) {
        Logger2.info(this, "jdoe, addRightBtn array = " + array);
        // Buttons are cleared before parsing, so a null array leaves the bar with no buttons.
        titleFragment.clearTitle();
        if (array == null) {
            Logger2.error(this, "jdoe, array is NULL");
            return;
        }
        List<RightBtnInfo> infoList = null;
        try {
            // Exceptions from parsing or from adding a button are caught and printed, so buttons
            // added before the failure stay.
            infoList = JsonUtils.parseList(array.toString(), RightBtnInfo.class);
            if ((infoList != null) && (infoList.size() > 0)) {
                titleFragment.setRightContainerWidth(infoList.size());
                for (RightBtnInfo btnInfo : infoList) {
                    titleFragment.addRightBtn(btnInfo, rightBtnListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSharpTabs(int cid, List<NavTabs> tabs) {

    }

    @Override
    public void onSharpInfos(Object data) {
        // Commands run only while the activity is alive; data of other types is ignored.
        if (data instanceof SharpGirlsInfo) {
            if (isActivityAlive()) {
                onSharpGirlsInfo((SharpGirlsInfo) data);
            }
        }
    }

    @Override
    public void onQueryUnReadMessageCount(int count) {
    }

    @Override
    public void onBackPressed() {
        // Back closes a full-screen view first, then steps back in the web history, and leaves the
        // activity only when the page cannot go back.
        if (customView != null) {
            hideCustomView();
        } else {
            if (webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
                webFragment.getWebView().goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the web fragment first, and then the photo handling below runs for
        // request codes 2002 and 2005.
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
        ISharpGirlCore picturesCore = CoreManager.getCore(ISharpGirlCore.class);
        if (requestCode == 2002) {
            // For 2002 the photo is read from the temp file picture_taker_temp.jpg. It is sent as
            // a one-photo list only if ImageUtils accepts it as an image and its path is not
            // empty.
            final File file =  FileUtils.getTempFile("picture_taker_temp.jpg");
            Logger2.info(this, "jdoe, onActivityResult, file = " + file);
            if (ImageUtils.isImage(file)) {
                String path = file.getPath();
                Logger2.info(this, "jdoe, onActivityResult, file is image, path = " + path);
                if (StringUtils2.isEmpty(path)) {
                    Logger2.warn(this, "jdoe, compress bitmap onPostExecute path is null");
                } else {
                    List<PhotoItem> photoList = new ArrayList<>();
                    PhotoItem item = new PhotoItem();
                    item.imagePath = path;
                    photoList.add(item);
                    showWaitingDialog();
                    picturesCore.submitPhotos(this, formUrl, formUid, formHash, photoList);
                }
            }
        } else if (requestCode == 2005 && data != null) {
            // For 2005 the result intent holds the picked photos under result_params_photos, and
            // they are converted to PhotoItem entries.
            ArrayList<PhotoInfo2> arr = data.getParcelableArrayListExtra("result_params_photos");
            showWaitingDialog();
            picturesCore.submitPhotos(this, formUrl, formUid, formHash, toPhotoItems(arr));
        }
    }

    /**
     * Copies each picked photo's image path, thumb and selected flag, keeping the input order.
     */
    private static ArrayList<PhotoItem> toPhotoItems(ArrayList<PhotoInfo2> paramArrayList) {
        ArrayList<PhotoItem> itemList = new ArrayList<>(paramArrayList.size());
        for (PhotoInfo2 info : paramArrayList) {
            PhotoItem item = new PhotoItem();
            item.imagePath = info.image;
            item.thumbUrl = info.thumb;
            item.selected = info.selected;
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * Keeps one dialog manager, so the dismiss calls in the submit callbacks reach the progress
     * dialog shown here.
     */
    private void showWaitingDialog() {
        if (dialogManager4 == null) {
            dialogManager4 = getDialogManager();
        }
        dialogManager4.showProgressDialog(getString(R.string.please_wait));
    }
}
