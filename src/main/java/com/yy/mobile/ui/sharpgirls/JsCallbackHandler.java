/*
 * Answers UI requests from page script for a WebViewFragment. JSON results go to
 * fragment.handleJsResult through the fragment's handler, and height changes and method calls are
 * posted to the fragment's view. A login request opens a dialog whose buttons lead to login or
 * dismiss it.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.app.AlertDialog;

import com.yy.mobile.ui.utils.js.ui.WebUiCallback;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class JsCallbackHandler implements WebUiCallback {
    final WebViewFragment fragment;

    JsCallbackHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onJsonResult(JSONObject jsonobject) {
        fragment.handler.post(new JsonPostRunnable(this, jsonobject));
    }

    @Override
    public final void onLoginRequired() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setPositiveButton(R.string.go_login, new SettingsDialogClickListener(this));
        builder.setNegativeButton(R.string.dialog_cancel, new DialogDismissListener(this));
        builder.setTitle(R.string.login_required_title);
        builder.setMessage(R.string.login_required_message);
        builder.show();
    }

    @Override
    public final void onHeightChanged(JSONObject jsonobject) {
        // With no view yet, or after the view is gone, the height change is dropped.
        if (fragment.getView() != null)
            fragment.getView().post(new HeightAdjustRunnable(this, jsonobject));
    }

    @Override
    public final void onCallMethod(JSONObject jsonobject) {
        // Only a non-null JSON with an "id" and a valid activity is acted on; id 1 starts the vote
        // animation and other ids are ignored.
        if (fragment.checkActivityValid() && jsonobject != null && !jsonobject.isNull("id")) {
            try {
                if (1 == jsonobject.getInt("id") && fragment.getView() != null)
                    fragment.getView().post(new VoteAnimStartRunnable(this));
            }
            catch (Exception exception) {
                // getInt fails on a non-numeric id; the error is logged and nothing runs.
                Logger2.error(this, (new StringBuilder(" JSONException = ")).append(exception.getMessage()).toString());
            }
        }
    }
}
