/*
 * Sends the user to SDK login with a toast about being offline, and calls finish(). The rest of
 * onCreate still runs after that call: it reads intent extras, optionally starts auto login and
 * installs a LoginFragment for the yy number. onNewIntent passes a new yy number to that fragment.
 * On login success it opens the main screen only when both share channel ids were supplied, then
 * finishes.
 */
package com.yy.mobile.ui.login;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore.LoginState;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.utils.Logger;

public class LoginActivity extends BaseActivity {

	private String phoneNumber;

	private boolean toLoginAgain; // 是否直接走自动登录流程

	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;
	private LoginFragment loginFragment;

	/**
	 * -1 marks an id that was not supplied, matching the defaults used when reading the extras.
	 */
	private long shareChannelSid = -1;
	private long shareChannelSsid = -1;

	private long yyNumber = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login_activity);

		showLoading();
		toast("账号离线，重新登录");
		ActivityNavigator.toSdkLogin(this);
		// finish() only marks the activity for closing, so the extras and fragment setup below
		// still execute.
		finish();
		if (getIntent() != null) {
			phoneNumber = getIntent().getStringExtra("registerExistPhoneNumber");
			toLoginAgain = getIntent().getBooleanExtra("to_login_again", false);
			shareChannelSid = getIntent().getLongExtra("MyChatActivity.SHARE_CHANENL_SID", -1);
			shareChannelSsid = getIntent().getLongExtra("MyChatActivity.SHARE_CHANENL_SSID", -1);
			yyNumber = getIntent().getLongExtra("key_yy_number", -1);
		}

		// Auto login runs only when the intent carried "to_login_again" as true; the default is
		// false.
		if (toLoginAgain) {
			CoreManager2.getAuthCore().autoLogin();
		}
		fragmentManager = this.getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// The fragment gets -1 when no yy number extra was present.
		loginFragment = LoginFragment.newInstance(yyNumber);
		transaction.replace(R.id.main_contnt, loginFragment).commit();
		fragmentManager.executePendingTransactions();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A new intent without the extra resets yyNumber to -1, replacing any earlier value.
			yyNumber = intent.getLongExtra("key_yy_number", -1);
			if (loginFragment != null) {
				loginFragment.setYYNumber(yyNumber);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public LoginState getLoginState() {
		return super.getLoginState();
	}

	@Override
	public void onLoginStateChange(LoginState state) {
		super.onLoginStateChange(state);
	}

	@Override
	public void onLoginSucceed(long yyNumber) {
		super.onLoginSucceed(yyNumber);
		// Both ids must be non-negative: with sid 5 and ssid -1, no navigation happens and the
		// activity just finishes.
		if (shareChannelSid >= 0 && shareChannelSsid >= 0) {
			ActivityNavigator.toMain(LoginActivity.this);
		}
		finish();
	}

	@Override
	public void onLoginFail(CoreError error, ThirdType thirdType) {
		super.onLoginFail(error, thirdType);
		// A failure is only logged here; this class does not finish the activity on failure.
		Logger.info("LoginActivity", "onLoginFailed " + error.message);
	}

	@Override
	public void onLogout() {
		super.onLogout();
	}

	@Override
	public void onKickOff(byte[] ext, int result) {
		super.onKickOff(ext, result);
	}

	/**
	 * Returns the "registerExistPhoneNumber" extra, or null when it or the intent was absent.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
}
