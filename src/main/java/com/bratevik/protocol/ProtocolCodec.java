package com.bratevik.protocol;

import com.bratevik.base.Packet;
import com.bratevik.base.Request;

/**
 * Codec seen by callers: encodes outgoing requests, handles incoming packets and loads resources
 * by name.
 */
public interface ProtocolCodec {
    public abstract int send(Request request);

    public abstract void receive(Packet packet);

    public abstract byte[] readResource(String str);
}
