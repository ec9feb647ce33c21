/*
 * Immutable holder for the vendor account fields from the token login answer; the auth core
 * creates it before the SDK login and drops it on logout or kick-off.
 */
package com.garvato.core.auth;

/**
 * The vendor (Amigo) account the user signed in with: its user id, token and name.
 */
public class AmigoAccountInfo {
    private final String amigoUserId;
    private final String amigoToken;
    private final String amigoName;

    public AmigoAccountInfo(String amigoUserId, String amigoToken, String amigoName) {
        this.amigoUserId = amigoUserId;
        this.amigoToken = amigoToken;
        this.amigoName = amigoName;
    }

    public String getAmigoUserId() {
        return amigoUserId;
    }

    public String getAmigoToken() {
        return amigoToken;
    }

    /**
     * Returns amigoName.
     */
    public String getAmigoNa() {
        return amigoName;
    }
}
