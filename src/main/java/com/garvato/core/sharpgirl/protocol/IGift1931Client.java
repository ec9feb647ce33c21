/*
 * Callbacks that Suite1931CoreImpl fires through notifyClients by method name as a string, so
 * renaming a method or changing its parameters here must be matched at those call sites.
 */
package com.garvato.core.sharpgirl.protocol;

import com.garvato.core.ICoreClient;

import java.util.List;

public abstract interface IGift1931Client
  extends ICoreClient
{
  public abstract void on1931GiftConfigGet();
  
  public abstract void on1931MoneyConfirmReqReceive(PayConfirmAction action);
  
  public abstract void on1931SendGiftRspReceive(int result, int giftNum, long freeLeft, long type);
  
  public abstract void onBc1931GiftMessage(List<Suite1931Protocol.PBroadCastGiftMessage> messages);
}
