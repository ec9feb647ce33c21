/*
 * Receives the parsed popularity ranking each time Suite1931CoreImpl gets a non-empty ranking
 * response or broadcast.
 */
package com.garvato.core.sharpgirl.protocol;

import com.garvato.core.ICoreClient;
import com.garvato.core.channel.rank.RenQiRankUser;

import java.util.List;

public abstract interface IRenQiRank1931Client
  extends ICoreClient
{
  public abstract void onUpdateRenQiRank(List<RenQiRankUser> rankList);
}
