/*
 * Opens a channel-linked web page for binding a phone to the account once the account SDK's login
 * UI reports completion. onComplete reads the channel ids from the ChatFragment's arguments and
 * requires stored account info with a token. It then builds a query string from the AuthCoreImpl
 * constants, the SDK token and the partner user id, and hands the URL to ActivityNavigator with
 * those ids.
 */
package com.yy.mobile.ui.channel;

import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AmigoAccountInfo;
import com.garvato.core.auth.AuthCoreImpl;

import org.json.JSONException;
import org.json.JSONObject;

final class AmigoLoginListener implements IGnUiListener {
    final ChatFragment fragment;

    AmigoLoginListener(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onComplete(JSONObject result) {
        // Both ids stay -1 when the fragment has no arguments or a key is absent, and -1 is passed
        // on unchanged to the web page.
        long subSid = -1;
        long sid = -1;
        if(this.fragment.getArguments() != null) {
            sid = this.fragment.getArguments().getLong("channel_sid", -1);
            subSid = this.fragment.getArguments().getLong("channel_ssid", -1);
        }

        Logger2.info(this, "sid = " + sid + "; subSid = " + subSid);
        String source = AuthCoreImpl.sourceName;
        String thirdSubSys = AuthCoreImpl.thirdSubSys;
        String appKey = AuthCoreImpl.appKey;
        String udbAppId = AuthCoreImpl.udbAppId;
        AmigoAccountInfo accountInfo = CoreManager2.getAuthCore().getMiAccountInfo();
        // Without account info, or with no token on it, the method returns and no page is opened.
        if(accountInfo == null) {
            return;
        }

        if(accountInfo.getAmigoToken() == null) {
            return;
        }

        String tokenId = null;
        try {
            // The token id comes from the "as" key of the SDK result; a JSONException is only
            // printed, and the URL is still built.
            tokenId = ((String)result.get("as"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        String url = ApiUrls.thirdPhoneBind + "?source=" + source + "&third_sub_sys=" + thirdSubSys + "&udb_appid=" + udbAppId + "&tokenid=" + tokenId + "&third_appkey=" + appKey + "&display=mobile&partner_uid=" + accountInfo.getAmigoUserId() + "&callback_url=http://mobile.example";
        ActivityNavigator.openWebPageWithChannel(this.fragment.getActivity(), url, sid, subSid);
    }

    @Override
    public final void onError(Exception e) {
    }
}
