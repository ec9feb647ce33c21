// Stand-in for the vendor account SDK's IGnUiListener: the answer of its sign-in screen (the result
// JSON carries the token under "as").
package com.obtatec.gsp.service.account.sdk.listener;

import org.json.JSONObject;

public interface IGnUiListener {
    void onComplete(JSONObject result);

    void onCancel();

    void onError(Exception e);
}
