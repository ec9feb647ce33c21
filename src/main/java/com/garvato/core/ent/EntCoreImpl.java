/*
 * Bridges ent messages and the SDK's protocol layer. sendRequest wraps the message in a
 * MobcliMessage frame whose head names its service id and uri and whose body is the message's own
 * encoding, then sends the frame. While the service is not READY, the call is parked in waiting
 * instead. The SDK event handler, registered in the constructor, replays the parked calls when the
 * state turns READY and turns incoming data frames into messages for IEntClient. state and waiting
 * are shared between callers and the SDK events.
 */
package com.garvato.core.ent;

import com.bratevik.protocol.IntBlobRequest;
import com.bratevik.protocol.IntResponse;
import com.bratevik.protocol.PayloadPacket;
import com.bratevik.protocol.ProtocolFacade;
import com.garvato.core.BaseCore;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.protos.MobcliMessage;
import com.yy.mobile.EventHandler;
import com.yy.mobile.EventMessage;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.MessageCodec;
import com.yy.mobile.yyprotocol.core.Uint16;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends each ent request as one SDK request (IntBlobRequest: the service id, then the framed
 * message) and takes what the server sends back from the SDK's service events: 40001 carries a
 * framed message (an answer or a broadcast), 40002 the service state. Messages are decoded by
 * their (serviceId, uri) through EntProtoRegistry and handed to every IEntClient. A request made
 * before the service is READY waits and is sent when it becomes READY.
 */
public class EntCoreImpl extends BaseCore implements EntCore {
    private static final int EVENT_SVC_DATA = 40001;
    private static final int EVENT_SVC_STATE = 40002;

    /**
     * volatile because it is written by the state event and read by sendRequest and
     * getSvcConnectState.
     */
    private volatile IEntClient.SvcConnectState state = IEntClient.SvcConnectState.STATE_INIT;
    /**
     * Parked sendRequest calls in arrival order; every access holds its lock.
     */
    private final List<Runnable> waiting = new ArrayList<Runnable>();

    private final EventHandler svcHandler = new EventHandler() {
        @EventMessage(id = EVENT_SVC_DATA)
        public void onSvcData(PayloadPacket packet) {
            onFrame(packet.data);
        }

        @EventMessage(id = EVENT_SVC_STATE)
        public void onSvcState(IntResponse response) {
            // A value of 1 means READY; any other value puts the state back to INIT.
            IEntClient.SvcConnectState now = response.value == 1
                    ? IEntClient.SvcConnectState.STATE_READY : IEntClient.SvcConnectState.STATE_INIT;
            // A repeated event with the same state does nothing, so clients see one
            // onSvcConnectChange per change.
            if (now != state) {
                state = now;
                Logger2.info("EntCore", "svc state " + now);
                List<Runnable> ready;
                synchronized (waiting) {
                    // The parked calls are copied and removed under the lock but run after it is
                    // released, because each one replays sendRequest, which takes the same lock;
                    // on INIT nothing is drained.
                    ready = now == IEntClient.SvcConnectState.STATE_READY ? new ArrayList<Runnable>(waiting) : new ArrayList<Runnable>();
                    waiting.removeAll(ready);
                }
                for (Runnable send : ready) {
                    // The state is already READY here, so each replay is sent at once, unless the
                    // state has dropped again meanwhile, in which case the call parks again.
                    send.run();
                }
                // Sent after the replays, so when clients hear of READY the parked requests have
                // already been handed to the SDK.
                notifyClients(IEntClient.class, "onSvcConnectChange", now);
            }
        }
    };

    public EntCoreImpl() {
        // Without this registration the state never leaves INIT and every request stays parked.
        sdkHandlerManager.register(svcHandler);
    }

    @Override
    public void sendRequest(EntMessage message, EntRequestCallback callback) {
        sendRequest(message, null, callback);
    }

    @Override
    public void sendRequest(EntMessage message, Map<Uint16, String> extend, EntRequestCallback callback) {
        synchronized (waiting) {
            // A parked call keeps its callback, and nothing tells the caller that it waited.
            if (state != IEntClient.SvcConnectState.STATE_READY) {
                // The lambda captures the arguments and later reruns this whole method, so the
                // frame is built only when it is actually sent.
                waiting.add(() -> sendRequest(message, extend, callback));
                return;
            }
        }
        MobcliMessage frame = new MobcliMessage();
        // The head carries the pair that onFrame uses on incoming frames to pick, through
        // EntProtoRegistry, the class that decodes the body.
        frame.head.serviceId = message.getServiceId();
        frame.head.uri = message.getUri();
        if (extend != null) {
            frame.head.extend.putAll(extend);
        }
        // The message is encoded once as the body, and the whole frame again below, so the body
        // travels as bytes inside the frame.
        frame.body = MessageCodec.toBytes(message);
        IntBlobRequest request = new IntBlobRequest();
        // The SDK request is tagged with the service id as an int, beside the encoded frame.
        request.value = message.getServiceId().intValue();
        request.data = MessageCodec.toBytes(frame);
        // A nonzero return from the sender means failure, reported to the callback as EntError
        // "send failed"; a zero return only means the SDK took the request.
        if (ProtocolFacade.getInstance().getSender().send(request) != 0) {
            callback.onError(message, new EntError("send failed"));
        }
    }

    @Override
    public IEntClient.SvcConnectState getSvcConnectState() {
        return state;
    }

    private void onFrame(byte[] bytes) {
        try {
            // Decodes the frame first, then the body by the class its head names; a pair that no
            // one registered is logged and dropped.
            MobcliMessage frame = MessageCodec.fromBytes(new MobcliMessage(), bytes);
            Class<? extends EntMessage> cls = EntProtoRegistry.get(frame.head.serviceId, frame.head.uri);
            if (cls == null) {
                Logger2.warn("EntCore", "no message class for " + frame.head.serviceId + "/" + frame.head.uri);
                return;
            }
            // The class needs an accessible no-arg constructor, which EntProtoRegistry.register
            // already required.
            EntMessage message = MessageCodec.fromBytes(cls.getDeclaredConstructor().newInstance(), frame.body);
            notifyClients(IEntClient.class, "onReceive", message);
        } catch (Exception e) {
            // Any exception is logged and only this frame is dropped; it never reaches the SDK's
            // event dispatch.
            Logger2.error("EntCore", "bad ent frame", e);
        }
    }
}
