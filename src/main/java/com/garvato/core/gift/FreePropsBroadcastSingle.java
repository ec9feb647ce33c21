/*
 * One free-gift record inside a merged broadcast: gift type, count, sender and receiver ids and
 * names, and an extras map. It implements ProtocolData rather than EntMessage, so it has no
 * service or command id of its own and travels as an element of FreePropsBroadcastMerge's list.
 * marshall and unmarshall work on a Marshaller or Unmarshaller that the caller passes in, so the
 * entries of one list share a single stream.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;

import java.util.HashMap;
import java.util.Map;

public class FreePropsBroadcastSingle
  implements ProtocolData
{
  public Uint32 propsType;
  public Uint32 count;
  public Uint32 fromUid;
  public Uint32 toUid;
  public String fromName;
  public String toName;
  public Map<String, String> extendInfo;

  /**
   * Defaults of zero and empty text give marshall a value for every field when an entry is built
   * by hand.
   */
  public FreePropsBroadcastSingle()
  {
    this.propsType = new Uint32(0);
    this.count = new Uint32(0);
    this.fromUid = new Uint32(0);
    this.toUid = new Uint32(0);
    this.fromName = "";
    this.toName = "";
    this.extendInfo = new HashMap<String, String>();
  }

  @Override
  public void marshall(Marshaller paramMarshall)
  {
    paramMarshall.writeUint32(this.propsType);
    paramMarshall.writeUint32(this.count);
    paramMarshall.writeUint32(this.fromUid);
    paramMarshall.writeUint32(this.toUid);
    paramMarshall.writeString(this.fromName);
    paramMarshall.writeString(this.toName);
    MarshalUtils.writeMap(paramMarshall, this.extendInfo);
  }

  @Override
  public void unmarshall(Unmarshaller paramUnmarshall)
  {
    this.propsType = paramUnmarshall.readUint32();
    this.count = paramUnmarshall.readUint32();
    this.fromUid = paramUnmarshall.readUint32();
    this.toUid = paramUnmarshall.readUint32();
    this.fromName = paramUnmarshall.readString();
    this.toName = paramUnmarshall.readString();
    UnmarshalUtils.readMap(paramUnmarshall, this.extendInfo);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // The log label is MobFreePropsBroadcastSingle rather than the class name.
    localStringBuilder.append("MobFreePropsBroadcastSingle{");
    localStringBuilder.append("propsType=").append(this.propsType);
    localStringBuilder.append(", count=").append(this.count);
    localStringBuilder.append(", fromUid=").append(this.fromUid);
    localStringBuilder.append(", toUid=").append(this.toUid);
    localStringBuilder.append(", fromName='").append(this.fromName).append('\'');
    localStringBuilder.append(", toName='").append(this.toName).append('\'');
    localStringBuilder.append(", extendInfo=").append(this.extendInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
