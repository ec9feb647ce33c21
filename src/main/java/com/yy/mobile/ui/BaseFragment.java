/*
 * Gives every fragment the same lifecycle plumbing. onCreate registers it with CoreManager2, and
 * onDestroy marks it destroyed, drops queued handler work, releases dialogs and unregisters it.
 * The alive checks built on that flag guard the toasts and status views; status views are added to
 * the container one at a time and removed by hideStatus. The auth and connectivity callbacks are
 * empty, so subclasses override only the ones they use.
 */
package com.yy.mobile.ui;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.mobile.login.LoginStateManager;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.common.StatusFragment;
import com.yy.mobile.ui.home.ISubClient;
import com.yy.mobile.ui.home.RedPointConfig;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.ToastHelper;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.DynamicTokenInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore.LoginState;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The base of the app's fragments, as BaseActivity is of its activities: registered for core
 * callbacks from onCreate to onDestroy, with the page status views (loading, reload, no data,
 * network error), a dialog manager, a handler and toasts. A status view is put straight into
 * the page's status container (R.id.layout_status).
 */
public class BaseFragment extends Fragment implements IAuthClient, IConnectivityClient, ISubClient {

    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroy clears its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogManager dialogManager;
    private Toast toast;
    /**
     * The status view currently added, or null; showStatus and hideStatus keep at most one.
     */
    private View statusView;
    private RedPointConfig redPointConfig;
    /**
     * Set once in onDestroy and never reset; isFragmentAlive then stays false even while the
     * activity lives on.
     */
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; callbacks arrive only between the two.
        CoreManager2.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops every pending post and message, so nothing queued through getHandler runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (dialogManager != null) {
            dialogManager.release();
        }
        CoreManager2.unregister(this);
        Logger2.log(this, "fragment onDestroy");
    }

    /**
     * Returns the host activity, which is null before attach and after detach.
     */
    public Context getContext() {
        return getActivity();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * getHandler, getMainHandler and getUiHandler all return the same main-looper handler.
     */
    public Handler getMainHandler() {
        return handler;
    }

    public Handler getUiHandler() {
        return handler;
    }

    public DialogManager getDialogManager() {
        // Created lazily with the activity of the first call; onDestroy releases it only if it was
        // created.
        if (dialogManager == null) {
            dialogManager = new DialogManager(getActivity());
        }
        return dialogManager;
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public boolean isFragmentAlive() {
        // False once destroyed, when the fragment is not added, or when the activity is missing or
        // finishing.
        return !destroyed && isAdded() && checkActivityValid();
    }

    /** Alive and with its views made. */
    public boolean isViewReady() {
        return isFragmentAlive() && getView() != null;
    }

    public boolean isLogined() {
        return CoreManager2.getAuthCore().isLogined();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getActivity());
    }

    /**
     * Returns whether the network is up, and shows the unavailable tip only when it is not.
     */
    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available) {
            ToastHelper.showToastRes(getActivity(), R.string.network_unavailable_tip);
        }
        return available;
    }

    /**
     * The channel ids are ignored; both forms behave the same.
     */
    public void showLoginDialog(long channelId, long topChannelId) {
        showLoginDialog();
    }

    public void showLoginDialog() {
        // While a vendor sign-in is in progress, a toast is shown instead of calling
        // ActivityNavigator.openLoginLoad, so a second login is not started.
        if (LoginStateManager.isLoggingIn()) {
            toast("正在登录中");
        } else {
            ActivityNavigator.openLoginLoad(getActivity());
        }
    }

    public void toast(int resId) {
        // getString needs an attached fragment, hence the check first.
        if (checkActivityValid()) {
            toast(getString(resId));
        }
    }

    public void toast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    /** One toast is reused, so the duration counts only for the first one shown. */
    public void toast(String text, int duration) {
        if (!checkActivityValid()) {
            return;
        }
        // The first call makes the toast; later calls change its text and show it again, so quick
        // toasts replace each other instead of queueing.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Null here: status views get no retry action unless a subclass returns one.
     */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    /** Shows the status over the status container found in parentView; the old status goes. */
    private void showStatus(View parentView, StatusFragment status) {
        if (!isFragmentAlive() || parentView == null) {
            return;
        }
        // The container is parentView itself when it carries the status id, otherwise its
        // descendant with that id.
        View container = parentView.getId() == R.id.layout_status ? parentView : parentView.findViewById(R.id.layout_status);
        // A missing view also fails this test, so nothing is shown.
        if (!(container instanceof ViewGroup)) {
            Logger2.info(this, "had not set layout id");
            return;
        }
        // Removes the previous status view first, so only one is ever in the container.
        hideStatus();
        // The loading view gets no click action; the others retry through getLoadListener.
        status.setLoadListener(status instanceof LoadingFragment ? null : getLoadListener());
        statusView = status.createView(getActivity());
        ((ViewGroup) container).addView(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void hideStatus() {
        // Skips removal when the view was already taken out of its parent, but always forgets it.
        if (statusView != null && statusView.getParent() instanceof ViewGroup) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
        statusView = null;
    }

    public void showLoading() {
        // getView is null before onCreateView and after onDestroyView, and showStatus then does
        // nothing.
        showLoading(getView(), 0, 0);
    }

    public void showLoading(View parentView) {
        showLoading(parentView, 0, 0);
    }

    public void showLoading(View parentView, int imageResId, int textResId) {
        showStatus(parentView, LoadingFragment.newInstance(imageResId, textResId));
    }

    public void showReload() {
        showReload(getView(), 0, 0);
    }

    public void showReload(int imageResId, int textResId) {
        showReload(getView(), imageResId, textResId);
    }

    public void showReload(View parentView, int imageResId, int textResId) {
        showStatus(parentView, ReloadFragment.newInstance(imageResId, textResId));
    }

    public void showNoData() {
        showNoData(getView(), 0, 0);
    }

    public void showNoData(int imageResId, int textResId) {
        showNoData(getView(), imageResId, textResId);
    }

    public void showNoData(View parentView, int imageResId, int textResId) {
        showStatus(parentView, NoDataFragment.newInstance(imageResId, textResId));
    }

    public void showNetworkErr() {
        showStatus(getView(), NetworkErrorFragment.newInstance());
    }

    /** The page-load error below the list: the parent of R.id.id_more_content is a StatusLayout. */
    public void showPageError(int errorResId) {
        // Null when the fragment is not alive, has no view, or the view lacks id_more_content; a
        // view that is found must sit in a StatusLayout, since its parent is cast to one.
        View view = isFragmentAlive() && getView() != null ? getView().findViewById(R.id.id_more_content) : null;
        if (view == null) {
            Logger2.info(this, "showPageError more is NULL");
            return;
        }
        ((StatusLayout) view.getParent()).showError(errorResId, getLoadMoreListener());
    }

    protected void initRedPoint(RedPointConfig config) {
        // Stored before the check below, since onShowRedPoint passes this config on.
        redPointConfig = config;
        if (SubManager.getInstance().hasRedPoint()) {
            onShowRedPoint(true);
        }
    }

    @Override
    public void onShowRedPoint(boolean show) {
        // Passes null when initRedPoint was never called.
        SubManager.getInstance().toggleTriggerViews(show, redPointConfig);
    }

    /**
     * Empty, as are the auth callbacks below; a subclass overrides the ones it needs.
     */
    @Override
    public void onConnectivityChange(ConnectivityState previousState, ConnectivityState currentState) {
    }

    @Override
    public void onLoginStateChange(LoginState state) {
    }

    @Override
    public void onLoginSucceed(long logonUid) {
    }

    @Override
    public void onLoginFail(CoreError error, ThirdType loginType) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onKickOff(byte[] strReason, int uReason) {
    }

    @Override
    public void onPicCodeInLogin(int ruleId, Bitmap bitmap, byte[] umAppId, List<byte[]> bmsAppId, boolean refresh, byte[] loginName) {
    }

    @Override
    public void onVerifyPicCodeUDBErr(int resCode, String udbDescription) {
    }

    @Override
    public void onSmsCodeRes(int resCode, String umAppId, String sName, String inVerifyPCookie, String chUserMpkey) {
    }

    @Override
    public void onDynamicToken(byte[] uri, List<DynamicTokenInfo> myTokenInfo) {
    }

    @Override
    public void onDynamicTokenErr(byte[] strUDBUri, CoreError udbError) {
    }

    @Override
    public void onRequestAllAccounts(List<AccountInfo> listAllAccount, CoreError udbError) {
    }
}
