/*
 * Incoming message of service 3140, uri 2. decode fills the result, the type, the record list and
 * the extra map from the received bytes. encode is empty. TrueLoveCoreImpl copies the records into
 * TrueLoveInfo only when the result is 0.
 */
package com.garvato.core.truelove;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The answer to TrueLoveInfoReq: the fan's records, one per anchor. Only received. */
public class TrueLoveInfoRsp implements EntMessage {
    public static final Uint32 serviceId = new Uint32(3140);
    /**
     * Uri 2 tells this answer apart from the request and from the like-status pair.
     */
    public static final Uint32 uri = new Uint32(2);
    public Uint32 result = new Uint32(0);
    public Uint32 type = new Uint32(0);
    public List<TrueLoveRecord> records = new ArrayList<TrueLoveRecord>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    @Override
    public final void encode(ByteString byteString) {

    }

    @Override
    public final void decode(ByteString byteString) {
        // Wire order: result, type, record count, each record (TrueLoveRecord.unmarshall), extendInfo.
        Unpack unpack = new Unpack(byteString.getBytes());
        result = unpack.popUint32();
        type = unpack.popUint32();
        // The count is read as an unsigned 32-bit value into a long, and the loop index is a long
        // too.
        long count = unpack.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            TrueLoveRecord record = new TrueLoveRecord();
            // Each record reads its own fields from the same Unpack, so the extendInfo read
            // afterwards starts where the last record ended.
            record.unmarshall(unpack);
            // Appended to the list, which is empty for a newly made message.
            records.add(record);
        }
        UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
    }
}
