/*
 * Connects the app to the native SDK both ways. send marshals a Request and passes its type,
 * sub-type and bytes to YYSdk. onPacket posts each incoming packet to the main-looper handler,
 * where dispatch picks a Response class from packetId and subSid, decodes the bytes by reflection
 * and sends the result to every registered Handler. Login packets go through LoginManager instead,
 * and its events come back through the listener set in init. init must run before any of this,
 * because it sets the static context, the keys and the login listener.
 */
package com.bratevik.core;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.bratevik.base.Request;
import com.bratevik.base.Response;
import com.bratevik.base.SessionListener;
import com.bratevik.jni.YYSdk;
import com.bratevik.login.LoginManager;
import com.bratevik.media.MediaEngineListener;
import com.bratevik.protocol.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK engine behind ProtocolFacade. Requests go to the native SDK (YYSdk); the packets it
 * hands back are posted to the main looper, decoded there and delivered to every registered
 * Handler as a Message whose what is the event id: 10000 + subSid for the login channel
 * (LoginManager decodes those), 20000 + subSid for the channel session, 30000 + type for the
 * SDK's own results (30007 login ok), 40001/40002 for ent service data (PayloadPacket) and
 * state (IntResponse).
 */
public final class ProtocolEngine implements ProtocolHandler, ConnectionHandler, YYSdk.Callback {
    /**
     * Maps the subSid of a packetId 1 packet to the class that decodes it; dispatch drops subSids
     * that are not in the map.
     */
    private static final SparseArray<Class<? extends Response>> SESSION = new SparseArray<>();
    /**
     * Maps the mic event type read from a PageLoader header to its subclass.
     */
    private static final SparseArray<Class<? extends PageLoader>> MIC = new SparseArray<>();
    /**
     * Application context saved by init; getContext returns null until init has run.
     */
    private static Context context;

    private final LoginManager login = new LoginManager(this);
    private final MediaEngineListener handler = new MediaEngineListener();
    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();
    private final SparseArray<Object> properties = new SparseArray<Object>();
    /**
     * Forwards the SDK's own results with id 30000 plus the response type, so a getType of 7
     * arrives as 30007; the cast throws for an event that is not a Response.
     */
    private final SessionListener loginListener = evt -> deliver(30000 + ((Response) evt).getType(), evt);
    private VideoCallback video;
    private byte[] ticket;
    private byte[] session;
    private byte[] key;
    private long timestamp;
    /**
     * Set by dispatch right before a login packet goes to LoginManager.
     */
    private int loginSubSid;

