/*
 * Gift service answer to a free gift send, encoded and decoded by hand with Marshaller and
 * Unmarshaller. Its service id and uri come from final getters, so EntProtoRegistry can register
 * it. The result constants copy GiftErrorCode, so callers can compare result against this one
 * class.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer to SendFreeGiftRequest (command 18) and its result codes. freeProps holds the free gifts
 * left (gift id to count), as MobFreePropsRsp does. Body order: result, propsId, count, freeProps,
 * extendInfo.
 */
public class FreeGiftSendResult implements EntMessage {

    public static final Uint32 serviceId = GiftService.serviceId;
    public static final Uint32 commandId = GiftCommands.command18;

    /**
     * SUCCESS is the plain int; RESULT_OK wraps it as a Uint32 for comparing with result.
     */
    public static final int SUCCESS = 0;
    public static final Uint32 RESULT_OK = new Uint32(SUCCESS);
    /**
     * Copied from GiftErrorCode, so the values are defined in one place.
     */
    public static final int GROUP_NOT_FOUND = GiftErrorCode.GROUP_NOT_FOUND;
    public static final int GIFT_NOT_FOUND = GiftErrorCode.GIFT_NOT_FOUND;
    public static final int ONLY_ONCE_TO_ANCHOR = GiftErrorCode.ONLY_ONCE_TO_ANCHOR;
    public static final int RMB_PROPS_NO_AUTH = GiftErrorCode.RMB_PROPS_NO_AUTH;
    public static final int REQUEST_DUPLICATED = GiftErrorCode.REQUEST_DUPLICATED;
    public static final int CHANNEL_INFO_NOT_FOUND = GiftErrorCode.CHANNEL_INFO_NOT_FOUND;
    public static final int TOPSID_SUBSID_NOT_FOUND = GiftErrorCode.TOPSID_SUBSID_NOT_FOUND;
    public static final int FROMCID_NOT_FOUND = GiftErrorCode.FROMCID_NOT_FOUND;

    /**
     * Compared with SUCCESS or RESULT_OK to tell whether the gift went out.
     */
    public Uint32 result = new Uint32(0);
    public Uint32 propsId = new Uint32(0);
    public Uint32 count = new Uint32(0);
    public Map<String, String> freeProps = new HashMap<String, String>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    /**
     * final, so a subclass can't change the pair this class is registered under.
     */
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
        // Writes in the same order decode reads; the two must change together.
        Marshaller marshaller = new Marshaller();
        marshaller.writeUint32(result);
        marshaller.writeUint32(propsId);
        marshaller.writeUint32(count);
        // Both maps are written as string maps, freeProps first.
        MarshalUtils.writeStringMap(marshaller, freeProps);
        MarshalUtils.writeStringMap(marshaller, extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        result = unmarshaller.readUint32();
        propsId = unmarshaller.readUint32();
        count = unmarshaller.readUint32();
        // Reads into the existing maps rather than replacing them.
        UnmarshalUtils.readStringMap(unmarshaller, freeProps);
        UnmarshalUtils.readStringMap(unmarshaller, extendInfo);
    }

    @Override
    public String toString() {
        // Leaves out extendInfo.
        return "FreeGiftSendResult{result=" + result + ", propsId=" + propsId + ", count=" + count + ", freeProps=" + freeProps + '}';
    }
}
