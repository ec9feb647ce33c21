/*
 * Public face of the suite core: the last cached popularity ranking, and a resend of the most
 * recent gift.
 */
package com.garvato.core.sharpgirl.protocol;

import com.garvato.core.ICoreModule;
import com.garvato.core.channel.rank.RenQiRankUser;

import java.util.List;

public abstract interface Suite1931Core
  extends ICoreModule
{
  public abstract List<RenQiRankUser> getRenQiRankList();
  
  public abstract void sendLastGift();
}
