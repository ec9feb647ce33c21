/*
 * Holds one ranking entry for a receiver, filled from a protocol Unpack.
 */
package com.garvato.core.truelove;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public final class TrueLoveRecord implements ProtocolData {

	public Uint32 uid = new Uint32(0);// 接受者的uid
	public Uint32 zanCount = new Uint32(0);// 点赞总数
	public Uint32 rank = new Uint32(0);// 当前排名(数字越小排名越高，0表示未排名)
	public Uint32 score = new Uint32(0);// 票数
	public Uint32 level = new Uint32(0);// 粉丝等级
	public Map<String, String> extendInfo = new HashMap<String, String>();// 扩展

	public TrueLoveRecord() {
	}

	@Override
	public final void marshall(final Pack os) {

	}

	@Override
	public final void unmarshall(final Unpack is) {
		// Fields are read in wire order: uid, like count, rank, score and level as unsigned 32-bit
		// values, then the string map; reordering these lines would misalign every later field.
		uid = is.popUint32();
		zanCount = is.popUint32();
		rank = is.popUint32();
		score = is.popUint32();
		level = is.popUint32();

		UnmarshalContainer.unmarshalStringMap(is, extendInfo);
	}

}
