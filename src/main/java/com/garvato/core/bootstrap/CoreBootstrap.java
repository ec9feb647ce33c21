/*
 * Thin static wrappers over ProtocolFacade's init and release, so that application start-up and
 * shut-down touch the SDK in one place.
 */
package com.garvato.core.bootstrap;

import android.app.Application;

import com.bratevik.protocol.ProtocolFacade;

/** Starts the protocol SDK when the cores start (no ticket, session or key before login) and releases it at the end. */
public class CoreBootstrap {
    public static void init(Application application) {
        ProtocolFacade.getInstance().init(application, null, null);
    }

    public static void release() {
        ProtocolFacade.getInstance().release();
    }
}
