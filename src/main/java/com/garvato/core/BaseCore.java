/*
 * Gives core classes shared helpers that all forward elsewhere: notifications to CoreManager2, ent
 * requests to the EntCore found through CoreManager, handler registration to the ProtocolFacade
 * singleton, and the context to AppContextHolder. It keeps no state of its own apart from a
 * handler manager that holds nothing. Subclasses call these helpers; none of them cache a core or
 * a context between calls.
 */
package com.garvato.core;

import android.content.Context;
import android.os.Handler;

import com.bratevik.protocol.ProtocolFacade;
import com.garvato.core.ent.EntRequestCallback;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.utils.ClientNotifier;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.yyprotocol.core.Uint16;

import java.util.Map;

/**
 * Base of the core implementations: tells clients through CoreManager2, sends ent requests
 * through the EntCore, and registers SDK event handlers (EventHandler/SdkListener) with the SDK.
 */
public class BaseCore implements ClientNotifier {

    /**
     * register/unregister an SDK event handler.
     */
    public static final class SdkHandlerManager {
        /**
         * The same Handler object must be passed to unregister later; every core goes through the
         * one ProtocolFacade instance.
         */
        public void register(Handler handler) {
            ProtocolFacade.getInstance().addHandler(handler);
        }

        public void unregister(Handler handler) {
            ProtocolFacade.getInstance().removeHandler(handler);
        }
    }

    /**
     * One per core, but it holds nothing, so all of them act on the same ProtocolFacade.
     */
    protected final SdkHandlerManager sdkHandlerManager = new SdkHandlerManager();

    @Override
    public void notifyClients(Class<? extends ICoreClient> cls, String methodName, Object... args) {
        CoreManager2.notifyClients(cls, methodName, args);
    }

    public void sendEntRequest(EntMessage message) {
        // Each call gets a fresh EntRequestCallback, and the EntCore is looked up afresh through
        // CoreManager2 rather than kept here.
        CoreManager.getEntCore().sendRequest(message, new EntRequestCallback());
    }

    /**
     * extend goes out in the request's header (PMobcli.MobHead.KeyEnum keys).
     */
    public void sendEntRequest(EntMessage message, Map<Uint16, String> extend) {
        CoreManager.getEntCore().sendRequest(message, extend, new EntRequestCallback());
    }

    /** The application (CoreManager2.init puts it in AppContextHolder). */
    public Context getContext() {
        // Read on every call, not stored at construction.
        return AppContextHolder.getInstance().getContext();
    }
}