    static {
        Class<?>[] session = {JoinChannelResponse.class, PageLoader.class, ChannelTextEvent.class,
                OnlineStatEvent.class, BucketsResponse.class, CountDownTask.class, UserInfoPageEvent.class,
                TuoRenEvent.class, SubBucketsResponse.class, KickoffEvent.class, MultiKickEvent.class,
                MultiKickNotifyEvent.class, ChatFeedbackEvent.class, UserInfoChangedEvent.class,
                ChangeFolderResponse.class, UserChatCtrlEvent.class, DisableVoiceTextEvent.class,
                SetChannelTextEvent.class, SetUserSpeakableEvent.class, HotTypeAdapter.class,
                ChannelRolersEvent.class, StringPairResponse.class, SparseValueResponse.class};
        int[] subSids = {1, 2, 3, 6, 11, 12, 13, 14, 15, 16, 17, 18, 30, 32, 39, 40, 41, 42, 43, 44, 45, 46, 47};
        // The two arrays are paired by index, so they must keep the same length and order:
        // subSids[2] = 3 pairs with ChannelTextEvent, and packet 1 with subSid 3 is delivered as
        // 20003. asSubclass throws during class loading if a listed class is not a Response.
        for (int i = 0; i < subSids.length; i++) {
            SESSION.put(subSids[i], session[i].asSubclass(Response.class));
        }
        Class<?>[] mic = {MicAddEvent.class, MicAddBatchEvent.class, MicDisableEvent.class, MicKickEvent.class,
                MicDoubleTimeEvent.class, MicTurnEvent.class, MicLeaveEvent.class, MicDragEvent.class,
                MicMuteEvent.class, MicMutiInviteEvent.class, MicReplyMutiInviteEvent.class,
                MicOverMutiLimitEvent.class, MicTopMutiLeaveEvent.class, MicOperaFailedEvent.class};
        int[] types = {2, 3, 5, 6, 7, 8, 10, 11, 12, 17, 18, 20, 21, 23};
        for (int i = 0; i < types.length; i++) {
            MIC.put(types[i], mic[i].asSubclass(PageLoader.class));
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Starts the native SDK. ticket and session are the app's keys; a null key makes LoginManager
     * send the log file path instead.
     */
    public void init(Context ctx, byte[] ticket, byte[] session, byte[] key) {
        context = ctx.getApplicationContext();
        this.ticket = ticket;
        this.session = session;
        this.key = key;
        timestamp = System.currentTimeMillis();
        // The lambda reads loginSubSid when it runs, not now, so each login event carries the
        // subSid of the last packet dispatch handed to LoginManager.
        login.receive(evt -> deliver(10000 + loginSubSid, evt));
        video = YYSdk.init(this);
        login.initSystem();
    }

    public void release() {
        YYSdk.release();
    }

    public void addHandler(Handler h) {
        // The contains check keeps a Handler from receiving every message twice; the copy-on-write
        // list lets deliver iterate while handlers are added or removed.
        if (!handlers.contains(h)) {
            handlers.add(h);
        }
    }

    public void removeHandler(Handler h) {
        handlers.remove(h);
    }

    @Override
    public int send(Request request) {
        return YYSdk.sendRequest(request.getType(), request.getSubType(), request.marshall());
    }

    /** Called by the native side, on any thread. */
    @Override
    public void onPacket(final int packetId, final int subSid, final byte[] data) {
        // Only the arguments are captured here; decoding and delivery run later on the main
        // thread.
        handler.post(() -> dispatch(packetId, subSid, data));
    }

    private void dispatch(int packetId, int subSid, byte[] data) {
        // packetId 0 goes to login, 1 to the session map and 2 with subSid 1 or 2 to ent data; any
        // other packet is ignored without notice.
        if (packetId == 0) {
            loginSubSid = subSid;
            login.onPacket(0, subSid, data);
        } else if (packetId == 1 && SESSION.get(subSid) != null) {
            Class<? extends Response> type = SESSION.get(subSid);
            // A mic packet is decoded twice from the same bytes, first as a bare PageLoader to
            // read micEvtType and then as the mapped class. For example, type 8 gives
            // MicTurnEvent, delivered as 20002; an unlisted type stays a PageLoader.
            if (type == PageLoader.class) {
                PageLoader head = decode(PageLoader.class, data);
                type = MIC.get(head.micEvtType, PageLoader.class);
            }
            deliver(20000 + subSid, decode(type, data));
        } else if (packetId == 2 && subSid == 1) {
            deliver(40001, decode(PayloadPacket.class, data));
        } else if (packetId == 2 && subSid == 2) {
            IntResponse state = new IntResponse();
            // IntResponse is filled by parseBody, not by decode.
            state.parseBody(data);
            deliver(40002, state);
        }
    }

    private static <T extends Response> T decode(Class<T> type, byte[] data) {
        try {
            // Needs a public or accessible no-arg constructor. Reflection failures become
            // IllegalStateException, and a short buffer throws from decode; both surface on the
            // main thread.
            T event = type.getDeclaredConstructor().newInstance();
            event.decode(data);
            return event;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void deliver(int id, Object event) {
        for (Handler h : handlers) {
            // Each Handler gets its own Message, but all of them share the same event object.
            h.sendMessage(h.obtainMessage(id, event));
        }
    }

    public ProtocolCodec getCodec() {
        return login;
    }

    public ProtocolHandler getSender() {
        return this;
    }

    public MediaEngineListener getHandler() {
        return handler;
    }

    public VideoCallback getVideoListener() {
        return video;
    }

    public ConnectionHandler getConnector() {
        return this;
    }

    public SessionListener getLoginListener() {
        return loginListener;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getTicket() {
        return ticket;
    }

    public byte[] getSession() {
        return session;
    }

    public byte[] getKey() {
        return key;
    }

    public SparseArray<Object> getProperties() {
        return properties;
    }
}
