/*
 * Runs the app's login as a small state machine. Every login path ends in sendLogin, which records
 * the account and digest, moves to Logining and sends a LoginRequest. The SDK listener then either
 * completes the login, where onLogined saves the account and moves to Logined, or reports a
 * failure or a kick-off depending on the state at that moment. The vendor path first fetches the
 * bound account and its credential over HTTP, and autoLogin replays the newest saved account.
 * Clients learn of state changes only through setLoginState.
 */
package com.garvato.core.auth;

import android.os.Handler;
import android.os.Looper;

import com.bratevik.login.LoginInfo;
import com.bratevik.protocol.BooleanResponse;
import com.bratevik.protocol.EmptyRequest;
import com.bratevik.protocol.LoginRequest;
import com.bratevik.protocol.ProtocolCodec;
import com.bratevik.protocol.ProtocolFacade;
import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.logincheck.LoginDayCore;
import com.garvato.core.override.AccountMigrator;
import com.garvato.core.user.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkListener;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The login through the SDK: LoginRequest (account, SHA-1 hex of the password) goes to the login
 * channel; its result (event 10001, BooleanResponse.flag: 200 or the refusal code) ends the login,
 * and a refusal while logged in is a kick-off. The vendor account first trades its token for the
 * SDK account at the third-party login page. Saved accounts live in SharedPrefs
 * ("auth_accounts", JSON).
 */
public class AuthCoreImpl extends BaseCore implements IAuthCore {
    /** What the app sends the third-party login and phone-bind pages. */
    public static String sourceName = "amigo";
    /**
     * These values are appended as they stand, together with the token, to tokenLoginUrl in
     * thirdPartyLogin.
     */
    public static String thirdSubSys = "amigo_mobile";
    public static String appKey = "garvato_amigo";
    public static String udbAppId = "5060";

    /**
     * SharedPrefs key of the saved account list; accounts() reads it, and saveAccountInfo rewrites
     * the whole list on every save.
     */
    private static final String ACCOUNTS = "auth_accounts";
    /**
     * Changed only through setLoginState. The SDK listener reads it to tell a failed login from a
     * kick-off.
     */
    private LoginState loginState = LoginState.NotLogin;
    private long userId;
    private String accountName = "";
    /**
     * Held from sendLogin until onLogined, which saves it with the account only when
     * rememberPassword is set.
     */
    private String passwordDigest;
    private String cookie;
    /**
     * Recorded on the saved account and passed with every onLoginFail. A password login and logout
     * reset it to None; a kick-off leaves it as it was.
     */
    private ThirdType thirdType = ThirdType.None;
    private AmigoAccountInfo amigoAccountInfo;
    /**
     * Decides whether onLogined stores the digest. The vendor login and autoLogin always set it; a
     * password login takes it from the caller.
     */
    private boolean rememberPassword = true;

    /**
     * A flag of 200 always completes the login, whatever the state. Any other flag is a failed
     * login while Logining and a kick-off while Logined; in NotLogin or Disconnect it is only
     * logged.
     */
    private final SdkListener sdkListener = new SdkListener() {
        @SdkEvent(10001)
        public void onLoginResult(BooleanResponse response) {
            Logger2.info(AuthCoreImpl.this, "login result " + response.flag + " in state " + loginState);
            if (response.flag == 200) {
                onLogined();
            } else if (loginState == LoginState.Logining) {
                setLoginState(LoginState.NotLogin);
                notifyClients(IAuthClient.class, "onLoginFail", new CoreError(CoreError.Domain.User, response.flag), thirdType);
            } else if (loginState == LoginState.Logined) {
                clearLogin();
                notifyClients(IAuthClient.class, "onKickOff", response.data, response.secondValue);
            }
        }
    };

