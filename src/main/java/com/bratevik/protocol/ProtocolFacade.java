/*
 * Process-wide entry point that owns one ProtocolEngine and forwards every call to it: the
 * accessors return the engine's codec, sender, handlers and connector, and addHandler,
 * removeHandler, init and release pass straight through.
 */
package com.bratevik.protocol;

import android.content.Context;
import android.os.Handler;

import com.bratevik.core.ProtocolEngine;
import com.bratevik.media.MediaEngineListener;

public final class ProtocolFacade {
    private ProtocolEngine engine = new ProtocolEngine();
    /**
     * Created by the first getInstance call and never replaced, so every caller shares the same
     * engine.
     */
    private static ProtocolFacade instance = null;

    public static ProtocolFacade getInstance() {
        if (instance == null) {
            instance = new ProtocolFacade();
        }
        return instance;
    }

    private ProtocolFacade() {
    }

    public final ProtocolCodec getCodec() {
        return this.engine.getCodec();
    }

    public final ProtocolHandler getSender() {
        return this.engine.getSender();
    }

    public final MediaEngineListener getHandler() {
        return this.engine.getHandler();
    }

    public final VideoCallback getVideoListener() {
        return this.engine.getVideoListener();
    }

    public final ConnectionHandler getConnector() {
        return this.engine.getConnector();
    }

    /**
     * Registers a Handler for the SDK's events (Message.what is the event id, obj the event).
     */
    public final void addHandler(Handler handler) {
        this.engine.addHandler(handler);
    }

    public final void removeHandler(Handler handler) {
        this.engine.removeHandler(handler);
    }

    /**
     * Passes null as the fourth argument, so it acts as the four-argument overload without the
     * third array.
     */
    public final void init(Context context, byte[] bArr, byte[] bArr2) {
        this.engine.init(context, bArr, bArr2, null);
    }

    public final void init(Context context, byte[] bArr, byte[] bArr2, byte[] bArr3) {
        this.engine.init(context, bArr, bArr2, bArr3);
    }

    public final void release() {
        this.engine.release();
    }

}
