/*
 * Wraps a header and an opaque byte body into one marshallable frame. Encode writes the header
 * fields and then the body bytes into a single pack, and decode reads them back in the same order,
 * header first.
 */
package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackBuffer;
import com.yy.mobile.yyprotocol.core.Unpack;

public final class MobcliMessage implements Marshallable
{

    public PMobcli.MobHead head;
    public byte[] body;

    public MobcliMessage() {
        head = new PMobcli.MobHead();
        body = new byte[0];
    }

    @Override
    public final void encode(PackBuffer buffer) {
        Pack writer = new Pack();
        head.marshall(writer);
        writer.writeBytes(body);
        buffer.setBytes(writer.toBytes());
    }

    @Override
    public final void decode(PackBuffer buffer) {
        Unpack reader = new Unpack(buffer.getBytes());
        head.unmarshall(reader);
        body = reader.readBytes();
    }
}
