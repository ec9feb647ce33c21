/*
 * Decodes the server's answer to a version check, which is a result code, the version string, an
 * update flag and an extension map. UpdateVersionCoreImpl forwards these to IUpdateVersionClient
 * listeners.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;

public class CheckUpdateRsp  implements EntMessage {
	public static final Uint32 requestUri = UpdateReqUris.requestUri;
	public static final Uint32 responseUri = UpdateRspUris.checkRspUri;


	public Uint32 result;
	public String currentVersion;//当前的主版本号
	public boolean needUpdate;//是否需要升级
	public java.util.Map<String,String> extendInfo;//拓展信息


	{
		// currentVersion and needUpdate stay null and false until unmarshall runs; only result and
		// the map get objects here.
		result = new Uint32(0);
		extendInfo = new HashMap<String, String>();
	}

	@Override
	public final void marshall(ProtoBuffer _os) {

	}

	@Override
	public final void unmarshall(ProtoBuffer _os) {
		// Reads result, version string, boolean flag, then the map, in that order from the
		// buffer's bytes.
		final Unpack _is = new Unpack(_os.getBytes());
		result = _is.popUint32();
		currentVersion = _is.popString();
		needUpdate = _is.popBoolean();
		UnmarshalContainer.unmarshalStringMap(_is,extendInfo);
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
		return "PCheckUpdateRsp{" +
				"result=" + result +
				", currentVersion=" + currentVersion +
				", needUpdate=" + needUpdate +
				", extendInfo=" + extendInfo +
				'}';
	}
}
