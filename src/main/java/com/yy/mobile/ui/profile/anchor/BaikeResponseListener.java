/*
 * Success callback for the fragment's baike request. It parses the JSON body, stores its flag on
 * the fragment, and then picks one of two layouts. In the first, the baike text is shown with
 * moreEntry. In the second, chatEntry is shown and the user's detail info is requested again. A
 * response whose uid differs from the fragment's anchorUid only updates pendingFlag. A cast or
 * JSON failure takes the same fallback as a non-zero result.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

import org.json.JSONObject;

final class BaikeResponseListener implements ResponseListener {
    final AnchorDocumentFragment fragment;
    BaikeResponseListener(final AnchorDocumentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(Object result) {
        // The result must be the raw response string. Any other type throws ClassCastException,
        // which the catch below treats as a failure.
        String baikeRsp = (String) result;
        Logger2.info("hsj", "AnchorDocumentFragment baikeRsp: " + baikeRsp);
        try {
            JSONObject pJSONObject = new JSONObject(baikeRsp);
            int rsp = pJSONObject.optInt("result");
            long pAnchorUid = pJSONObject.optLong("uid");
            String baike = pJSONObject.optString("baike");
            // pendingFlag is written before the uid check, so a response for another anchor still
            // overwrites it.
            fragment.pendingFlag = pJSONObject.optBoolean("flag");
            // Responses for any uid other than the current anchorUid change no views.
            if (fragment.anchorUid == pAnchorUid) {
                // The baike text is shown only when result is 0 and flag is true. Any other
                // combination falls back to the chat entry.
                if (rsp == 0 && fragment.pendingFlag) {
                    if (fragment.tipText != null && baike != null) {
                        // The leading spaces indent the first line of the baike text.
                        fragment.tipText.setText("        " + baike);
                    }
                    fragment.chatEntry.setVisibility(View.GONE);
                    fragment.moreEntry.setVisibility(View.VISIBLE);
                } else {
                    CoreManager2.getUserCore().requestDetailUserInfo(fragment.anchorUid, false);
                    fragment.chatEntry.setVisibility(View.VISIBLE);
                    fragment.moreEntry.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger2.error("hsj", "AnchorDocumentFragment response error, e = " + e);
            e.printStackTrace();
            CoreManager2.getUserCore().requestDetailUserInfo(fragment.anchorUid, false);
            fragment.chatEntry.setVisibility(View.VISIBLE);
            fragment.moreEntry.setVisibility(View.GONE);
        }
    }
}
