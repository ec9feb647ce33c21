/*
 * Second registration step: it shows a prompt holding the stored phone number, takes a
 * six-character SMS code, stores it in the account center core and asks the host activity to move
 * on. The listener objects built with the fragment keep a reference back to it and use its package
 * fields. The code watcher and the confirm and editor listeners drive submitButton and errorView,
 * while ResendClickListener and ResendCountDownTimer share remainingSeconds, countDownTimer,
 * resendLabel and resendButton. onCreateView must run before any of them fires, since it finds the
 * views and loads resendLabel. onResume then rebuilds the code and the resend countdown from the
 * core, and onStop cancels the timer.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.IEditorControllable;
import com.yy.mobile.ui.utils.IProcessIdentifiable;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.util.ColorTextUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountRegistrationClient;

/**
 * Registration step that verifies the SMS code sent to the phone.
 */
public class RegisterVerifySMSCodeFragment extends BaseFragment implements IAccountRegistrationClient {

    /**
     * declare the visual elements
     */
    private EasyClearEditText codeInput;
    private TextView hintView;
    /**
     * Package-visible so ResendClickListener, ResendCountDownTimer and SetResendTextRunnable can
     * enable it and change its label.
     */
    Button resendButton;
    /**
     * Turned on and off by CodeTextWatcher and onResume according to the code's length.
     */
    Button submitButton;
    /**
     * Shown with a message or hidden by showError.
     */
    private TextView errorView;

    /**
     * strings used by the view and its listeners
     */
    String resendLabel;
    private String promptText;

    /**
     * the view ops and states
     */
    long remainingSeconds;
    /**
     * The running resend countdown, or null. onResume and ResendClickListener cancel the old one
     * before storing a new one, so only one timer decrements remainingSeconds at a time.
     */
    CountDownTimer countDownTimer;

    /**
    * callbacks
    * */
    private TextWatcher codeTextWatcher = new CodeTextWatcher(this);

    /**
     * Listeners are made once per fragment and reused across view re-creation; onCreateView
     * attaches them and onDestroyView detaches them.
     */
    private View.OnClickListener submitClickListener = new ConfirmClickListener(this);

    private View.OnClickListener resendClickListener = new ResendClickListener(this);

    private TextView.OnEditorActionListener editorActionListener = new SubmitEditorActionListener(this);

    public RegisterVerifySMSCodeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything below runs only when the host activity's process id matches the core's
        // current one; otherwise the views keep whatever state they last had.
        if (isProcessCurrent()) {
            // 应用信息
            String promptInLabelWithPhoneNum = getString(R.string.text_prompt_verify, CoreManager2.getAccountCenterCore().getPhoneNumber());
            ColorTextUtils.setColoredText(this.getResources().getColor(R.color.white),
                    promptInLabelWithPhoneNum, hintView);
            // 始终获得焦点并唤起软键盘
            if (codeInput != null) {
                // Focus is cleared before it is requested, so the field goes through a fresh focus
                // change on every resume even if it already held focus.
                codeInput.clearFocus();
                codeInput.requestFocus();
                // 延迟唤起软键盘特效
                KeyboardUtils.showSoftInputDelayed(getActivity(), codeInput, 500L);

                // 如果已经输满，直接拉起确定按钮
                if (codeInput.getText().length() == 6) {
                    submitButton.setEnabled(true);
                } else if (codeInput.getText().length() == 0) {
                    // An empty field with a stored code and a positive request time means the core
                    // still holds an earlier entry, so the code is put back (which also fires
                    // CodeTextWatcher) and submit is enabled. Lengths 1 to 5 match neither branch
                    // and leave the button as the watcher last set it.
                    String restored = CoreManager2.getAccountCenterCore().getSmsCode();
                    if (restored != null && CoreManager2.getAccountCenterCore().getSmsRequestTime() > 0) {
                        // just restoring from reinit
                        codeInput.setText(restored);
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setEnabled(false);
                    }
                }
            }

            // 设置重发按钮的状态
            if (this.isProcessCurrent()) {
                // Milliseconds since the stored SMS request, measured against
                // SystemClock.elapsedRealtime; for example, a request at 100000 and a current
                // reading of 130000 give 30000.
                long elapse = SystemClock.elapsedRealtime() - CoreManager2.getAccountCenterCore().getSmsRequestTime();
                if (elapse >= CoreManager2.getAccountCenterCore().getResendInterval()) {
                    // 超过重发时间
                    remainingSeconds = 0;
                    resendButton.setEnabled(true);
                    setResendText(resendLabel);
                } else {
                    // 未超过重发时间
                    resendButton.setEnabled(false);
                    long left = CoreManager2.getAccountCenterCore().getResendInterval() - elapse;
                    // remainingSeconds counts ticks, not wall seconds. With a resend interval of
                    // 60000, a tick of 1000 and an elapse of 30000, left is 30000 and the count is
                    // 30. Integer division drops partial ticks, so 30500 left also gives 30.
                    remainingSeconds = left / CoreManager2.getAccountCenterCore().getCountDownInterval();
                    setResendText(resendLabel + String.format(getString(R.string.text_resend_seconds), remainingSeconds));
                    // An older timer is cancelled first so two timers never decrement the shared
                    // count.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // The new timer runs only for the remaining time, so the resend button comes
                    // back when the original interval ends, not a full interval later.
                    countDownTimer = startCountDown(left, CoreManager2.getAccountCenterCore().getCountDownInterval());
                }
            } else {
                Logger2.info(this, "cannot resume button state, account process outdated!");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the listeners and drops the view references. onStop, which comes before this,
        // has already cancelled the countdown, whose ticks would otherwise use resendButton.
        hintView = null;
        if( codeInput != null) {
            codeInput.setInputHandler(null);
            codeInput.setOnEditorActionListener(null);
            codeInput.removeTextChangedListener(codeTextWatcher);
            codeInput = null;
        }

        resendButton.setOnClickListener(null);
        resendButton = null;

        submitButton.setOnClickListener(null);
        submitButton = null;

        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Stopping cancels the countdown; the next onResume starts a fresh one from the core's
        // stored request time, so the displayed remainder stays tied to the real elapsed time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_verify_phone, null);
        // UI元素
        hintView = (TextView) view.findViewById(R.id.hint_prompt);
        codeInput = (EasyClearEditText) view.findViewById(R.id.text_phone_code);
        codeInput.setInputHandler(EasyClearEditText.defaultInputHandler());
        codeInput.setOnEditorActionListener(editorActionListener);
        codeInput.addTextChangedListener(codeTextWatcher);

        resendButton = (Button) view.findViewById(R.id.btn_resend);
        resendButton.setOnClickListener(resendClickListener);

        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(submitClickListener);

        errorView = (TextView) view.findViewById(R.id.number_error_layout);

        // 字符串
        promptText = getString(R.string.text_verify_code_input_hint);
        // resendLabel has to be set here, because onResume, the resend listener and every tick
        // build the button text from it.
        resendLabel = getString(R.string.text_resend);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     *  operations and behaviors
     */
    public void checkCorrectness() {
        // 如果不是6位的，报错
        if (codeInput != null && codeInput.getText().length() == 6) {
            // Only exactly six characters pass here. Longer text, which CodeTextWatcher would
            // accept, is rejected with the same warning as empty text. A passing code is stored in
            // the core, and the host moves on through next only if it implements
            // IEditorControllable.
            CoreManager2.getAccountCenterCore().setSmsCode(codeInput.getText().toString());
            if(IEditorControllable.class.isInstance(getActivity())) {
                ((IEditorControllable)getActivity()).next(null);
            } else {
                Logger2.info(this, "Container Activity not implements IEditorControllable");
            }
        } else {
            showError(getString(R.string.warning_verify_code_input_invalid));
        }
    }

    /**
     * implements of IAccountRegistrationClient
     */
    @Override
    public void onRequestRegistrationSMSSuccess(String url) {
        // we do nothing here
    }

    @Override
    public void onRequestRegistrationSMSFail(IAccountCenterClient.RemoteError error, String desc) {
        // we do nothing here
    }

    @Override
    public void onDoRegistrationSuccess(long passportUid, String passportSignature, String message) {
        // we do nothing here
    }

    @Override
    public void onDoRegistrationFail(IAccountCenterClient.RemoteError error, String desc) {
        // we do nothing here
    }

    @Override
    public void onRegistrationSMSVerifyFail(IAccountCenterClient.RemoteError error, String desc) {
        // we do nothing here
    }

    /**
     * Starts a ResendCountDownTimer over millisInFuture and returns it; the caller must keep it in
     * countDownTimer so a later resume, resend or stop can cancel it.
     */
    final CountDownTimer startCountDown(long millisInFuture, long countDownInterval) {
        CountDownTimer countDownTimer = new ResendCountDownTimer(this, millisInFuture, countDownInterval);
        countDownTimer.start();
        return countDownTimer;
    }

    /**
     * Posts the label change to the UI thread through the host activity, so it can be called from
     * timer callbacks as well as from lifecycle code. getActivity must be non-null when it is
     * called.
     */
    void setResendText(String text) {
        getActivity().runOnUiThread(new SetResendTextRunnable(this, text));
    }

    /*
    * shared operations
    * */
    final void showError(String text) {
        if( text == null) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(text);
        }
    }

    /**
     * True only when the host implements IProcessIdentifiable and claims the core's current
     * process id as its own; any other host is treated as outdated.
     */
    final boolean isProcessCurrent() {
        if (IProcessIdentifiable.class.isInstance(getActivity())) {
            return ((IProcessIdentifiable)getActivity()).isSameOne(CoreManager2.getAccountCenterCore().getProcessId());
        } else {
            return false;
        }
    }
}