    public AuthCoreImpl() {
        sdkHandlerManager.register(sdkListener);
        // Once this core is registered: the older app's logins become saved accounts (they call
        // back into this core), and the login-day core waits for a login.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CoreManager.getCore(LoginDayCore.class);
                AccountMigrator migrator = CoreManager.getCore(AccountMigrator.class);
                migrator.checkLastLoginInfoUpdate();
                migrator.checkAuthAccountInfoUpdate();
            }
        });
    }

    @Override
    public void login(String account, String password, LoginType type, UserInfo.OnlineState state) {
        login(account, password, type, state, true);
    }

    @Override
    public void login(String account, String password, LoginType type, UserInfo.OnlineState state, boolean remember) {
        ProtocolCodec codec = ProtocolFacade.getInstance().getCodec();
        // A password login drops any vendor account left from before, so the saved entry gets type
        // None and no token.
        thirdType = ThirdType.None;
        amigoAccountInfo = null;
        rememberPassword = remember;
        // The password goes through the codec's readResource, and the result is what is sent and
        // later saved as the digest.
        sendLogin(account, new String(codec.readResource(password)));
    }

    @Override
    public void thirdPartyLogin(final String token, final ThirdType type) {
        // Logining is entered before the HTTP request, so clients see the login start while the
        // bound account is being looked up.
        thirdType = type;
        rememberPassword = true;
        setLoginState(LoginState.Logining);
        String url = ApiUrls.tokenLoginUrl + "&source=" + sourceName + "&third_sub_sys=" + thirdSubSys
                + "&third_appkey=" + appKey + "&udb_appid=" + udbAppId + "&tokenid=" + token;
        RequestManager.getInstance().addStringRequest(url, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // {"code": 0, "partner_uid", "name", "account", "credit"}: credit is the
                    // one-time password of the account bound to the vendor account.
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 0) {
                        // Set before sendLogin so that onLogined can save the vendor token with
                        // the account.
                        amigoAccountInfo = new AmigoAccountInfo(json.getString("partner_uid"), token, json.getString("name"));
                        sendLogin(json.getString("account"),
                                new String(ProtocolFacade.getInstance().getCodec().readResource(json.getString("credit"))));
                        // Returns so that the failure path below runs only for a non-zero code, or
                        // for an answer that did not parse (a missing field throws and is caught).
                        return;
                    }
                } catch (Exception e) {
                    Logger2.error(AuthCoreImpl.this, "token login answer " + response, e);
                }
                onThirdPartyFail();
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                Logger2.error(AuthCoreImpl.this, "token login failed", error);
                onThirdPartyFail();
            }
        });
    }

    /**
     * Code 2001 is used only for failures of the vendor step; a failed SDK send uses 1002.
     */
    private void onThirdPartyFail() {
        setLoginState(LoginState.NotLogin);
        notifyClients(IAuthClient.class, "onLoginFail", new CoreError(CoreError.Domain.User, 2001), thirdType);
    }

    @Override
    public void autoLogin() {
        // Does nothing without a saved account or when its digest was not remembered. The stored
        // digest is sent unchanged, not passed through readResource again, and a vendor login is
        // replayed through its bound account without asking the token page.
        AccountInfo last = getLastLoginAccount();
        if (last != null && last.name != null && last.encryptedPassword != null) {
            thirdType = last.thirdPartyType == null ? ThirdType.None : last.thirdPartyType;
            rememberPassword = true;
            sendLogin(last.name, last.encryptedPassword);
        }
    }

    private void sendLogin(String account, String digest) {
        accountName = account;
        passwordDigest = digest;
        // The state moves to Logining before sending, so a refusal is handled by the listener's
        // Logining branch.
        setLoginState(LoginState.Logining);
        int rc = ProtocolFacade.getInstance().getCodec().send(new LoginRequest(account, digest));
        // A non-zero return means the request did not go out, so the login ends at once with code
        // 1002 and no SDK answer is awaited.
        if (rc != 0) {
            setLoginState(LoginState.NotLogin);
            notifyClients(IAuthClient.class, "onLoginFail", new CoreError(CoreError.Domain.User, 1002), thirdType);
        }
    }

    private void onLogined() {
        LoginInfo info = LoginInfo.getInstance();
        // SDK uids are unsigned 32-bit values held in ints: an int of -1 becomes 4294967295.
        userId = info.getUid() & 0xffffffffL;
        StringBuilder hex = new StringBuilder();
        // A null cookie gives an empty string; each byte becomes two lowercase hex digits, so the
        // bytes 0x0a and 0xff give "0aff".
        for (byte b : info.getCookie() == null ? new byte[0] : info.getCookie()) {
            hex.append(String.format("%02x", b));
        }
        cookie = hex.toString();
        AccountInfo account = new AccountInfo();
        account.userId = userId;
        account.name = accountName;
        // Without remember, the digest is saved as null, so autoLogin later skips this entry.
        account.encryptedPassword = rememberPassword ? passwordDigest : null;
        account.loginType = LoginType.Passport;
        account.thirdPartyType = thirdType;
        account.thirdPartyToken = amigoAccountInfo == null ? null : amigoAccountInfo.getAmigoToken();
        account.loginTime = System.currentTimeMillis();
        // The account is saved before the state change and onLoginSucceed, so clients reacting to
        // either already get it from getLastLoginAccount.
        saveAccountInfo(account);
        setLoginState(LoginState.Logined);
        notifyClients(IAuthClient.class, "onLoginSucceed", userId);
    }

    private void setLoginState(LoginState state) {
        // Setting the same state again notifies no one.
        if (loginState != state) {
            loginState = state;
            notifyClients(IAuthClient.class, "onLoginStateChange", state);
        }
    }

    /**
     * Keeps accountName, so getAccountName still answers after a logout or kick-off.
     */
    private void clearLogin() {
        userId = 0;
        cookie = null;
        amigoAccountInfo = null;
        setLoginState(LoginState.NotLogin);
    }

    @Override
    public void logout() {
        // Only NotLogin returns early; a logout during Logining or Disconnect still sends the
        // request and clears the login.
        if (loginState == LoginState.NotLogin) {
            return;
        }
        ProtocolFacade.getInstance().getSender().send(new EmptyRequest());
        clearLogin();
        thirdType = ThirdType.None;
        notifyClients(IAuthClient.class, "onLogout");
    }

    @Override
    public LoginState getLoginState() {
        return loginState;
    }

    @Override
    public boolean isLogined() {
        return loginState == LoginState.Logined;
    }

    @Override
    public boolean isDisconnectButHaveLogined() {
        // userId is set only by onLogined and zeroed by clearLogin, so this needs a completed
        // login since the last clear.
        return userId > 0 && (loginState == LoginState.Logined || loginState == LoginState.Disconnect);
    }

    @Override
    public long getUserId() {
        return userId;
    }

    /** Without a login the SDK's session has no uid of its own: 0. */
    @Override
    public long getAnoymousUid() {
        // The SDK uid is read as unsigned, as in onLogined.
        return isLogined() ? 0 : LoginInfo.getInstance().getUid() & 0xffffffffL;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    /** The stand-in SDK logs in in-process: no server address. */
    @Override
    public String getLoginIp() {
        return "";
    }

    @Override
    public int getLoginPort() {
        return 0;
    }

    @Override
    public ThirdType getThirdPartyLoginType() {
        return thirdType;
    }

    @Override
    public AmigoAccountInfo getMiAccountInfo() {
        return amigoAccountInfo;
    }

    private List<AccountInfo> accounts() {
        // A missing key or a stored JSON null gives a fresh empty list. The list is rebuilt on
        // every call, so changes a caller makes to it persist only through saveAccountInfo.
        String json = SharedPrefs.getInstance().getString(ACCOUNTS);
        List<AccountInfo> list = json == null ? null
                : new Gson().<List<AccountInfo>>fromJson(json, new TypeToken<List<AccountInfo>>() { }.getType());
        return list == null ? new ArrayList<AccountInfo>() : list;
    }

    @Override
    public AccountInfo getLastLoginAccount() {
        AccountInfo last = null;
        for (AccountInfo info : accounts()) {
            // The newest loginTime wins, and on a tie the earlier entry stays; empty storage gives
            // null.
            if (last == null || info.loginTime > last.loginTime) {
                last = info;
            }
        }
        return last;
    }

    /** Keeps one entry per account name, the newer replacing the older. */
    @Override
    public void saveAccountInfo(AccountInfo info) {
        List<AccountInfo> list = accounts();
        // Walks backwards so that removals do not shift entries still to be checked. Names are
        // compared exactly, so names differing only in case stay separate entries.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).name != null && list.get(i).name.equals(info.name)) {
                list.remove(i);
            }
        }
        // The new entry goes last, and the whole list is written back.
        list.add(info);
        SharedPrefs.getInstance().putString(ACCOUNTS, new Gson().toJson(list));
    }

    /** The account becomes the last login (the one autoLogin uses). */
    @Override
    public void updateLastLoginInfo(AccountInfo info) {
        // Overwrites loginTime on the caller's own object before saving it.
        info.loginTime = System.currentTimeMillis();
        saveAccountInfo(info);
    }
}
