package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.NavTabs;

import java.util.List;

public abstract interface ISharpTabsClient extends ICoreClient {
    public abstract void onQueryUnReadMessageCount(int count);

    public abstract void onSharpInfos(Object infos);

    public abstract void onSharpTabs(int code, List<NavTabs> tabs);
}
