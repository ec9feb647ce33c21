/*
 * Single-callback listener that receives a list of NavTabs together with the request code.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.NavTabs;

import java.util.List;

public abstract interface LiveCore$ISharpTabsClient extends ICoreClient
{
  public abstract void onSharpTabs(int requestCode, List<NavTabs> navTabs);
}
