/*
 * Allows one vendor sign-in at a time through the static loggingIn flag, which login sets and each
 * of the three callbacks clears before forwarding. When no page is passed, login falls back on the
 * one given to register, held weakly. init resets the flag, for instance when an earlier sign-in
 * never answered.
 */
package com.yy.mobile.login;

import android.app.Activity;

import com.obtatec.gsp.service.account.sdk.GnAccountSdk;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The sign-in with the vendor account. login opens the vendor's sign-in; until it answers,
 * isLoggingIn is true and pages show "logging in" instead of opening a login again. The answer
 * (its JSON carries the account token under "as") goes to the given listener.
 */
public class LoginStateManager {

    private static final LoginStateManager instance = new LoginStateManager();
    /**
     * Static and volatile so every thread and page sees the same in-progress state; true from
     * login until the vendor answers.
     */
    private static volatile boolean loggingIn;
    /**
     * Weak so a registered page that has finished can still be collected; get() then yields null
     * and login does nothing.
     */
    private WeakReference<Activity> current;

    public static LoginStateManager getInstance() {
        return instance;
    }

    public static boolean isLoggingIn() {
        return loggingIn;
    }

    /** Starts afresh: a sign-in left without an answer no longer counts as in progress. */
    public static void init() {
        loggingIn = false;
    }

    /** The page the user is on after a login; a sign-in without a page of its own opens over it. */
    public void register(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    public static void login(Activity activity, final IGnUiListener listener) {
        if (activity == null && instance.current != null) {
            activity = instance.current.get();
        }
        // With no page, or with a sign-in already running, it returns without ever calling the
        // listener.
        if (activity == null || loggingIn) {
            return;
        }
        loggingIn = true;
        GnAccountSdk.getInstance(activity).login(activity, new IGnUiListener() {
            @Override
            public void onComplete(JSONObject result) {
                // Cleared before forwarding so the listener may start another login from inside
                // its callback.
                loggingIn = false;
                listener.onComplete(result);
            }

            @Override
            public void onCancel() {
                loggingIn = false;
                listener.onCancel();
            }

            @Override
            public void onError(Exception e) {
                loggingIn = false;
                listener.onError(e);
            }
        });
    }
}
