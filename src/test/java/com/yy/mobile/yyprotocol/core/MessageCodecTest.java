/*
 * Round-trips a gift broadcast through MessageCodec: a list of one gift with its own map, next to
 * an outer map. It also checks that a cut buffer fails.
 */
package com.yy.mobile.yyprotocol.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garvato.core.gift.PaidGiftBroadcastMerge;
import com.garvato.core.gift.PaidGiftBroadcastSingle;

import java.nio.BufferUnderflowException;
import java.util.Arrays;

import org.junit.Test;

public class MessageCodecTest {

    private static PaidGiftBroadcastMerge broadcast() {
        PaidGiftBroadcastSingle gift = new PaidGiftBroadcastSingle();
        gift.propsType = new Uint32(20);
        gift.count = new Uint32(3);
        // This is 4294967294, above Integer.MAX_VALUE, so the decoded value must stay unsigned
        // rather than read back as -2.
        gift.fromUid = new Uint32(0xFFFFFFFEL);
        gift.fromName = "小明";
        gift.extendInfo.put("noble", "2");
        PaidGiftBroadcastMerge m = new PaidGiftBroadcastMerge();
        m.broadcastArray.add(gift);
        m.extendInfo.put("备注", "你好");
        return m;
    }

    @Test
    public void nestedListMapAndChineseTextRoundTrip() {
        byte[] bytes = MessageCodec.toBytes(broadcast());
        // the list count leads, as a little-endian Uint32
        assertArrayEquals(new byte[]{1, 0, 0, 0, 20, 0, 0, 0}, Arrays.copyOf(bytes, 8));
        PaidGiftBroadcastMerge back = MessageCodec.fromBytes(new PaidGiftBroadcastMerge(), bytes);
        PaidGiftBroadcastSingle gift = back.broadcastArray.get(0);
        assertEquals("小明", gift.fromName);
        assertEquals("4294967294", gift.fromUid.toString());
        assertEquals("2", gift.extendInfo.get("noble"));
        assertEquals("你好", back.extendInfo.get("备注"));
        // Equal bytes on re-encoding also require both maps to give back their entries in the same
        // order.
        assertArrayEquals(bytes, MessageCodec.toBytes(back));
    }

    @Test(expected = BufferUnderflowException.class)
    public void truncatedBufferThrows() {
        byte[] bytes = MessageCodec.toBytes(broadcast());
        // Dropping 3 bytes leaves the last value incomplete, and reading past the end must surface
        // as BufferUnderflowException rather than be caught.
        MessageCodec.fromBytes(new PaidGiftBroadcastMerge(), Arrays.copyOf(bytes, bytes.length - 3));
    }
}
