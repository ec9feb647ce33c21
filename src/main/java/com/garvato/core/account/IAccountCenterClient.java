/*
 * Declares the password-reset callbacks and the RemoteError kinds that the registration callbacks
 * share.
 */
package com.garvato.core.account;

import com.garvato.core.ICoreClient;

/** The steps of a password reset by SMS; error is null when the step succeeded. */
public interface IAccountCenterClient extends ICoreClient {
    /**
     * NETWORK marks a transport failure, and SERVER marks an unreadable answer or an unlisted
     * code.
     */
    enum RemoteError {
        NETWORK, SERVER, PHONE_REGISTERED, PHONE_UNREGISTERED, SMS_CODE_WRONG, PASSWORD_INVALID;

        /** The server's refusal code, as the account pages answer it. */
        public static RemoteError of(int code) {
            // Example: 3 gives SMS_CODE_WRONG, while 0, 5 or any other value gives SERVER.
            switch (code) {
                case 1: return PHONE_REGISTERED;
                case 2: return PHONE_UNREGISTERED;
                case 3: return SMS_CODE_WRONG;
                case 4: return PASSWORD_INVALID;
                default: return SERVER;
            }
        }
    }

    void onRequestSmsCode(RemoteError error, String desc);

    void onVerifySmsCode(RemoteError error, String desc);

    void onModifyPassword(RemoteError error, String desc);
}
