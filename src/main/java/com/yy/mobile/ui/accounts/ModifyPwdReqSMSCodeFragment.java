/*
 * First step of the password reset. The user types a phone number, and the next button asks the
 * account-center core for a reset SMS code. The core's onRequestSmsCode then either moves on to
 * the verify step in the same container or shows the server's message. The waiting flag ties each
 * answer to this page's own request, so answers when nothing is pending, or after the fragment is
 * gone, are ignored. The other two callbacks belong to later steps and do nothing here.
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
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountCenterCore;

/** Password reset step 1: the account's phone number, to which the server sends an SMS code. */
public class ModifyPwdReqSMSCodeFragment extends BaseFragment implements IAccountCenterClient {
    private EditText phoneInput;
    Button nextButton;
    TextView warningView;
    /**
     * Set when a request is sent and cleared by its answer. It keeps the progress dialog and the
     * button in step with the outstanding request.
     */
    private boolean waiting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_pwd_phone, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        phoneInput = (EditText) view.findViewById(R.id.text_phone_number);
        phoneInput.addTextChangedListener(new PasswordTextWatcher(this));
        warningView = (TextView) view.findViewById(R.id.text_tip);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextStepClickListener(this));
        return view;
    }

    /**
     * Checks the length only (11 characters); neither the digits nor the prefix are checked here.
     */
    final boolean isInputValid() {
        return phoneInput.getText().length() == 11;
    }

    final void showError(String text) {
        warningView.setVisibility(View.VISIBLE);
        warningView.setText(text);
    }

    final void toNextStep() {
        if (checkNetToast()) {
            // Raised before the core call so an answer that comes back at once is not dropped by
            // the check in onRequestSmsCode.
            waiting = true;
            // Stays disabled until the answer arrives, so a second request cannot be sent
            // meanwhile.
            nextButton.setEnabled(false);
            getDialogManager().showProgressDialog(getString(R.string.register_requesting));
            // The number is sent as typed, with the modify-password SMS type.
            CoreManager2.getAccountCenterCore().requestSmsCode(phoneInput.getText().toString(),
                    IAccountCenterCore.SMS_TYPE_MODIFY_PASSWORD);
        }
    }

    @Override
    public void onRequestSmsCode(RemoteError error, String desc) {
        // Drops answers this page did not wait for, and answers that come after the fragment is
        // detached.
        if (!waiting || !isFragmentAlive()) {
            return;
        }
        waiting = false;
        getDialogManager().dismissDialog();
        nextButton.setEnabled(true);
        if (error == null) {
            // Added to the back stack so back from the verify step returns to this number page.
            getFragmentManager().beginTransaction().replace(R.id.sms_container, new ModifyPwdVerifySMSCodeFragment())
                    .addToBackStack(null).commit();
        } else {
            // The server's description is shown as is.
            showError(desc);
        }
    }

    @Override
    public void onVerifySmsCode(RemoteError error, String desc) {
    }

    @Override
    public void onModifyPassword(RemoteError error, String desc) {
    }
}
