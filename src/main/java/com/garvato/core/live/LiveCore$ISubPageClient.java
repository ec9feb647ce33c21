/*
 * Single-callback listener that receives a list of LivePage objects, the request code and a string
 * tag.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.LivePage;

import java.util.List;

public abstract interface LiveCore$ISubPageClient extends ICoreClient
{
  public abstract void onPageInfo(int requestCode, List<LivePage> livePages, String requestTag);
}
