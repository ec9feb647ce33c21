/*
 * Runs the account screens' HTTP steps and reports each answer to the client interfaces through
 * notifyClients. Each step method stores its input in the fields, then posts a form built from
 * those fields, so the phone, SMS code and password carry from one step to the next.
 * startNewProcess bumps processId and clears the fields. Every Answer remembers the processId it
 * was made under, so answers to an earlier process are dropped. A server reply and a transport
 * failure both go through the same Answer, which turns them into a RemoteError or null.
 */
package com.garvato.core.account;

import android.os.SystemClock;

import com.garvato.core.BaseCore;
import com.garvato.core.account.IAccountCenterClient.RemoteError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

/**
 * The account pages over HTTP: each answers {"code": 0 or a refusal (RemoteError.of), "desc",
 * ...}.
 */
public class AccountCenterCoreImpl extends BaseCore implements IAccountCenterCore {
    static final String HOST = "https://udb.live-portal.example/account/";

    /**
     * Starts at 0 and only goes up, so the first startNewProcess returns 1.
     */
    private long processId;
    private String phoneNumber;
    private String smsCode;
    private String password;
    private int smsType;
    /**
     * SystemClock.elapsedRealtime of the last code request in this process, or 0 when none was
     * made.
     */
    private long smsRequestTime;

    /** The answer of one page; error null when code is 0. */
    private abstract class Answer implements ResponseListener<String>, ErrorListener {
        /**
         * Captured when the Answer is built inside each step's post call. Example: a request sent
         * under process 3 whose answer arrives after startNewProcess made it 4 is dropped by
         * answer.
         */
        final long process = processId;

        abstract void on(RemoteError error, String desc, JSONObject json);

        @Override
        public void onResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                // getInt throws when code is missing or not a number, and that lands in the catch
                // below.
                int code = json.getInt("code");
                answer(code == 0 ? null : RemoteError.of(code), json.optString("desc"), json);
            } catch (Exception e) {
                Logger2.error(AccountCenterCoreImpl.this, "account answer " + response, e);
                // A body that isn't JSON or lacks code is reported as SERVER, with the raw body as
                // desc and an empty JSON, so callbacks reading fields get their defaults.
                answer(RemoteError.SERVER, response, new JSONObject());
            }
        }

        @Override
        public void onErrorResponse(RequestError error) {
            answer(RemoteError.NETWORK, error.getMessage(), new JSONObject());
        }

        private void answer(RemoteError error, String desc, JSONObject json) {
            // An answer to an older process is of no use to the screens.
            if (process == processId) {
                on(error, desc, json);
            }
        }
    }

    /**
     * keyValues are key, value pairs, and an odd count throws on the last key. The Answer is
     * passed as both the response listener and the error listener.
     */
    private void post(String page, Answer answer, String... keyValues) {
        RequestParams params = new RequestParamsImpl();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        RequestManager.getInstance().addStringRequest(HOST + page, params, answer, answer);
    }

    @Override
    public long startNewProcess() {
        processId++;
        phoneNumber = null;
        smsCode = null;
        password = null;
        // smsType is not reset here; the next requestSmsCode overwrites it.
        smsRequestTime = 0;
        return processId;
    }

    @Override
    public long getProcessId() {
        return processId;
    }

    @Override
    public void requestSmsCode(String phoneNumber, final int smsType) {
        this.phoneNumber = phoneNumber;
        this.smsType = smsType;
        // Stamped when the code is asked for, not when the answer arrives.
        smsRequestTime = SystemClock.elapsedRealtime();
        post("sms", new Answer() {
            void on(RemoteError error, String desc, JSONObject json) {
                // Password-reset codes answer to IAccountCenterClient. Any other type,
                // SMS_TYPE_REGISTER included, answers to the registration client, which gets the
                // answer's url field on success.
                if (smsType == SMS_TYPE_MODIFY_PASSWORD) {
                    notifyClients(IAccountCenterClient.class, "onRequestSmsCode", error, desc);
                } else if (error == null) {
                    notifyClients(IAccountRegistrationClient.class, "onRequestRegistrationSMSSuccess", json.optString("url"));
                } else {
                    notifyClients(IAccountRegistrationClient.class, "onRequestRegistrationSMSFail", error, desc);
                }
            }
        }, "mobile", phoneNumber, "type", String.valueOf(smsType));
    }

    @Override
    public int getSmsType() {
        return smsType;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getSmsCode() {
        return smsCode;
    }

    @Override
    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    @Override
    public long getSmsRequestTime() {
        return smsRequestTime;
    }

    @Override
    public long getResendInterval() {
        // In milliseconds, the unit of getSmsRequestTime: 60 s between requests, counted down in 1
        // s steps.
        return 60000L;
    }

    @Override
    public long getCountDownInterval() {
        return 1000L;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void requestRegistration(String password) {
        // The phone and SMS code sent with it come from this process's requestSmsCode and
        // setSmsCode.
        this.password = password;
        post("register", new Answer() {
            void on(RemoteError error, String desc, JSONObject json) {
                if (error == null) {
                    notifyClients(IAccountRegistrationClient.class, "onDoRegistrationSuccess",
                            json.optLong("uid"), json.optString("signature"), desc);
                } else if (error == RemoteError.SMS_CODE_WRONG) {
                    notifyClients(IAccountRegistrationClient.class, "onRegistrationSMSVerifyFail", error, desc);
                } else {
                    notifyClients(IAccountRegistrationClient.class, "onDoRegistrationFail", error, desc);
                }
            }
        }, "mobile", phoneNumber, "code", smsCode, "password", password);
    }

    @Override
    public void finishRegistration() {
        smsCode = null;
        smsRequestTime = 0;
    }

    @Override
    public void verifySmsCode(String smsCode) {
        // Kept so that modifyPassword sends the same code after the check.
        this.smsCode = smsCode;
        post("verify", new Answer() {
            void on(RemoteError error, String desc, JSONObject json) {
                notifyClients(IAccountCenterClient.class, "onVerifySmsCode", error, desc);
            }
        }, "mobile", phoneNumber, "code", smsCode);
    }

    @Override
    public void modifyPassword(String password) {
        this.password = password;
        post("password", new Answer() {
            void on(RemoteError error, String desc, JSONObject json) {
                notifyClients(IAccountCenterClient.class, "onModifyPassword", error, desc);
            }
        }, "mobile", phoneNumber, "code", smsCode, "password", password);
    }
}
