/*
 * First step of registration. requestSmsCode asks the account-center core for a registration SMS
 * for the typed number and arms a 15-second timeout task. The answer comes back to
 * onRequestRegistrationSMSSuccess or onRequestRegistrationSMSFail. Both go through endWait, which
 * clears the wait, the timeout and the progress dialog once per request. Success moves the
 * activity on through IEditorControllable.next; a number already registered brings up a log-in
 * offer, and any other failure shows the server's text.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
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
import com.garvato.core.account.IAccountCenterCore;
import com.garvato.core.account.IAccountRegistrationClient;

/**
 * Registration step 1: the phone number (11 digits starting with 1); the server sends it an SMS
 * code. A number already registered offers to log in instead.
 */
public class RegisterReqSMSCodeFragment extends BaseFragment implements IAccountRegistrationClient {
    EditText phoneInput;
    Button nextButton;
    private TextView errorView;
    /**
     * Guards the callbacks: only the first answer to a request from this page is handled.
     */
    private boolean waiting;
    /**
     * Held in a field so endWait removes the same instance that requestSmsCode posted.
     */
    private final Runnable timeoutTask = new RegisterNetCheckRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_phone, container, false);
        phoneInput = (EditText) view.findViewById(R.id.text_phone_number);
        phoneInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        phoneInput.setOnEditorActionListener(new RegisterEditorActionListener(this));
        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new RegisterSendCodeClickListener(this));
        errorView = (TextView) view.findViewById(R.id.number_error_layout);
        return view;
    }

    final boolean isPhoneLengthValid() {
        // Returns false before onCreateView has set the field; otherwise it checks the length
        // only.
        return phoneInput != null && phoneInput.getText().length() == 11;
    }

    static void showError(RegisterReqSMSCodeFragment fragment, String text) {
        // A null text hides the error view.
        fragment.errorView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        fragment.errorView.setText(text);
    }

    /** Asks for the SMS code; without an answer in 15 s the wait ends with an error. */
    static void requestSmsCode(RegisterReqSMSCodeFragment fragment) {
        if (!fragment.checkNetToast()) {
            return;
        }
        // Set before the core call so an answer that comes back at once still passes endWait.
        fragment.waiting = true;
        fragment.nextButton.setEnabled(false);
        fragment.getDialogManager().showProgressDialog(fragment.getString(R.string.register_requesting));
        // Posted before the request, so an immediate answer can still remove it in endWait.
        fragment.getHandler().postDelayed(fragment.timeoutTask, 15000L);
        CoreManager2.getAccountCenterCore().requestSmsCode(fragment.phoneInput.getText().toString(),
                IAccountCenterCore.SMS_TYPE_REGISTER);
    }

    /** The answer to this page's own request, not to a resend of the next step. */
    private boolean endWait() {
        // An answer with no pending request returns false without touching the dialog or the
        // timeout.
        if (!waiting) {
            return false;
        }
        waiting = false;
        getHandler().removeCallbacks(timeoutTask);
        getDialogManager().dismissDialog();
        // The wait and the dialog are cleared even when the fragment is gone, but the callers
        // update the page only when this returns true.
        return isFragmentAlive();
    }

    @Override
    public void onRequestRegistrationSMSSuccess(String url) {
        if (endWait()) {
            ((IEditorControllable) getActivity()).next(null);
        }
    }

    @Override
    public void onRequestRegistrationSMSFail(IAccountCenterClient.RemoteError error, String desc) {
        if (endWait()) {
            // Re-enabled only if the typed number still has 11 characters.
            nextButton.setEnabled(isPhoneLengthValid());
            if (error == IAccountCenterClient.RemoteError.PHONE_REGISTERED) {
                // A registered number gets an OK/cancel dialog; RegisterDialogCallback handles the
                // log-in choice.
                getDialogManager().showOkCancelDialog(desc, getString(R.string.register_phone_exists_login),
                        getString(R.string.register_cancel), new RegisterDialogCallback(this));
            } else {
                showError(this, desc);
            }
        }
    }

    @Override
    public void onDoRegistrationSuccess(long passportUid, String passportSignature, String message) {
    }

    @Override
    public void onDoRegistrationFail(IAccountCenterClient.RemoteError error, String desc) {
    }

    @Override
    public void onRegistrationSMSVerifyFail(IAccountCenterClient.RemoteError error, String desc) {
    }
}
