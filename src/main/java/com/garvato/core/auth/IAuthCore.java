/*
 * Contract of the auth core: the login methods, the state and ids of the current login, and the
 * saved account list. In the shown implementation the state moves from NotLogin to Logining to
 * Logined, and back to NotLogin on a failure, logout or kick-off.
 */
package com.garvato.core.auth;

import com.garvato.core.ICoreModule;
import com.garvato.core.user.UserInfo;

/**
 * The login of the app's account: password login through the SDK, the vendor (third party) account
 * login, the saved accounts, and the state and ids of the current login.
 */
public interface IAuthCore extends ICoreModule {

    enum LoginType {
        Passport
    }

    enum ThirdType {
        None, QQ, SINA, AMIGO
    }

    enum LoginState {
        NotLogin, Logining, Logined, Disconnect
    }

    void login(String account, String password, LoginType type, UserInfo.OnlineState state);

    /**
     * remember decides whether the password digest is saved for autoLogin.
     */
    void login(String account, String password, LoginType type, UserInfo.OnlineState state, boolean remember);

    /** Logs in with the vendor account's token through the third-party login page. */
    void thirdPartyLogin(String token, ThirdType type);

    /** Logs in again with the last saved account. */
    void autoLogin();

    void logout();

    LoginState getLoginState();

    boolean isLogined();

    /** Logged in, or the connection dropped after a login that still holds. */
    boolean isDisconnectButHaveLogined();

    /**
     * 0 before any login and after logout or kick-off.
     */
    long getUserId();

    long getAnoymousUid();

    String getAccountName();

    String getCookie();

    String getLoginIp();

    int getLoginPort();

    ThirdType getThirdPartyLoginType();

    /**
     * The vendor account of the current login; null after a password login, logout or kick-off.
     */
    AmigoAccountInfo getMiAccountInfo();

    AccountInfo getLastLoginAccount();

    void saveAccountInfo(AccountInfo info);

    void updateLastLoginInfo(AccountInfo info);
}
