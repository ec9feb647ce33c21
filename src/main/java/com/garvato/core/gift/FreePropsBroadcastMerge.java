/*
 * Bundles several free-gift broadcasts into one message whose whole payload is a list of
 * FreePropsBroadcastSingle entries. encode hands the list to MarshalUtils.writeList, and decode
 * rebuilds it with UnmarshalUtils.readList.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.List;

public class FreePropsBroadcastMerge
  implements EntMessage
{
  public static final Uint32 serviceId = GiftService.serviceId;
  public static final Uint32 commandId = GiftCommands.freePropsBroadcastMerge;
  /**
   * Starts empty, and decode reads into this same list, so it must stay non-null.
   */
  public List<FreePropsBroadcastSingle> broadcastArray = new ArrayList<FreePropsBroadcastSingle>();

  @Override
  public final Uint32 getServiceId()
  {
    return serviceId;
  }

  @Override
  public final Uint32 getUri()
  {
    return commandId;
  }

  @Override
  public final void encode(ProtoBuffer paramPack)
  {
    Marshaller paramMarshall = new Marshaller();
    MarshalUtils.writeList(paramMarshall, this.broadcastArray);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
    // The element class is passed so that readList knows which type to build for each entry it
    // reads.
    UnmarshalUtils.readList(new Unmarshaller(paramUnpack.getBytes()), this.broadcastArray, FreePropsBroadcastSingle.class);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("MobFreePropsBroadcastMerge{");
    localStringBuilder.append("broadcastArray=").append(this.broadcastArray);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
