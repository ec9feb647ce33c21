/*
 * Callback interface the auth core notifies by method name. In the shown core, a login ends in
 * onLoginSucceed or onLoginFail, and a later refusal arrives as onKickOff. Each state change is
 * sent through onLoginStateChange before the matching result, logout or kick-off.
 */
package com.garvato.core.auth;

import android.graphics.Bitmap;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;
import com.garvato.core.auth.IAuthCore.LoginState;
import com.garvato.core.auth.IAuthCore.ThirdType;

import java.util.List;

/**
 * What the auth core tells its clients: login state changes and results, logout and kick-off, and
 * the verification steps of a login (picture code, SMS code, dynamic token).
 */
public interface IAuthClient extends ICoreClient {

    void onLoginStateChange(LoginState state);

    void onLoginSucceed(long logonUid);

    /**
     * loginType is the third-party type of the attempt: None for a password login.
     */
    void onLoginFail(CoreError error, ThirdType loginType);

    void onLogout();

    /**
     * strReason and uReason are the refusal response's data and secondValue, as the SDK gave them.
     */
    void onKickOff(byte[] strReason, int uReason);

    void onPicCodeInLogin(int ruleId, Bitmap bitmap, byte[] umAppId, List<byte[]> bmsAppId, boolean refresh, byte[] loginName);

    void onVerifyPicCodeUDBErr(int resCode, String udbDescription);

    void onSmsCodeRes(int resCode, String umAppId, String sName, String inVerifyPCookie, String chUserMpkey);

    void onDynamicToken(byte[] uri, List<DynamicTokenInfo> myTokenInfo);

    void onDynamicTokenErr(byte[] strUDBUri, CoreError udbError);

    void onRequestAllAccounts(List<AccountInfo> listAllAccount, CoreError udbError);

    /** Loading indicators of a login in progress are to be hidden. */
    default void onHideLoadingProgressbar() {
    }
}
