/*
 * Plain record of one saved login, stored by the auth core in a JSON list. It records the user and
 * account, the password digest when it is to be remembered, how and when the login happened, and
 * the vendor token.
 */
package com.garvato.core.auth;

/**
 * A saved login: the account, its password as sent to the server (SHA-1 hex), and what the last
 * login with it gave.
 */
public class AccountInfo {
    public long userId;
    public String name;
    public String encryptedPassword;
    public String passport;
    public String iconUrl;
    public long loginTime;
    public IAuthCore.LoginType loginType;
    public IAuthCore.ThirdType thirdPartyType = IAuthCore.ThirdType.None;
    public String thirdPartyToken;

    @Override
    public String toString() {
        // Leaves out the password digest and the vendor token.
        return "AccountInfo{userId=" + userId + ", name=" + name + ", loginTime=" + loginTime + "}";
    }
}
