/*
 * Builds the login form, fills in the account field, and handles its four buttons. The login
 * button checks the fields locally, then locks itself and hands the account and password to the
 * auth core for a passport login. onLoginFail unlocks the button again. The other three buttons
 * only open other screens through ActivityNavigator.
 */
package com.yy.mobile.ui.login;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;

/**
 * The account and password form. An empty field is refused here; the server's refusal comes back
 * as onLoginFail, which the host activity shows.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText accountInput;
    private EditText passwordInput;
    private TextView errorView;
    private Button loginButton;
    /**
     * -1 means no number was given. Only values of 0 or more are put into the account field.
     */
    private long yyNumber = -1;

    /**
     * The number goes into the arguments so that a fragment recreated by the system can read it
     * again in onCreateView.
     */
    public static LoginFragment newInstance(long yyNumber) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putLong("key_yy_number", yyNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        accountInput = (EditText) view.findViewById(R.id.login_account);
        passwordInput = (EditText) view.findViewById(R.id.login_password);
        errorView = (TextView) view.findViewById(R.id.login_error);
        loginButton = (Button) view.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.login_register).setOnClickListener(this);
        view.findViewById(R.id.login_forget).setOnClickListener(this);
        view.findViewById(R.id.login_vendor).setOnClickListener(this);
        // The last account is filled in first, so a number from the arguments (applied next)
        // overwrites it.
        AccountInfo last = CoreManager2.getAuthCore().getLastLoginAccount();
        if (last != null) {
            accountInput.setText(last.name);
        }
        // With no arguments, or no stored key, -1 is used and the account field is left as it is.
        setYYNumber(getArguments() == null ? -1 : getArguments().getLong("key_yy_number", -1));
        return view;
    }

    /** A number of 0 or more is put into the account field. */
    public void setYYNumber(long yyNumber) {
        this.yyNumber = yyNumber;
        // Before onCreateView, accountInput is null, so only the field value is stored.
        if (yyNumber >= 0 && accountInput != null) {
            accountInput.setText(String.valueOf(yyNumber));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_register) {
            ActivityNavigator.toSmsRegistration(getActivity());
        } else if (v.getId() == R.id.login_forget) {
            ActivityNavigator.toSmsModifyPassword(getActivity());
        } else if (v.getId() == R.id.login_vendor) {
            ActivityNavigator.openLoginLoad(getActivity());
        } else {
            login();
        }
    }

    private void login() {
        // Spaces around the account are trimmed. The password is sent exactly as typed, so spaces
        // in it count.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (account.length() == 0) {
            showError(getString(R.string.login_account_empty));
        } else if (password.length() == 0) {
            showError(getString(R.string.login_password_empty));
        } else if (checkNetToast()) {
            showError(null);
            // Disabling the button stops a second request while one is pending. onLoginFail is
            // what enables it again.
            loginButton.setEnabled(false);
            loginButton.setText(R.string.login_logining);
            CoreManager2.getAuthCore().login(account, password, IAuthCore.LoginType.Passport,
                    UserInfo.OnlineState.Online, true);
        }
    }

    private void showError(String text) {
        // A null text hides the error line, which is how a new attempt clears an old message.
        errorView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        errorView.setText(text);
    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType loginType) {
        // loginButton is null if the view was never created, so the failure is then ignored here.
        if (loginButton != null) {
            loginButton.setEnabled(true);
            loginButton.setText(R.string.login_button);
        }
    }
}
