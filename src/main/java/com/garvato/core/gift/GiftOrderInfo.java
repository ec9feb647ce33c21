/*
 * Pairs an order amount and message with the GiftCoreImpl passed in at construction.
 */
package com.garvato.core.gift;

public final class GiftOrderInfo
{
  public int amount;
  public String message;
  final GiftCoreImpl core;

  public GiftOrderInfo(GiftCoreImpl paramGiftCoreImpl)
  {
    this.core = paramGiftCoreImpl;
  }
}
