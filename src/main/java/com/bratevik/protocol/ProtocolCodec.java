package com.bratevik.protocol;

import com.bratevik.base.Request;
import com.bratevik.base.SessionListener;

/**
 * Codec seen by callers: encodes outgoing requests, tells listeners of incoming packets and loads
 * resources by name.
 */
public interface ProtocolCodec {
    public abstract int send(Request request);

    public abstract void receive(SessionListener listener);

    public abstract byte[] readResource(String str);
}
