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
  public Uint32 type;
  public Uint32 num;
  public Uint32 fromId;
  public Uint32 toId;
  public String fromName;
  public String toName;
  public Map<String, String> detailInfo;

  public FreePropsBroadcastSingle()
  {
    this.type = new Uint32(0);
    this.num = new Uint32(0);
    this.fromId = new Uint32(0);
    this.toId = new Uint32(0);
    this.fromName = "";
    this.toName = "";
    this.detailInfo = new HashMap<String, String>();
  }

  @Override
  public void marshall(Marshaller paramMarshall)
  {
    paramMarshall.writeUint32(this.type);
    paramMarshall.writeUint32(this.num);
    paramMarshall.writeUint32(this.fromId);
    paramMarshall.writeUint32(this.toId);
    paramMarshall.writeString(this.fromName);
    paramMarshall.writeString(this.toName);
    MarshalUtils.writeMap(paramMarshall, this.detailInfo);
  }

  @Override
  public void unmarshall(Unmarshaller paramUnmarshall)
  {
    this.type = paramUnmarshall.readUint32();
    this.num = paramUnmarshall.readUint32();
    this.fromId = paramUnmarshall.readUint32();
    this.toId = paramUnmarshall.readUint32();
    this.fromName = paramUnmarshall.readString();
    this.toName = paramUnmarshall.readString();
    UnmarshalUtils.readMap(paramUnmarshall, this.detailInfo);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("MobFreePropsBroadcastSingle{");
    localStringBuilder.append("type=").append(this.type);
    localStringBuilder.append(", num=").append(this.num);
    localStringBuilder.append(", fromId=").append(this.fromId);
    localStringBuilder.append(", toId=").append(this.toId);
    localStringBuilder.append(", fromName='").append(this.fromName).append('\'');
    localStringBuilder.append(", toName='").append(this.toName).append('\'');
    localStringBuilder.append(", detailInfo=").append(this.detailInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
