/*
 * Parses a JSON string response and stores its flag in the activity's views.hasBaike, but only
 * when its uid matches the activity's anchorUid and its result is 0.
 */
package com.yy.mobile.ui.profile.anchor;

import org.json.JSONObject;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class AnchorBaikeResponseListener implements ResponseListener<String> {
	final NewAnchorInfoActivity activity;
	AnchorBaikeResponseListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onResponse(String resp) {
		try {
			JSONObject jsonObj = new JSONObject(resp);
			// The opt getters give 0, 0 and false for missing keys, so a reply without uid matches
			// only when anchorUid is 0.
			int result = jsonObj.optInt("result");
			long uid = jsonObj.optLong("uid");
			boolean flag = jsonObj.optBoolean("flag");
			if (this.activity.anchorUid == uid  && result == 0) {
				this.activity.views.hasBaike = flag;
				return;

			}
		} catch (Exception ex) {
			// Malformed JSON ends here and leaves hasBaike unchanged.
			Logger2.info("anchor", "mAnchorBaikeRspListener response error, e = " + ex);
			ex.printStackTrace();
		}
	}

}
