/*
 * Runs phone registration as a small state machine over WorkFlow: request an SMS code, verify it,
 * set a password, then log in. next moves forward by walking the keys of flowTransitions in enum
 * order and shows each step's fragment with a back-stack entry. goBack follows the map's values to
 * the previous step and pops the back stack, or finishes at EXIT. A process id from the account
 * center core ties a run together. It is started in onCreate, saved with the current step, and
 * checked in onResume, autoLogin and onLoginSucceed, so work from an outdated process is restarted
 * or dropped.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.IEditorControllable;
import com.yy.mobile.ui.utils.IProcessIdentifiable;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;

import java.util.EnumMap;
import java.util.Iterator;

/**
 * route step is Step 1 -> jump to step 2 fragment;
 * Step 2 -> jump to step 3 fragment;
 * Step 3 -> auto-login and destroy after setting (IEditorControllable.done implementation);
 */
public class SMSCodeRegistrationActivity extends BaseActivity
        implements IEditorControllable,
        IProcessIdentifiable {

    /**
     * title bar showing the current step
     */
    private SimpleTitleBar titleBar;

    /**
     * cached titles of the steps
     */
    private String requestTitle;
    /**
     * Each title is loaded from resources the first time updateTitle needs it and reused after
     * that.
     */
    private String verifyTitle;
    private String passwordTitle;

    /**
     * fragment instances we have lives in fragment backstack manager
     */
    private RegisterReqSMSCodeFragment requestFragment;
    /**
     * Created lazily by showFlow and getRequestFragment and reused, so returning to a step shows
     * the same instance. After re-creation these fields start out null again.
     */
    private RegisterVerifySMSCodeFragment verifyFragment;
    private RegisterSettingPasswordFragment passwordFragment;

    /**
     * key is an identifier of an frontend interaction process of activity-fragment cluster
     */
    private long processId;

    /**
     * this is the controller to workflow step
     */
    private enum WorkFlow {
        /**
         * Declaration order matters: EnumMap iterates its keys in this order, which next uses as
         * the forward order of the steps.
         */
        REQUEST_SMS_CODE, VERIFY_SMS_CODE, SETTING_PASSWORD, GOTO_LOGIN, EXIT;
    }

    /**
     * maps each step to the step before it; the key order is the forward order of the steps
     */
    private static final EnumMap<WorkFlow, WorkFlow> flowTransitions;
    static {
        // Each key maps to its predecessor. EXIT is never a key, and REQUEST_SMS_CODE points back
        // to it, which ends the activity.
        flowTransitions = new EnumMap<WorkFlow, WorkFlow>(WorkFlow.class);
        flowTransitions.put(WorkFlow.REQUEST_SMS_CODE, WorkFlow.EXIT);
        flowTransitions.put(WorkFlow.VERIFY_SMS_CODE, WorkFlow.REQUEST_SMS_CODE);
        flowTransitions.put(WorkFlow.SETTING_PASSWORD, WorkFlow.VERIFY_SMS_CODE);
        flowTransitions.put(WorkFlow.GOTO_LOGIN, WorkFlow.SETTING_PASSWORD);
    }

    /**
     * Saved by name in onSaveInstanceState and read back with valueOf in onCreate.
     */
    private WorkFlow currentFlow = WorkFlow.REQUEST_SMS_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_frame);

        // 设置titlebar
        titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        // 应用标题
        titleBar.setTitle(getResources().getString(R.string.label_register));
        // 返回按钮
        titleBar.setLeftButton(R.drawable.selector_btn_navi_back, new BackNavigationListener(this));

        // 首次进入时新建一个进程
        if(savedInstanceState == null) {
            // 设置默认workflow
            currentFlow = WorkFlow.REQUEST_SMS_CODE;
            // On a fresh start the request fragment is added without a back-stack entry, so
            // popping every showFlow entry leaves it on screen.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, getRequestFragment())
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
            processId = CoreManager2.getAccountCenterCore().startNewProcess();
            Logger2.debug(this, "-------new processId:%d", processId);
        } else {
            // On re-creation the saved id and step return and the title is reapplied. The fragment
            // fields stay null until showFlow or getRequestFragment creates new instances.
            processId = savedInstanceState.getLong("SMS_REGISTER_PROCESS_ID");
            Logger2.debug(this, "-------save processId:%d", processId);
            String savedFlow = savedInstanceState.getString("SMS_REGISTER_CURRENT_FLOW");
            if (savedFlow != null) {
                // The name always comes from currentFlow.name() in onSaveInstanceState, so valueOf
                // finds a matching constant.
                currentFlow = WorkFlow.valueOf(savedFlow);
                updateTitle(currentFlow);
            }
        }
    }

    @Override
    protected void onResume() {
        // 迫使子界面在需要重新卸载和加载
        if (CoreManager2.getAccountCenterCore().getProcessId() != processId) {
            // 如果该进程发生改变， 更新进程号
            processId = CoreManager2.getAccountCenterCore().startNewProcess();
            // If the core's process changed while this activity was away, a new process is started
            // and the flow restarts at REQUEST_SMS_CODE through showFlow; earlier entries stay on
            // the back stack below it.
            Logger2.debug(this, "-------checkProcessOutdated, processId:%d", processId);
            // 并且需要重新申请验证码并且设置密码
            currentFlow = WorkFlow.REQUEST_SMS_CODE;
            showFlow(this.currentFlow);
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putLong("SMS_REGISTER_PROCESS_ID", processId);
        outState.putString("SMS_REGISTER_CURRENT_FLOW", currentFlow.name());
    }

    @Override
    protected void onPause() {
        super.onPause();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to goBack, and the method then returns false; any other key
        // gets the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 回退手势，这和上面的返回按钮是等价的
            goBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // The default nickname and gender are sent only when the login belongs to this activity's
        // process; the activity finishes either way.
        if (processId == CoreManager2.getAccountCenterCore().getProcessId()) {
            // 为新注册用户设置默认昵称和性别
            UserInfo info = new UserInfo();
            info.nickName = getString(R.string.text_default_user);
            info.gender = UserInfo.Gender.Male;
            CoreManager2.getUserCore().requestEditUser(info);
        }
        finish();
    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType type) {
        // After a failed login the user is sent to the login screen and this registration activity
        // ends.
        super.onLoginFail(error, type);
        // 直接跳到登录界面登录
        ActivityNavigator.toLogin(getContext());
        finish();
    }

    private void showFlow(WorkFlow flow) {
        // Replaces the container with the step's fragment and always records a back-stack entry,
        // which goBack later undoes with popBackStackImmediate.
        updateTitle(flow);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (flow) {
            case REQUEST_SMS_CODE:
                transaction.replace(R.id.container, getRequestFragment());
                break;
            case VERIFY_SMS_CODE:
                if( verifyFragment == null) {
                    verifyFragment = new RegisterVerifySMSCodeFragment();
                }
                transaction.replace(R.id.container, verifyFragment);
                break;
            case SETTING_PASSWORD:
                if(passwordFragment == null) {
                    passwordFragment = new RegisterSettingPasswordFragment();
                }
                transaction.replace(R.id.container, passwordFragment);
                break;
            case GOTO_LOGIN:
            case EXIT:
            default:
                break;
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void updateTitle(WorkFlow flow) {
        switch (flow) {
            case REQUEST_SMS_CODE:
                // The title is cached by assigning inside the conditional, so getString runs only
                // once per step.
                titleBar.setTitle(requestTitle==null?requestTitle = getString(R.string.label_register):requestTitle);
                break;
            case VERIFY_SMS_CODE:
                titleBar.setTitle(verifyTitle==null?verifyTitle = getString(R.string.label_verify):verifyTitle);
                break;
            case SETTING_PASSWORD:
                titleBar.setTitle(passwordTitle==null?passwordTitle = getString(R.string.label_set_password):
                        passwordTitle);
                break;
            case GOTO_LOGIN:
            default:
                break;
        }
    }

    private RegisterReqSMSCodeFragment getRequestFragment() {
        if (requestFragment == null) {
            requestFragment = new RegisterReqSMSCodeFragment();
        }

        return requestFragment;
    }

    /**
     * Sets GOTO_LOGIN first. If the process is still current, registration is finished in the core
     * and a passport login is started with the stored phone number and password; otherwise the
     * login screen opens and this activity ends.
     */
    private void autoLogin() {
        currentFlow = WorkFlow.GOTO_LOGIN;
        // 进程未过期时自动登录
        if (processId == CoreManager2.getAccountCenterCore().getProcessId()) {
            CoreManager2.getAccountCenterCore().finishRegistration();
            String phoneNum = CoreManager2.getAccountCenterCore().getPhoneNumber();
            String password = CoreManager2.getAccountCenterCore().getPassword();

            CoreManager2.getAuthCore().login(phoneNum, password, IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        } else {
            // 直接跳到登录界面登录
            ActivityNavigator.toLogin(getContext());
            Logger2.info(this, "cancel auto-login, account process outdated! just jump to login page.");
            finish();
        }
    }

    /* operations */
    final void goBack() {
        // 返回上一个流程
        WorkFlow back = flowTransitions.get(currentFlow);
        // Every step but EXIT has a predecessor; the null from EXIT falls back to EXIT, so backing
        // out of EXIT also finishes.
        back = back == null ? WorkFlow.EXIT : back;
        WorkFlow from = currentFlow;
        Logger2.verbose(this, "back to last workflow " + back.toString() + " from " + from.toString());
        currentFlow = back;

        // At REQUEST_SMS_CODE the predecessor is EXIT, so the activity finishes instead of popping
        // the first fragment, which has no back-stack entry.
        if (currentFlow == WorkFlow.EXIT) {
            // 如果到了终点，退出
            hideIME();
            SMSCodeRegistrationActivity.this.finish();
        } else {
            // 如果还没到终点，退回
            hideIME();
            updateTitle(currentFlow);
            // Undoes the latest showFlow at once; from SETTING_PASSWORD, for example, the verify
            // fragment returns with the verify title.
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public void go(TextView view) {

    }

    public void search(TextView view) {

    }

    public void send(TextView view) {

    }

    @Override
    public void next(TextView view) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // 工作流状态机切换：取当前流程之后的下一个流程
            WorkFlow from = currentFlow;
            WorkFlow to;
            // Scans the keys in enum order until it meets currentFlow, then takes the following
            // key. From VERIFY_SMS_CODE the next key is SETTING_PASSWORD. From GOTO_LOGIN there is
            // no next key, and from EXIT the scan never matches, so both give EXIT.
            Iterator<WorkFlow> iterator = flowTransitions.keySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    to = WorkFlow.EXIT;
                    break;
                }
                if (iterator.next() != from) {
                    continue;
                }
                if (iterator.hasNext()) {
                    to = iterator.next();
                } else {
                    to = WorkFlow.EXIT;
                }
                break;
            }
            Logger2.verbose(this, "workflow switch to " + to.toString() + " from " + this.currentFlow.toString());
            this.currentFlow = to;

            if (this.currentFlow == WorkFlow.GOTO_LOGIN) {
                // 自动登录
                autoLogin();
            } else if (this.currentFlow == WorkFlow.EXIT) {
                // 如果是退出状态，直接退出
                finish();
            } else {
                // 切换流程
                showFlow(this.currentFlow);
            }
        } else {
            // Without a network the step stays the same and only a notice is shown.
            NetworkUtils.notifyNetworkUnavailable(getContext());
        }
    }

    @Override
    public void done(TextView view) {
        // 自动登录
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // Goes straight to autoLogin from whatever step is current, as long as a network is
            // available.
            autoLogin();
        } else {
            NetworkUtils.notifyNetworkUnavailable(getContext());
        }
    }

    public void previous(TextView view) {

    }

    public long id() {
        return processId;
    }

    /**
     * Called through IProcessIdentifiable, for example by
     * RegisterVerifySMSCodeFragment.isProcessCurrent with the core's current process id.
     */
    @Override
    public boolean isSameOne(long id) {
        return id() == id;
    }
}
