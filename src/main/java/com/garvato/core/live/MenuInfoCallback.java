/*
 * Parses the nav list and replaces the shared LiveDataImpl.menuTabs with the outer menus followed
 * by the inner ones. The previous non-empty set is kept in cachedMenuTabs, and both new lists are
 * then sent to onGetMenuInfos.
 */
package com.garvato.core.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;

/**
 * The nav list: {"code":0,"data":{"outer":[menus],"inner":[menus]}}. The menus replace menuTabs
 * (the previous ones stay in cachedMenuTabs) and go to onGetMenuInfos.
 */
final class MenuInfoCallback implements ResponseListener<String> {
    final LiveDataImpl liveData;

    MenuInfoCallback(LiveDataImpl liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(String response) {
        try {
            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
            // A nonzero code stops here without touching the tabs or notifying any client.
            if (json.get("code").getAsInt() != 0) {
                Logger2.warn(this, "menu infos code = " + json.get("code"));
                return;
            }
            JsonObject data = json.getAsJsonObject("data");
            // outer is required: if it is missing, the call throws and is only logged. inner is
            // optional and becomes an empty list, never null.
            ArrayList<MenuInfo> outer = new ArrayList<MenuInfo>(JsonUtils.parseJsonArray(data.getAsJsonArray("outer"), MenuInfo.class));
            ArrayList<MenuInfo> inner = new ArrayList<MenuInfo>();
            if (data.has("inner")) {
                inner.addAll(JsonUtils.parseJsonArray(data.getAsJsonArray("inner"), MenuInfo.class));
            }
            // Both static lists change under menuTabs' lock, so a reader holding that lock never
            // sees a half-replaced set. An empty menuTabs does not overwrite the cache, so the
            // last real menus survive a reply that arrives when no tabs are held yet.
            synchronized (LiveDataImpl.menuTabs) {
                if (!LiveDataImpl.menuTabs.isEmpty()) {
                    LiveDataImpl.cachedMenuTabs.clear();
                    LiveDataImpl.cachedMenuTabs.addAll(LiveDataImpl.menuTabs);
                }
                LiveDataImpl.menuTabs.clear();
                LiveDataImpl.menuTabs.addAll(outer);
                LiveDataImpl.menuTabs.addAll(inner);
            }
            // Clients get the freshly parsed lists, not menuTabs itself.
            liveData.notifyClients(IHomeClient.class, "onGetMenuInfos", outer, inner);
        } catch (Exception e) {
            Logger2.error(this, "parse menu infos error", e);
        }
    }
}
