/*
 * Builds one ACTION_SEND intent of plain text and shows the system chooser, so the user picks the
 * receiving app.
 */
package com.yy.mobile.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a piece of the app's own content (a JSON description, see the gallery's buildShareJson)
 * inside the app: hands it to the apps that take shared text, with the owner uid and the JSON
 * parameters that let the receiver open it again.
 */
public final class InnerShareHelper {
    private InnerShareHelper() {
    }

    public static void share(Activity activity, long uid, String content, String params, String from) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra("uid", uid);
        intent.putExtra("params", params);
        intent.putExtra("from", from);
        // A null title keeps the system's default chooser title; uid, params and from travel as
        // extras beside EXTRA_TEXT.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
