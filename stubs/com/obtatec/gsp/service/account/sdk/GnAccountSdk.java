// Stand-in for the vendor account SDK's sign-in (the vendor's account app cannot be had): the
// device's vendor account is a token made once and kept in the app's preferences; login answers
// with it, as the SDK's result JSON does, under "as".
package com.obtatec.gsp.service.account.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GnAccountSdk {
    private static GnAccountSdk instance;
    private final SharedPreferences prefs;

    private GnAccountSdk(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gn_account", Context.MODE_PRIVATE);
    }

    public static synchronized GnAccountSdk getInstance(Context context) {
        if (instance == null) {
            instance = new GnAccountSdk(context);
        }
        return instance;
    }

    public void login(Activity activity, final IGnUiListener listener) {
        String token = prefs.getString("as", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("as", token).apply();
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("as", token);
        } catch (JSONException e) {
            listener.onError(e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }
}
