/*
 * Decodes the newer revenue-activity query reply under service 2013 and command 52. Its fields and
 * read order match QueryRevenueInfoRsp, and ChannelRevenueCoreImpl handles both the same way, so
 * only the command id tells them apart.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpacker;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询收益活动回复
 */
public class QueryRevenueInfoNewRsp implements EntMessage {
	static public final Uint32 serviceId = RevenueServiceId.serviceId;
	static public final Uint32 commandId = RevenueCommandId.queryRevenueInfoNewRspId;
    public String jsonStr = "";

    /**
     * The value 1 means open; the default 0 or any other value is treated as closed.
     */
    public Uint32 actOpenFlag = new Uint32(0);
    public Map<String,Uint32> comboFlags = new HashMap<String, Uint32>();
	public Map<String,String> urls = new HashMap<String, String>();
	public Map<String, String> tags = new HashMap<String, String>();

	@Override
	public void marshall(MessageBuffer entPacker) {

	}

	@Override
	public void unmarshall(MessageBuffer entUnpacker) {
		// Read order: JSON string, open flag, combo flags, urls, tags. Consumers look up main in
		// urls, tag_ActName and tag_ActId in tags, and isShowComboBar in comboFlags.
		Unpacker unpacker = new Unpacker(entUnpacker.getBytes());
        jsonStr = unpacker.popString();
        actOpenFlag = unpacker.popUint32();
		UnmarshalContainer.unmarshalMapStringUint32(unpacker, comboFlags);
		UnmarshalContainer.unmarshalMapStringString(unpacker, urls);
		UnmarshalContainer.unmarshalMapStringString(unpacker, tags);
	}

	@Override
	public Uint32 getServiceId() {
		return serviceId;
	}

	@Override
	public Uint32 getUri() {
		return commandId;
	}
}
