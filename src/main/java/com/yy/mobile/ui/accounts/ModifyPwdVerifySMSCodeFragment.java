/*
 * Second step of the password reset. The user types the SMS code, and the next button sends it to
 * the account-center core for checking. A single VerifySmsCountdownRunnable is posted on every
 * resume and removed on pause, so nothing is pending on the handler while the page is paused.
 * updateResendButton sets the resend button from the seconds left. onVerifySmsCode ends the wait
 * and either moves on to the new-password step or shows the error both as the tip and in a dialog.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.IProcessIdentifiable;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;

/**
 * Password reset step 2: the SMS code, checked by the server; a wrong one is refused with a
 * dialog. Resend waits 60 s after the last request.
 */
public class ModifyPwdVerifySMSCodeFragment extends BaseFragment implements IAccountCenterClient {
    EasyClearEditText codeInput;
    TextView tipView;
    Button nextButton;
    Button resendButton;
    /**
     * One instance for the fragment's life, so removeCallbacks in onPause matches exactly what
     * onResume posted.
     */
    final Runnable countdownRunnable = new VerifySmsCountdownRunnable(this);
    private boolean waiting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_pwd_verify, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener(new VerifySmsBackClickListener(this));
        ((TextView) view.findViewById(R.id.hint_prompt)).setText(getString(R.string.text_prompt_verify,
                CoreManager2.getAccountCenterCore().getPhoneNumber()));
        codeInput = (EasyClearEditText) view.findViewById(R.id.text_phone_code);
        codeInput.addTextChangedListener(new VerifySmsTextWatcher(this));
        codeInput.setOnTextClearListener(new VerifySmsClearTextListener(this));
        tipView = (TextView) view.findViewById(R.id.text_tip);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new VerifySmsNextClickListener(this));
        resendButton = (Button) view.findViewById(R.id.btn_resend);
        resendButton.setOnClickListener(new VerifySmsResendClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting from onResume starts the countdown again each time the page comes back,
        // including after returning from the new-password step.
        startCountdown();
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, so a pending tick does not run after the page pauses.
        getHandler().removeCallbacks(countdownRunnable);
        super.onPause();
    }

    final boolean isPageActive() {
        // Also requires the view to exist, since resendButton is set only in onCreateView.
        return isResumed() && resendButton != null;
    }

    final void startCountdown() {
        getHandler().post(countdownRunnable);
    }

    /** The resend button waits out the seconds left. */
    static void updateResendButton(ModifyPwdVerifySMSCodeFragment fragment, long remainingSeconds) {
        // Example: with 42 seconds left the button is disabled and the formatted seconds text is
        // appended. With 0 or a negative value the button is enabled with the plain resend label.
        boolean wait = remainingSeconds > 0;
        fragment.resendButton.setEnabled(!wait);
        fragment.resendButton.setText(fragment.getString(R.string.text_resend)
                + (wait ? fragment.getString(R.string.text_resend_seconds, remainingSeconds) : ""));
    }

    static boolean isSameProcess(ModifyPwdVerifySMSCodeFragment fragment) {
        // False when the activity does not implement IProcessIdentifiable. This includes a
        // detached fragment whose getActivity is null, because instanceof on null is false.
        return fragment.getActivity() instanceof IProcessIdentifiable && ((IProcessIdentifiable) fragment.getActivity())
                .isSameOne(CoreManager2.getAccountCenterCore().getProcessId());
    }

    final void toNextStep() {
        if (checkNetToast()) {
            // Unlike the other steps, the next button is left enabled here; only the progress
            // dialog shows the wait.
            waiting = true;
            getDialogManager().showProgressDialog(getString(R.string.verify_code_checking));
            // The code is sent as typed, with no length check in this method.
            CoreManager2.getAccountCenterCore().verifySmsCode(codeInput.getText().toString());
        }
    }

    @Override
    public void onVerifySmsCode(RemoteError error, String desc) {
        // Ignores answers when this page sent no check, or when the fragment is already gone.
        if (!waiting || !isFragmentAlive()) {
            return;
        }
        waiting = false;
        getDialogManager().dismissDialog();
        if (error == null) {
            // Added to the back stack, so back from the new-password step returns here and
            // onResume restarts the countdown.
            getFragmentManager().beginTransaction().replace(R.id.sms_container, new ModifyPwdSetNewPasswordFragment())
                    .addToBackStack(null).commit();
        } else {
            // A wrong code gets the app's own message; other errors show the server's description.
            String message = error == RemoteError.SMS_CODE_WRONG ? getString(R.string.login_verify_code_error) : desc;
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(message);
            // The same message is shown in a dialog as well as in the tip; the dialog's button
            // goes to VerifySmsDialogDismissListener.
            new AlertDialog.Builder(getActivity()).setMessage(message)
                    .setPositiveButton(R.string.register_submit, new VerifySmsDialogDismissListener(this)).show();
        }
    }

    @Override
    public void onRequestSmsCode(RemoteError error, String desc) {
    }

    @Override
    public void onModifyPassword(RemoteError error, String desc) {
    }
}
