/*
 * Interface of the ent request core, implemented by EntCoreImpl.
 */
package com.garvato.core.ent;

import com.garvato.core.ICoreModule;
import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.Uint16;

import java.util.Map;

/**
 * Sends ent requests to the server through the SDK; what comes back goes to IEntClient.
 */
public interface EntCore extends ICoreModule {

    void sendRequest(EntMessage message, EntRequestCallback callback);

    /**
     * The extend entries go into the frame head beside the service id and uri; the two-argument
     * form sends none.
     */
    void sendRequest(EntMessage message, Map<Uint16, String> extend, EntRequestCallback callback);

    /**
     * READY once the SDK reports the service up; until then requests are held back.
     */
    IEntClient.SvcConnectState getSvcConnectState();
}
