/*
 * Third step of the password reset. onPasswordChanged clears the server flag and shows the rule
 * the first password breaks, using the registration rules. refreshButtonState enables the next
 * button from the pending state and both fields. toNextStep checks the rules and that the two
 * passwords match, then asks the account-center core to change the password. onModifyPassword ends
 * the wait and either shows a success dialog or shows the server's refusal, which serverTip marks
 * and shouldKeepTip reports.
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
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;

/**
 * Password reset step 3: the new password, twice. It keeps the rules of registration
 * (RegisterSettingPasswordFragment.checkPassword); the server's refusal stays shown as the tip.
 */
public class ModifyPwdSetNewPasswordFragment extends BaseFragment implements IAccountCenterClient {
    private EasyClearEditText passwordInput;
    EasyClearEditText confirmPasswordInput;
    TextView tipView;
    private Button nextButton;
    /**
     * True while a modify request is outstanding. It disables the next button through
     * refreshButtonState and makes onModifyPassword ignore answers it did not wait for.
     */
    private boolean waiting;
    /**
     * True when the tip holds the server's refusal rather than a local rule; onPasswordChanged
     * clears it.
     */
    private boolean serverTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_pwd_new, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener(new SetNewPwdBackClickListener(this));
        passwordInput = (EasyClearEditText) view.findViewById(R.id.text_password);
        passwordInput.addTextChangedListener(new SetNewPwdTextWatcher(this));
        passwordInput.setOnTextClearListener(new SetNewPwdClearTextListener(this));
        confirmPasswordInput = (EasyClearEditText) view.findViewById(R.id.text_password_confirm);
        tipView = (TextView) view.findViewById(R.id.text_tip);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new SetNewPwdNextClickListener(this));
        confirmPasswordInput.addTextChangedListener(new SetNewPwdTextWatcher(this));
        return view;
    }

    final boolean shouldKeepTip() {
        return serverTip;
    }

    private void showTip(String text) {
        // A null text hides the tip view; this is how a valid or empty password clears it.
        tipView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        tipView.setText(text);
    }

    static void onPasswordChanged(ModifyPwdSetNewPasswordFragment fragment, CharSequence text) {
        fragment.serverTip = false;
        // Checks the field's current content. An empty field hides the tip rather than reporting
        // the length rule.
        fragment.showTip(fragment.passwordInput.getText().length() == 0 ? null
                : RegisterSettingPasswordFragment.checkPassword(fragment.getActivity(), fragment.passwordInput.getText()));
    }

    final void refreshButtonState() {
        // Enabled only when no request is pending, the confirm field is not empty and the first
        // password keeps the rules. Whether the two passwords match is checked only on click.
        nextButton.setEnabled(!waiting && confirmPasswordInput.getText().length() > 0
                && RegisterSettingPasswordFragment.checkPassword(getActivity(), passwordInput.getText()) == null);
    }

    final void toNextStep() {
        String password = passwordInput.getText().toString();
        String tip = RegisterSettingPasswordFragment.checkPassword(getActivity(), password);
        // The match is checked only after the rules pass, so a rule tip wins over the mismatch
        // tip.
        if (tip == null && !password.equals(confirmPasswordInput.getText().toString())) {
            tip = getString(R.string.password_not_match);
        }
        // Always run, so a passing check hides a tip left from an earlier attempt.
        showTip(tip);
        if (tip == null && checkNetToast()) {
            // Set before refreshButtonState so the button is disabled while the request runs.
            waiting = true;
            refreshButtonState();
            getDialogManager().showProgressDialog(getString(R.string.password_modifying));
            CoreManager2.getAccountCenterCore().modifyPassword(password);
        }
    }

    @Override
    public void onModifyPassword(RemoteError error, String desc) {
        if (!waiting || !isFragmentAlive()) {
            return;
        }
        waiting = false;
        getDialogManager().dismissDialog();
        // The button comes back only if the inputs still allow it.
        refreshButtonState();
        if (error == null) {
            // Not cancelable, so the dialog is left through its positive button and
            // SetNewPwdExitDialogListener.
            new AlertDialog.Builder(getActivity()).setMessage(R.string.password_modify_success).setCancelable(false)
                    .setPositiveButton(R.string.register_submit, new SetNewPwdExitDialogListener(this)).show();
        } else {
            // A wrong SMS code gets the app's own message; any other error shows the server's
            // description.
            showTip(error == RemoteError.SMS_CODE_WRONG ? getString(R.string.login_verify_code_error) : desc);
            // Set after the tip is shown, so shouldKeepTip reports that the current tip came from
            // the server.
            serverTip = true;
        }
    }

    @Override
    public void onRequestSmsCode(RemoteError error, String desc) {
    }

    @Override
    public void onVerifySmsCode(RemoteError error, String desc) {
    }
}
