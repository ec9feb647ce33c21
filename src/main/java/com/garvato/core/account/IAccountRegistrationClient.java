/*
 * Receives the registration answers: code sent, with the answer's url; code refused; registered,
 * with uid, signature and the server's desc; wrong code; and any other refusal.
 */
package com.garvato.core.account;

import com.garvato.core.ICoreClient;

/** The steps of a phone registration. */
public interface IAccountRegistrationClient extends ICoreClient {

    void onRequestRegistrationSMSSuccess(String url);

    void onRequestRegistrationSMSFail(IAccountCenterClient.RemoteError error, String desc);

    void onDoRegistrationSuccess(long passportUid, String passportSignature, String message);

    void onDoRegistrationFail(IAccountCenterClient.RemoteError error, String desc);

    void onRegistrationSMSVerifyFail(IAccountCenterClient.RemoteError error, String desc);
}
