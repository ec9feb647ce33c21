/*
 * Carries the server's answer to a gift send and names the result codes to compare it against.
 * encode and decode write and read the fields in one fixed order, so a change to one must be
 * mirrored in the other or every later field shifts. Most codes are plain ints, while
 * RESULT_CODE_FAIL and needConfirm share result's Uint16 type.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer to SendGiftRequest (command 4) and the table of its result codes. A result of
 * RESULT_CODE_FAIL carries the server's own code in extendInfo "2". Body order: result, propsId,
 * count, extendInfo.
 */
public class GiftErrorCode implements EntMessage {

    public static final Uint32 serviceId = GiftService.serviceId;
    public static final Uint32 commandId = GiftCommands.command4;

    public static final int SUCCESS = 0;
    public static final Uint16 RESULT_CODE_FAIL = new Uint16(1);
    /** Balance too low for the gift; both names are used. */
    public static final int NOT_SUFFICIENT_FUNDS = 2;
    public static final int NOT_ENOUGH_MONEY = NOT_SUFFICIENT_FUNDS;
    /**
     * Typed like result, as is RESULT_CODE_FAIL; the codes around them are plain ints.
     */
    public static final Uint16 needConfirm = new Uint16(3);
    public static final int GROUP_NOT_FOUND = 4;
    public static final int GIFT_NOT_FOUND = 5;
    public static final int ONLY_ONCE_TO_ANCHOR = 6;
    public static final int RMB_PROPS_NO_AUTH = 7;
    public static final int REQUEST_DUPLICATED = 8;
    public static final int CHANNEL_INFO_NOT_FOUND = 9;
    public static final int INVALID_AMOUNT = 10;
    public static final int YYNO_NOT_FOUND = 11;
    public static final int TOPSID_SUBSID_NOT_FOUND = 12;
    public static final int FROMCID_NOT_FOUND = 13;
    public static final int FROMSRC_NOT_FOUND = 14;
    public static final int USER_ABNORMAL_INVALID_MONEY = 15;
    public static final int WRONG_TIME = 16;
    public static final int WRONG_TIME_LONG = 17;
    public static final int GIFT_CANNOT_BE_GET = 18;
    public static final int CHANNEL_NUMBER_NOT_MATCH = 19;
    public static final int NOT_JOIN_IN_CHANNEL = 20;
    public static final int NOT_OWNER = 21;
    public static final int NOT_EXIST = 22;
    public static final int ERROR_USER = 23;
    public static final int INSUFFICIENT_MONEY = 24;
    public static final int FREE_GIFT_NOT_ENOUGH = 25;

    /**
     * A fresh object holds a zero result, which is SUCCESS, plus zero ids and an empty map, so
     * encode never meets null here.
     */
    public Uint16 result = new Uint16(0);
    public Uint32 propsId = new Uint32(0);
    public Uint32 count = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    @Override
    public final void encode(PacketHolder around) {
        Marshaller marshaller = new Marshaller();
        marshaller.writeUint16(result);
        marshaller.writeUint32(propsId);
        marshaller.writeUint32(count);
        MarshalUtils.writeStringMap(marshaller, extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        // Reads in exactly the order encode writes. extendInfo is handed to readStringMap as the
        // map to fill, rather than being replaced by a returned map.
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        result = unmarshaller.readUint16();
        propsId = unmarshaller.readUint32();
        count = unmarshaller.readUint32();
        UnmarshalUtils.readStringMap(unmarshaller, extendInfo);
    }

    @Override
    public String toString() {
        return "GiftErrorCode{result=" + result + ", propsId=" + propsId + ", count=" + count + ", extendInfo=" + extendInfo + '}';
    }
}
