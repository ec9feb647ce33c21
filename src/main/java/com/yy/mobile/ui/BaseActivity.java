/*
 * Base activity that other screens extend. It registers with CoreManager2 in onCreate and
 * unregisters in onDestroy, and while registered it receives auth, red-point, update-version and
 * connectivity callbacks. onResume and onPause keep a static foreground flag and a per-instance
 * resumed flag, and login-success reporting runs only while resumed is true. Login-failure,
 * kick-off, picture-code and dynamic-token callbacks turn core results into toasts or dialogs,
 * mostly only when this activity's class is the top activity of the most recent task. The status
 * helpers swap a fragment tagged "STATUS_TAG" into R.id.layout_status, and onRestoreInstanceState
 * gives a restored one its listener back.
 */
package com.yy.mobile.ui;

import com.duowan.mobile.jlmusic.R;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat.Builder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.PopupDialog;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.DynamicTokenInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.auth.IAuthCore.LoginState;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.pcu.ITerminalReport;
import com.garvato.core.updateversion.IUpdateVersionClient;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;
import com.garvato.core.utils.StringChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements ISubClient, IAuthClient, IUpdateVersionClient, IConnectivityClient {

    /**
     * Public, static list shared by every instance. Weak references let a listed activity be
     * garbage collected after it finishes, even while its entry is still in the list.
     */
    public static final LinkedList<WeakReference<Activity>> activityStack = new LinkedList<>();
    /**
     * Set to this at the start of onCreate and used for DialogManager and Toast creation, so it is
     * null until onCreate runs.
     */
    Context context;
    /**
     * True from onResume until onPause. onLoginSucceed checks it so that only the resumed activity
     * sends login statistics.
     */
    private boolean resumed;
    private DialogManager dialogManager;
    /**
     * A single Toast reused by the toast overloads, so a new call replaces the text of the one on
     * screen instead of stacking another. onPause cancels it.
     */
    private Toast toast;
    private PopupDialog popupDialog;
    /**
     * Bound to the looper of the thread that constructs the activity. toast(String) posts to it
     * from other threads, and onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    private RedPointConfig redPointConfig;
    /**
     * Static, so all instances share one value and the last onResume or onPause wins. When A
     * pauses and then B resumes, the value ends up true because B's onResume runs after A's
     * onPause.
     */
    private static boolean foreground;
    /**
     * Only onUpdateVersionActive writes it, and only to true, so once set it stays set for the
     * life of this instance.
     */
    private boolean needUpdate = false; // 是否需要强更新
    protected String extraTag = "";
    private Intent splashIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so getContext() already returns the activity while the
        // superclass call runs.
        this.context = this;
        super.onCreate(savedInstanceState);
        // Registration lets CoreManager2 deliver IAuthClient, ISubClient, IUpdateVersionClient and
        // IConnectivityClient callbacks to this instance. The matching unregister is in onDestroy.
        CoreManager2.register(this);
        dialogManager = new DialogManager(this.context);
        Logger2.log(this, "activity oncreate");
    }


    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }


    public Context getContext() {
        return context;
    }

    /**
     * Lazily creates a manager if none exists. onCreate normally creates one, so this mostly
     * returns the existing instance.
     */
    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this.context);
        }
        return dialogManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        resumed = true;
        // The page-resume statistic carries the current user id taken from the auth core.
        CoreManager.getCore(StatisticsClient.class).onPageResume(CoreManager.getCore(IAuthCore.class).getUserId(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
        resumed = false;
        CoreManager.getCore(StatisticsClient.class).onPagePause(this);
        // Cancels the shared toast so its text does not stay on screen after the page loses focus.
        if (toast != null)
            toast.cancel();
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * 当前是否有页面处于前台
     *
     * @return
     */
    public static boolean isForeground() {
        return foreground;
    }

    protected final boolean isPageResumed() {
        return resumed;
    }

    /**
     * 监听Home键
     */
    public void homeCall() {

    }

    /**
     * 按home键切换到后台时离开频道
     */
    public void channelForegroundNotify() {
        CoreManager2.getChannelCore().leaveChannel();
    }

    /**
     * @param mBuilder
     * @param notificationIntent
     */
    public void setOngoingChannelForegroundNotify(Builder mBuilder, Intent notificationIntent) {

    }

    /**
     * 广播-监听Home键
     */
    public BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(this);

    @Override
    protected void onStart() {
        // The try also covers super.onStart. Any Throwable is logged and swallowed, so a failed
        // registration never stops the activity from starting.
        try {
            super.onStart();
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // 注册广播
            registerReceiver(homeKeyReceiver, filter);
        } catch (Throwable e) {
            Logger2.info(this, "mHomeKeyEventReceiver is registerReceiver e = " + e);
        }
    }

    @Override
    protected void onStop() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for instance when the registration in onStart failed. The catch logs
            // that case and goes on.
            super.onStop();
            // 注销广播
            unregisterReceiver(homeKeyReceiver);
        } catch (Throwable e) {
            Logger2.info(this, "mHomeKeyEventReceiver is unregisterReceiver e = " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupDialog != null) {
            PopupDialog dialog = popupDialog;
        }
        // A null token removes every pending callback and message, so a queued ToastRunnable
        // cannot run against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dialogManager != null)
            dialogManager.release();
        // After this, CoreManager2 no longer calls back into this instance.
        CoreManager2.unregister(this);
        Logger2.log(this, "xuwakao, activity onDestroy");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // reattach the click listener to a restored status fragment

        if (savedInstanceState != null) {
            // Listeners are not kept across state saving. A StatusFragment that the fragment
            // manager restored under "STATUS_TAG" is given getLoadListener() again, which is null
            // unless a subclass overrides it.
            Fragment f = getSupportFragmentManager().findFragmentByTag("STATUS_TAG");
            if (f != null && f instanceof StatusFragment) {
                StatusFragment status = (StatusFragment) f;
                status.setLoadListener(getLoadListener());
            }
        }
    }

    public LoginState getLoginState() {
        return CoreManager2.getAuthCore().getLoginState();
    }

    public void showLoginDialog() {
        LoginStateManager stateManager = LoginStateManager.getInstance();
        // The check reads static state on LoginStateManager. While a login is in progress, a toast
        // appears instead of opening the login screen a second time.
        if (LoginStateManager.isLoggingIn()) {
            toast("正在登录中");
        } else {
            ActivityNavigator.openLoginLoad(this);
        }
    }

    /**
     * 检测到正在登录，则toast提示，反之，跳转登录界面
     *
     * @param chnnelId
     * @param topChnnelId
     */
    public void showLoginDialog(long chnnelId, long topChnnelId) {
        LoginStateManager stateManager = LoginStateManager.getInstance();
        if (LoginStateManager.isLoggingIn()) {
            toast("正在登录中");
        } else {
            ActivityNavigator.openLoginLoad(this);
        }
    }

    public boolean isLogined() {
        return CoreManager2.getAuthCore().isLogined();
    }

    @Override
    public void onLoginStateChange(LoginState state) {
    }

    @Override
    public void onLoginSucceed(long logonUid) {
        // Every registered activity receives this callback. Because of the resumed check, only the
        // page in front sends the statistics, so one login is reported once and not once per live
        // activity.
        if (resumed) {
            LoginStateManager stateManager = LoginStateManager.getInstance();
            stateManager.register(this);

            // The branch follows the third-party login type. AMIGO sends a start-app statistic and
            // a dedicated login report. None, QQ and SINA each call reportLoginStatistic with
            // their own code (5, 7 or 9) plus the login IP and port. Any other type reports
            // nothing.
            if (CoreManager2.getAuthCore().getThirdPartyLoginType().equals(ThirdType.AMIGO)) {
                CoreManager.getCore(ITerminalReport.class).sendStartAppStatistic();
                CoreManager.getCore(StatisticsClient.class).reportAmigoLogin(logonUid);
            } else if (CoreManager2.getAuthCore().getThirdPartyLoginType().equals(ThirdType.None)) {
                CoreManager.getCore(StatisticsClient.class).reportLoginStatistic(CoreManager2.getAuthCore().getUserId(), 5,
                        CoreManager2.getAuthCore().getLoginIp(), CoreManager2.getAuthCore().getLoginPort());
            } else if (CoreManager2.getAuthCore().getThirdPartyLoginType().equals(ThirdType.QQ)) {
                CoreManager.getCore(StatisticsClient.class).reportLoginStatistic(CoreManager2.getAuthCore().getUserId(), 7,
                        CoreManager2.getAuthCore().getLoginIp(), CoreManager2.getAuthCore().getLoginPort());
            } else if (CoreManager2.getAuthCore().getThirdPartyLoginType().equals(ThirdType.SINA)) {
                CoreManager.getCore(StatisticsClient.class).reportLoginStatistic(CoreManager2.getAuthCore().getUserId(), 9,
                        CoreManager2.getAuthCore().getLoginIp(), CoreManager2.getAuthCore().getLoginPort());
            }
        }
    }

    public Intent getNotSplash() {
        return splashIntent;
    }

    @Override
    public void onLoginFail(CoreError error, ThirdType loginType) {
        // An empty msg means no toast at the end. Code 1000 leaves it empty and stays silent. Code
        // 2002 shows a dialog of its own and also leaves it empty.
        String msg = "";
        switch (error.code) {
            case 1000:
                break;
            case 1002:
                msg = getString(R.string.login_timeout);
                break;
            case 2000:
                msg = getString(R.string.login_password_error);
                break;
            case 2001:
                if (ThirdType.SINA.equals(loginType)) {
                    msg = getString(R.string.login_sina_auth_failed);
                } else if (ThirdType.QQ.equals(loginType)) {
                    msg = getString(R.string.login_qq_auth_failed);
                } else {
                    msg = getString(R.string.login_third_party_auth_failed);
                }
                break;
            case 2002:
                DialogManager dialog = getDialogManager();
                String message = getString(R.string.login_elsewhere_message);
                String strlogin = getString(R.string.login_again_link);
                // replaceAll takes the link text as a regular-expression pattern and wraps each
                // occurrence in an anchor whose href is "channel:10". The dialog is then shown
                // with that markup in the message.
                message = message.replaceAll(strlogin, "<a href=\"channel:10\">" + strlogin + "</a>");

                dialog.showDialog(message, true, null, true);
                break;
            case 2102:
                msg = getString(R.string.login_account_frozen);
                break;
            case 2103:
            case 2104:
                msg = getString(R.string.login_account_banned);
                break;
            case 2105:
                msg = getString(R.string.login_account_unsafe);
                break;
            case 2106:
                msg = getString(R.string.login_too_frequent);
                break;
            case 2107:
                msg = getString(R.string.login_verify_code_error);
                break;
            case 2112:
                msg = getString(R.string.login_need_phone_verify);
                break;
            default:
                // Reached for codes that no case above matched. Known server codes map to fixed
                // messages, and every other code leaves msg empty.
                switch (error.code) {
                    case 5:
                        msg = "代理用户名密码错误";
                        break;
                    case 300:
                        msg = "暂时无法受理,建议稍后再试";
                        break;
                    case 400:
                        msg = "碰到无法理解的功能请求";
                        break;
                    case 401:
                        msg = "请求者身份未经认证,因此后台拒绝完成功能";
                        break;
                    case 403:
                        msg = "对方实体没授权(可不是后台不受理)";
                        break;
                    case 405:
                        msg = "无权限请求此项功能";
                        break;
                    case 406:
                        msg = "用户数据存储超过了限额";
                        break;
                    case 407:
                        msg = "某些有生存时间限制的资源已经超时不可用";
                        break;
                    case 408:
                        msg = "请求过程超时";
                        break;
                    case 409:
                        msg = "资源或者对象冲突(比如重名)";
                        break;
                    case 414:
                        msg = "参数数据出错.(越界,超长,不完整等原因) ";
                        break;
                    case 415:
                        msg = "数据库操作失败 ";
                        break;
                    case 416:
                        msg = "数据库暂时不可用，可能是正在维护";
                        break;
                    case 417:
                        msg = "连接URS的错误";
                        break;
                    case 418:
                        msg = "节点已经被转移";
                        break;
                    case 419:
                        msg = "接收缓冲区溢出";
                        break;
                    case 453:
                        msg = "操作次数太多了";
                        break;
                    case 500:
                        msg = "出错了.但是原因未明,或是不便透露给你";
                        break;
                    case 504:
                        msg = "后台忙,拒绝处理";
                        break;
                    case 505:
                        msg = "后台不支持此协议版本";
                        break;
                    case 506:
                        msg = "与数据库数据不同步,client需要重新获得数据";
                        break;
                    case 507:
                        msg = "数量不够";
                        break;
                    case 550:
                        msg = "不支持的服务";
                        break;
                    case 551:
                        msg = "服务器未找到";
                        break;
                    case 552:
                        msg = "服务暂时不可用";
                        break;
                    case 553:
                        msg = "内部错误，根据connid找不到连接";
                        break;
                    case 554:
                        msg = "发送请求给内部服务器时，缓冲不够，瓶颈保护用。";
                        break;
                    case 555:
                        msg = "内部服务连接不上";
                        break;
                    case 556:
                        msg = "发送请求发生异常";
                        break;
                    case 557:
                        msg = "内部配置错误";
                        break;
                    case 558:
                        msg = "请求数据包错误 ";
                        break;
                    case 559:
                        msg = "定位错误，服务器收到不属于自己的请求";
                        break;
                    default:
                        msg = "";
                        break;
                }
                // Both branches give a non-empty message. For example, code 408 gives
                // "登录失败：请求过程超时，错误码：408", while an unmapped code such as 9999 gives the
                // login_failed string followed by "，错误码：9999".
                if (StringUtils2.isEmpty(msg)) {
                    msg = getString(R.string.login_failed) + "，错误码：" + error.code;
                } else {
                    msg = "登录失败：" + msg + "，错误码：" + error.code;
                }
                break;
        }
        if (!"".equals(msg)) {
            ToastHelper.showToast(getContext(), msg);
        }
    }

    @Override
    public void onLogout() {
        // Clears the stored red-point flag first. It then broadcasts a hide to every ISubClient,
        // not just this activity.
        SubManager.getInstance().hasRedPoint(false);
        showRedPoint(false);
    }

    @Override
    public void onKickOff(byte[] strReason, int uReason) {
        // new String(byte[]) decodes the reason with the platform default charset.
        Logger2.error("BaseActivity", "onKickOff strReason=" + new String(strReason) + ", uReason=" + uReason);
        // The broadcast goes out from every registered activity that receives the callback, before
        // and regardless of the top-activity check.
        sendBroadcast(new Intent("com.duowan.mobile.momo.action.KICKOFF_FROM_WAKUANG"));
        // Only the activity on top shows kick-off UI, so one dialog or toast appears even though
        // all live instances get onKickOff.
        if (isActivityOnTop(this)) {
            dokickoff(strReason, uReason);
        }
    }

    public void dokickoff(byte[] strReason, int uReason) {
        // uReason 0 shows a freeze toast and 10 opens the re-login popup. 12 and any other value
        // show the reason text in a message dialog.
        switch (uReason) {
            case 0:
                popupFreeze(new String(strReason));
                break;
            case 12:
                popupMessage(new String(strReason));
                break;
            case 10:
                popupKickoff();
                break;
            default:
                popupMessage(new String(strReason));
                break;
        }
    }


    /**
     * 当前界面是否处于最前
     *
     * @param activity
     * @return
     */
    protected static boolean isActivityOnTop(Activity activity) {
        // A null activity counts as not on top.
        if (activity == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
        // Asks for one task only, the most recent one. If the list comes back empty, the result
        // stays false.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        boolean isTopActivity = false;
        if (taskInfos.size() > 0) {
            String topActivityName = taskInfos.get(0).topActivity.getClassName();
            String activityName = activity.getClass().getName();
            // The comparison is by class name, so any instance of the same activity class on top
            // counts as a match.
            isTopActivity = topActivityName.equals(activityName);
        }
        return isTopActivity;
    }

    /**
     * 当前最顶部的activity是否是指定的
     *
     * @param topActivityName activity的完整类名
     * @return
     */
    protected final boolean isTopActivityClass(String topActivityName) {
        ActivityManager am = (ActivityManager) this.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        // Same test as isActivityOnTop, but against a given fully qualified name. The && skips
        // get(0) when the list is empty.
        return (taskInfos.size() > 0) && taskInfos.get(0).topActivity.getClassName().equals(topActivityName);
    }


    @Override
    public void onPicCodeInLogin(final int ruleId, Bitmap bitmap, byte[] umAppId, List<byte[]> bmsAppId, boolean refresh, byte[] loginName) {
        // show code dialog or update dialog
        if (isActivityOnTop(this)) {
            // A refresh only swaps the bitmap in the dialog that is already open. Otherwise a new
            // dialog opens, and its PicCodeListener carries the app ids and rule id needed to
            // submit the code.
            if (refresh) {
                Logger2.error("BaseActivity", "refreshPicCode");
                dialogManager.updatePicCode(bitmap);
            } else {
                dialogManager.showPicCode(getString(R.string.pic_code_title), getString(R.string.pic_code_hint),
                        getString(R.string.pic_code_confirm), ruleId, bitmap, new PicCodeListener(this, umAppId, bmsAppId, ruleId));
            }
        }
    }


    @Override
    public void onVerifyPicCodeUDBErr(int resCode, String udbDescription) {
        if (isActivityOnTop(this)) {
            Logger2.error(this, "onVerifyPicCodeUDBErr resCode:" + resCode + ", udbDescription:" + udbDescription);

            // The server's description wins. Only when it is empty do codes 2113 to 2115 fall back
            // to pic_code_error, and other codes keep the empty description.
            String showMsg = udbDescription;
            if (StringChecker.isEmpty(showMsg)) {
                switch (resCode) {
                    case 2113: {
                        showMsg = getString(R.string.pic_code_error);
                        break;
                    }
                    case 2114: {
                        showMsg = getString(R.string.pic_code_error);
                        break;
                    }
                    case 2115: {
                        showMsg = getString(R.string.pic_code_error);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            // Uses a fresh DialogManager built with false rather than the shared field, so this
            // message does not go through the instance's main dialog manager.
            DialogManager dialogManager = new DialogManager(this.context, false);
            dialogManager.showDialog(showMsg, false, null, true);
        }
    }

    @Override
    public void onSmsCodeRes(int resCode, String umAppId, String sName, String inVerifyPCookie, String chUserMpkey) {
    }

    @Override
    public void onDynamicToken(byte[] uri, List<DynamicTokenInfo> myTokenInfo) {
        // Returns early when this activity is not on top or the token list is empty.
        if (!isActivityOnTop(this) || StringUtils2.isEmpty(myTokenInfo)) {
            return;
        }
        // showDynamicToken is called once for each TYPE_DYNAMIC entry. Its listener receives the
        // token type, the uri and the third token string.
        for (int i = 0; i < myTokenInfo.size(); i++) {
            DynamicTokenInfo token = myTokenInfo.get(i);
            int tokenType = token.tokenType;
            if (tokenType == DynamicTokenInfo.TYPE_DYNAMIC) {
                String tokenOne = new String(token.tokenOne);
                String tokenTwo = new String(token.tokenTwo);
                String tokenThree = new String(token.tokenThree);
                dialogManager.showDynamicToken(new DynamicTokenListener(this, tokenType, uri, tokenThree));
            }
        }
    }

    @Override
    public void onDynamicTokenErr(byte[] strUDBUri, CoreError udbError) {
        String msg = "";
        // Only codes 2119 to 2122 have messages. Any other code leaves msg empty and shows no
        // toast.
        switch (udbError.code) {
            case 2119:
                msg = "手机令牌验证错误, 请重新登录";
                break;
            case 2120:
                msg = "硬件令牌验证错误, 请重新登录";
                break;
            case 2121:
                msg = "密保问题验证错误, 请重新登录";
                break;
            case 2122:
                msg = "短信验证错误, 请重新登录";
                break;
            default:
                break;
        }
        // Sent for every error, even one without a message, so any client showing a loading
        // progress bar is told to hide it.
        CoreManager2.notifyClients(IAuthClient.class, "onHideLoadingProgressbar");
        if (!"".equals(msg)) {
            ToastHelper.showToast(getContext(), msg);
        }
    }



    @Override
    public void onRequestAllAccounts(List<AccountInfo> listAllAccount, CoreError udbError) {
    }

    /**
     * Hook for subclasses. The base returns null, so status fragments created here get a null
     * click listener unless it is overridden.
     */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    /**
     * The no-margin overloads pass 0 for both top and bottom margin.
     */
    public void showLoading() {
        showLoading(0, 0);
    }

    public void showLoading(View parentView) {
        showLoading(parentView, 0, 0);
    }

    public void showReload() {
        showReload(0, 0);
    }

    public void showNoData() {
        showNoData(0, 0);
    }

    /**
     * Does nothing after finish or destroy, so no fragment transaction is started on a dead
     * activity.
     */
    public void showLoading(int topMargin, int bottomMargin) {
        if (!isActivityAlive()) {
            return;
        }
        View parent = findViewById(R.id.layout_status);
        // The layout must contain a view with id layout_status that has a positive id. Otherwise
        // only a log line is written and no status is shown.
        if (parent != null && parent.getId() > 0) {
            LoadingFragment loading = LoadingFragment.newInstance(topMargin, bottomMargin);
            // Replacing under the single tag "STATUS_TAG" means each show call swaps out whatever
            // status fragment was there. commitAllowingStateLoss avoids the IllegalStateException
            // a plain commit throws after onSaveInstanceState, but the change may be lost on
            // restore.
            getSupportFragmentManager().beginTransaction().replace(parent.getId(), loading, "STATUS_TAG")
                    .commitAllowingStateLoss();
        } else {
            Logger2.info(this, "xuwakao, had not set layout id ");
        }
    }

    /**
     * The View-parent overloads of the status helpers have empty bodies in this class.
     */
    public void showLoading(View parentView, int topMargin, int bottomMargin) {

    }

    public void showReload(int topMargin, int bottomMargin) {
        if (!isActivityAlive()) {
            return;
        }
        View parent = findViewById(R.id.layout_status);
        if (parent != null && parent.getId() > 0) {
            ReloadFragment loading = ReloadFragment.newInstance(topMargin, bottomMargin);
            loading.setLoadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(parent.getId(), loading, "STATUS_TAG")
                    .commitAllowingStateLoss();
        } else {
            Logger2.info(this, "xuwakao, had not set layout id ");
        }
    }

    public void showReload(View parentView, int topMargin, int bottomMargin) {

    }

    public void showNoData(int topMargin, int bottomMargin) {
        if (!isActivityAlive()) {
            return;
        }
        View parent = findViewById(R.id.layout_status);
        if (parent != null && parent.getId() > 0) {
            NoDataFragment loading = NoDataFragment.newInstance(topMargin, bottomMargin);
            loading.setLoadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(parent.getId(), loading, "STATUS_TAG")
                    .commitAllowingStateLoss();
        } else {
            Logger2.info(this, "xuwakao, had not set layout id ");
        }
    }

    public void showNoData(View parentView, int topMargin, int bottomMargin) {

    }

    public void showNetworkErr() {
        if (!isActivityAlive()) {
            return;
        }
        View parent = findViewById(R.id.layout_status);
        if (parent != null && parent.getId() > 0) {
            NetworkErrorFragment loading = NetworkErrorFragment.newInstance();
            loading.setLoadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(parent.getId(), loading, "STATUS_TAG")
                    .commitAllowingStateLoss();
        } else {
            Logger2.info(this, "xuwakao, had not set layout id ");
        }
    }

    public void hideStatus() {
        // Removes whatever fragment holds "STATUS_TAG", whichever show method added it. Unlike the
        // show methods, it does not check isActivityAlive.
        Fragment f = getSupportFragmentManager().findFragmentByTag("STATUS_TAG");
        if (f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    public void showPageError(int nErrorId) {
        if (!isActivityAlive()) {
            return;
        }
        View view = findViewById(R.id.id_more_content);
        if (view == null) {
            Logger2.info(this, "xuwakao, showReload more is NULL");
            return;
        }
        // The layout must place id_more_content directly inside a StatusLayout, or the cast throws
        // ClassCastException. Page errors use getLoadMoreListener, not getLoadListener.
        StatusLayout parent = (StatusLayout) view.getParent();
        parent.showError(nErrorId, getLoadMoreListener());
    }

    public void showPageError(View parentView, int nErrorId) {

    }

    public void showPageLoading() {
        if (!isActivityAlive()) {
            return;
        }
        View view = findViewById(R.id.id_more_content);
        if (view == null) {
            Logger2.info(this, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout parent = (StatusLayout) view.getParent();
        parent.showLoading();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isActivityAlive() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices are checked with
        // isFinishing alone.
        return !isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed());
    }

    /*判断网络是否可用*/
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void onConnectivityChange(ConnectivityState from, ConnectivityState to) {
    }

    /**
     * 检查网络不可用就给toast提示
     *
     * @return
     */
    public boolean checkNetToast() {
        // Returns the availability unchanged and shows a toast only as a side effect when the
        // network is down.
        boolean available = isNetworkAvailable();
        if (!available) {
            ToastHelper.showToastRes(getContext(), R.string.network_unavailable_tip);
        }
        return available;
    }

    public void popupKickoff()
    {
        // The re-login item goes in the list of choices, and the logout item is passed to
        // showPopup separately.
        DialogItem ok = new DialogItem(getString(R.string.kickoff_relogin), new KickoffConfirmListener(this));
        DialogItem cancel = new DialogItem(getString(R.string.kickoff_cancel), new KickoffCancelListener(this));
        List<DialogItem> values = new ArrayList<DialogItem>();
        values.add(ok);
        Logger2.debug(this,"zs--MLog.debug--onTerminate()");
        DialogItem logout = new DialogItem(getString(R.string.kickoff_logout), new KickoffLogoutListener(this));
        String message = getString(R.string.kickoff_message);

        DialogManager dialogManager = getDialogManager();
        // The popup cannot be dismissed with back or an outside touch, so the user has to pick one
        // of the offered items.
        dialogManager.setCancelable(false);
        dialogManager.setCanceledOnTouchOutside(false);
        dialogManager.showPopup(message, values, logout);
    }

    private void popupMessage(String message){
        // A new non-shared DialogManager is used here. FreezeDismissListener is passed as the
        // dialog's listener.
        DialogManager dlgmanager = new DialogManager(context, false);
        dlgmanager.showDialog(message, false, new FreezeDismissListener(this), true);
    }

    public void popupFreeze(String message) {
        // An empty reason falls back to a fixed banned-account text, and a non-empty reason is
        // shown as is.
        if (StringChecker.isEmpty(message)) {
            ToastHelper.updateToastText(this, "你的账号由于多次输错验证码，已被封禁");
        } else {
            ToastHelper.updateToastText(this, message);
        }
    }


    public void hideIME() {
        // Does nothing when no view has focus, since hideIME(View) needs a window token.
        View v = getCurrentFocus();
        if (v != null) {
            hideIME(v);
        }
    }

    public void hideIME(View v) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showIME(View v) {
        // A null argument falls back to the focused view. If nothing is focused either, the
        // keyboard is not shown.
        if (v == null) {
            v = this.getCurrentFocus();
            if (v == null)
                return;
        }

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int duration) {
        // Only the first call sets the duration. Later calls just change the text of the reused
        // Toast, which keeps its original duration.
        if (toast == null) {
            toast = Toast.makeText(this.getContext(), resId, duration);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    public void toast(String text) {
        try {
            // Toast must be driven from the main looper. Calls from other threads are posted to
            // the handler as a ToastRunnable, and any Throwable is logged rather than thrown.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                toast(text, Toast.LENGTH_SHORT);
            } else {
                getHandler().post(new ToastRunnable(this, text));
            }
        } catch (Throwable e) {
            Logger2.log(this, "[kaede][xiaomivideo] error", e);
        }
    }

    public void toast(String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(this.getContext(), text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public <T> T findFragmentById(int resId, Class<T> cls) {
        // The cast is unchecked and the result is not tested against cls. A fragment of another
        // type fails with ClassCastException where the caller assigns it, and a missing fragment
        // returns null.
        return (T) getSupportFragmentManager().findFragmentById(resId);
    }

    public <T> T findFragmentByTag(String tag, Class<T> cls) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    public Handler getHandler() {
        return handler;
    }

    protected final void initRedPoint(View view) {
        RedPointConfig config = new RedPointConfig();
        config.view = view;
        // hideResId and showResId are the two drawables that SubManager toggles on the given view.
        config.hideResId = R.drawable.btn_channel_list;
        config.showResId = R.drawable.btn_channel_tuisong_list;
        this.redPointConfig = config;

        // If a red point is already pending when the view is set up, a show is broadcast to every
        // ISubClient so this view catches up.
        if (SubManager.getInstance().hasRedPoint()) {
            showRedPoint(true);
        }
    }

    private static void showRedPoint(boolean show) {
        // Goes through CoreManager2 to all registered ISubClient instances, including this one,
        // whose onShowRedPoint then toggles its own configured view.
        CoreManager2.notifyClients(ISubClient.class, "onShowRedPoint", show);
    }

    @Override
    public void onShowRedPoint(boolean show) {
        // redPointConfig is null unless initRedPoint was called on this instance. The value is
        // passed on as it stands.
        SubManager.getInstance().toggleTriggerViews(show, redPointConfig);
    }

    @Override
    public void onUpdateVersionActive(int result, String currentVersion,
                                      boolean needUpgrade) {
        Logger2.debug("zs","onUpdateVersionActive-result " + result + " ---- currentVersion - " + currentVersion + " needUpdate----- " + needUpgrade);
        // A false needUpgrade does not clear a flag that an earlier call set.
        if (needUpgrade) {
            this.needUpdate = true;
        }
    }

    @Override
    public void onUpdateVersionError(EntError error) {

    }

    /**
     * 当需要强制更新时禁止点击
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once a forced update is flagged, ACTION_DOWN events that reach the activity are
        // consumed. Every other action, and every event before the flag is set, goes to the
        // default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && needUpdate) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
