/*
 * Callers start a process and ask for a code, then either register, or verify the code and set a
 * new password. Each step keeps its input so that later steps send it. Results come back only
 * through client callbacks.
 */
package com.garvato.core.account;

import com.garvato.core.ICoreModule;

/**
 * The account center: phone registration and password reset by SMS code. One screen flow is one
 * "process" (startNewProcess); it keeps the phone number, the SMS code, the password and when the
 * code was asked for (SystemClock.elapsedRealtime). Answers go to IAccountRegistrationClient
 * (registration) and IAccountCenterClient (reset).
 */
public interface IAccountCenterCore extends ICoreModule {
    /**
     * Sent as the request's type parameter; only SMS_TYPE_MODIFY_PASSWORD routes the answer to
     * IAccountCenterClient.
     */
    int SMS_TYPE_REGISTER = 1;
    int SMS_TYPE_MODIFY_PASSWORD = 2;

    /**
     * Returns the new process id; answers to earlier ids are dropped.
     */
    long startNewProcess();

    long getProcessId();

    /** Asks the server to send an SMS code of the type to the phone. */
    void requestSmsCode(String phoneNumber, int smsType);

    int getSmsType();

    String getPhoneNumber();

    String getSmsCode();

    void setSmsCode(String smsCode);

    long getSmsRequestTime();

    long getResendInterval();

    long getCountDownInterval();

    String getPassword();

    /** Registers the phone with the SMS code and this password. */
    void requestRegistration(String password);

    /** The registration is done: its SMS code is used up; phone and password stay for the login. */
    void finishRegistration();

    /** Checks the SMS code of a password reset. */
    void verifySmsCode(String smsCode);

    /** Sets the new password of the phone's account (the checked SMS code goes with it). */
    void modifyPassword(String password);
}
