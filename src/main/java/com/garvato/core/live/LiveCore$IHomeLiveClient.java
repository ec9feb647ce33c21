/*
 * Listener contract for four kinds of home-screen data: menus, banners, hyper-text entries and
 * list templates of lives. Each arrives as a list together with the request code that asked for
 * it.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.live.gson.HyperTextInfo;
import com.garvato.core.live.gson.ListTemplate;
import com.garvato.core.live.gson.MenuInfo;

import java.util.List;

public abstract interface LiveCore$IHomeLiveClient extends ICoreClient
{
  public abstract void onMenuInfos(int requestCode, List<MenuInfo> menuInfos);

  public abstract void onBannerInfo(int requestCode, List<BannerInfo> bannerInfos);

  public abstract void onHyperInfo(int requestCode, List<HyperTextInfo> hyperTextInfos);

  public abstract void onHomePageLive(int requestCode, List<ListTemplate> channelLives);
}
