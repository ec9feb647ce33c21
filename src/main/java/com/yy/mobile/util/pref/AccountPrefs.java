/*
 * Each call builds a new SharedPrefs around the app context's private preferences for that uid.
 * Calls with the same uid read and write one store, and AppContextHolder must already hold the app
 * context.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.AppContextHolder;

/** Preferences kept apart for each account, in the file "account_" + uid. */
public class AccountPrefs {
    public static SharedPrefs forUid(long uid) {
        return new SharedPrefs(AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("account_" + uid, Context.MODE_PRIVATE));
    }
}
