/*
 * Backs page-script data calls with a Bundle on the fragment: pages store and read strings by key,
 * and revenue actions go to ChannelRevenueCore with the fragment's act tag.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;

import com.yy.mobile.ui.utils.js.api.data.WebDataCallback;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.revenue.ChannelRevenueCore;

final class WebCacheBridge implements WebDataCallback {
    final WebViewFragment fragment;

    WebCacheBridge(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void reportRevenueAct(String param) {
        // Without act tag info, the report is dropped.
        if (fragment.mobileActTagInfo != null) {
            CoreManager.getCore(ChannelRevenueCore.class).reqRevenueActWebToServer(param, fragment.mobileActTagInfo.actTag, fragment.mobileActTagInfo.tagId);
        }
    }

    @Override
    public final void updateWebCache(String key, String value) {
        Logger2.info(this, (new StringBuilder("[updateWebCache].key=")).append(key).append(",value=").append(value).toString());
        // The bundle is created on the first write.
        if (fragment.webCache == null) {
            fragment.webCache = new Bundle();
        }
        // A null or empty value deletes the key instead of storing it, so a later read returns
        // null.
        if (StringUtils2.isNullOrEmpty(value)) {
            if (fragment.webCache.containsKey(key)) {
                fragment.webCache.remove(key);
            }
        } else {
            fragment.webCache.putString(key, value);
        }
    }

    @Override
    public final String getWebCache(String key) {
        String result = null;
        if (fragment.webCache != null && fragment.webCache.containsKey(key)) {
            result = fragment.webCache.getString(key);
            // This one key is read once: the value is removed after being returned, so a second
            // read gives null.
            if (key.equals("android_client_uris_cache")) {
                fragment.webCache.remove("android_client_uris_cache");
            }
        }
        return result;
    }
}
