/*
 * Holds PBroadCastGiftMessage, one entry of a gift broadcast.
 * Suite1931CoreImpl.handleBc1931GiftMessage reads its ids, names, num, type and medalUrl extra to
 * show the gift and post channel text.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Suite1931Protocol
{
  public static class PBroadCastGiftMessage
    implements ProtocolData, Serializable
  {
    public String fromName;
    public String giftName;
    public String toName;
    public Uint32 fromId = new Uint32(0L);
    public Uint32 toId = new Uint32(0L);
    public Uint32 num = new Uint32(0L);
    public Uint32 type = new Uint32(0L);
    public Map<String, String> extendInfo = new HashMap<String, String>();
    
    @Override
    public void marshall(Pack pack) {}
    
    @Override
    public void unmarshall(Unpack unpack)
    {
      // Wire order is fromId, toId, fromName, toName, giftName, num, type, then the extend map;
      // reordering these reads misreads every field after the change.
      this.fromId = unpack.popUint32();
      this.toId = unpack.popUint32();
      this.fromName = unpack.popString();
      this.toName = unpack.popString();
      this.giftName = unpack.popString();
      this.num = unpack.popUint32();
      this.type = unpack.popUint32();
      MarshalHelper.unmarshalStringMap(unpack, this.extendInfo);
    }
  }
}
