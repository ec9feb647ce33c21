/*
 * Third step of registration. onPasswordChanged shows the rule the typed password breaks, using
 * checkPassword, whose rules the password reset shares. requestRegistration sends the password to
 * the account-center core. The answer arrives as onDoRegistrationSuccess, onDoRegistrationFail or
 * onRegistrationSMSVerifyFail, and the waiting flag lets only the first answer to a request count.
 * Both failures go through fail, which ends the wait and shows the reason; success runs
 * RegisterSettingUiRunnable and hands over to the activity's done.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.IEditorControllable;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountRegistrationClient;

/**
 * Registration step 3: the password. The server checks the SMS code of step 2 with it; once
 * registered, the page logs in (IEditorControllable.done).
 */
public class RegisterSettingPasswordFragment extends BaseFragment implements IAccountRegistrationClient {
    private EditText passwordInput;
    TextView tipView;
    private Button submitButton;
    private boolean waiting;

    /**
     * The password rules of registration and reset: 6 to 20 characters, letters, digits and
     * symbols only (no spaces), not digits alone. Null when the password keeps them.
     */
    static String checkPassword(Context context, CharSequence password) {
        // Example: "abc12" has 5 characters and fails the length rule before any character is
        // looked at.
        if (password.length() < 6 || password.length() > 20) {
            return context.getString(R.string.password_length_invalid);
        }
        boolean digitsOnly = true;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Only printable ASCII from '!' to '~' passes. A space, a control character or any
            // non-ASCII character, such as an accented letter, fails at once.
            if (c <= ' ' || c > '~') {
                return context.getString(R.string.password_char_invalid);
            }
            // Example: "123456" has every character in range but stays digitsOnly, so the
            // all-digits tip is returned; "12345a" returns null.
            digitsOnly &= Character.isDigit(c);
        }
        return digitsOnly ? context.getString(R.string.password_all_digits) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_password, container, false);
        passwordInput = (EditText) view.findViewById(R.id.text_password);
        passwordInput.addTextChangedListener(new RegisterSettingPwdTextWatcher(this));
        passwordInput.setOnEditorActionListener(new RegisterSettingEditorActionListener(this));
        tipView = (TextView) view.findViewById(R.id.text_tip);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new RegisterSettingPwdClickListener(this));
        return view;
    }

    final void refreshButtonState() {
        // Disabled while a registration is pending or while the password breaks a rule.
        submitButton.setEnabled(!waiting && checkPassword(getActivity(), passwordInput.getText()) == null);
    }

    final void showError(String text) {
        // Runs RegisterSettingTextUpdater directly on the calling thread, while onPasswordChanged
        // goes through runOnUiThread.
        new RegisterSettingTextUpdater(this, text).run();
    }

    /** Registers with the password when it keeps the rules. */
    static void requestRegistration(RegisterSettingPasswordFragment fragment) {
        String tip = checkPassword(fragment.getActivity(), fragment.passwordInput.getText());
        if (tip != null) {
            // A broken rule is shown without any request, and waiting stays false.
            fragment.showError(tip);
        } else if (fragment.checkNetToast()) {
            // No timeout is armed here, unlike step 1; in this class the wait ends only with one
            // of the answer callbacks.
            fragment.waiting = true;
            fragment.getDialogManager().showProgressDialog(fragment.getString(R.string.register_registering));
            CoreManager2.getAccountCenterCore().requestRegistration(fragment.passwordInput.getText().toString());
        }
    }

    /** The rule the typed password breaks, if any, shown as the tip. */
    static void onPasswordChanged(RegisterSettingPasswordFragment fragment, CharSequence text) {
        // An empty field clears the tip rather than showing the length rule.
        fragment.getActivity().runOnUiThread(new RegisterSettingTextUpdater(fragment,
                text.length() == 0 ? null : checkPassword(fragment.getActivity(), text)));
    }

    private void fail(String desc) {
        // Answers with no pending request are ignored, so a late failure cannot replace the
        // current tip.
        if (waiting) {
            waiting = false;
            getDialogManager().dismissDialog();
            showError(desc);
            // Called after waiting is cleared, so the button can be enabled again when the
            // password keeps the rules.
            refreshButtonState();
        }
    }

    @Override
    public void onDoRegistrationSuccess(long passportUid, String passportSignature, String message) {
        if (waiting) {
            // Cleared before done, so a repeated success answer does not hand over twice.
            waiting = false;
            new RegisterSettingUiRunnable(this).run();
            ((IEditorControllable) getActivity()).done(null);
        }
    }

    @Override
    public void onDoRegistrationFail(IAccountCenterClient.RemoteError error, String desc) {
        fail(desc);
    }

    @Override
    public void onRegistrationSMSVerifyFail(IAccountCenterClient.RemoteError error, String desc) {
        // The server's description is replaced by the app's own wrong-code message.
        fail(getString(R.string.login_verify_code_error));
    }

    @Override
    public void onRequestRegistrationSMSSuccess(String url) {
    }

    @Override
    public void onRequestRegistrationSMSFail(IAccountCenterClient.RemoteError error, String desc) {
    }
}
