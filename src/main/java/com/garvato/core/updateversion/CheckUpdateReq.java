/*
 * Builds the version-check request that UpdateVersionCoreImpl sends, carrying the current version
 * string and an extension map.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;

public class CheckUpdateReq  implements EntMessage {
	public static final Uint32 requestUri = UpdateReqUris.requestUri;
	public static final Uint32 responseUri = UpdateRspUris.checkReqUri;


	public String currentVersion;//当前的主版本号
	public java.util.Map<String,String> extendInfo;//拓展信息


	{
		// The instance initializer gives both fields non-null defaults, so a request that sets
		// only currentVersion sends an empty extension map.
		currentVersion = "";
		extendInfo = new HashMap<String,String>();
	}

	@Override
	public final void marshall(ProtoBuffer _os) {
		Pack _os_ = new Pack();
		// Packs the version string first and the map second into a fresh Pack, then hands its
		// bytes to the buffer; the receiving side must read them in that order.
		_os_.push(currentVersion);
		MarshalContainer.marshalStringMap(_os_,extendInfo);
		_os.setBytes(_os_.toBytes());
	}

	@Override
	public final void unmarshall(ProtoBuffer _os) {

	}

	@Override
	public final Uint32 getServiceId() {
		return requestUri;
	}

	@Override
	public final Uint32 getUri() {
		return responseUri;
	}

	@Override
	public String toString() {
		return "PCheckUpdateReq{" +
				"currentVersion=" + currentVersion +
				", extendInfo=" + extendInfo +
				'}';
	}
}
