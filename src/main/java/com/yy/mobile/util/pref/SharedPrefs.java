/*
 * A lazily created singleton wraps the default preferences. Each put opens its own editor and
 * applies one value; each get returns the caller's default for a missing key.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yy.mobile.config.AppContextHolder;

/** The app's preferences: the default SharedPreferences of the application context. */
public class SharedPrefs {
    private static SharedPrefs instance;
    private final SharedPreferences prefs;

    /**
     * Protected, so AccountPrefs in this package can wrap a different SharedPreferences file.
     */
    protected SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The first call needs
     * AppContextHolder to already hold the app context.
     */
    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            Context context = AppContextHolder.getInstance().getAppContext();
            instance = new SharedPrefs(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return instance;
    }

    public static SharedPrefs instance() {
        return getInstance();
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, reporting no result.
        // Reading a key with a getter of another type throws ClassCastException.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Null when the key has no value. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
