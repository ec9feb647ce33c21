// Stand-in for the app's ent services: answers the ent requests that the cores send (framed as
// /work/tmp/contracts/ent.md says) with the handlers that parts register per request class, and
// sends the broadcasts listed in stubs/data/server/broadcasts.json when their trigger happens.
// The app's message classes only read what they receive, so handlers read requests and write
// answers with Pack, in the order the classes do.
package com.bratevik.server;

import android.util.Log;

import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.protos.MobcliMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MessageCodec;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Uint8;

import java.util.HashMap;
import java.util.Map;

public final class EntPart implements Server.Part {
    /** Answers one ent request: request reads its body; answers go out with send. */
    public interface EntHandler {
        void answer(Pack request);
    }

    private static final Map<String, EntHandler> handlers = new HashMap<String, EntHandler>();
    private static EntPart instance;
    private Server server;

    /** Registers the handler of one request class (keyed by its service id and uri). */
    public static void on(Class<? extends EntMessage> request, EntHandler handler) {
        handlers.put(key(create(request)), handler);
    }

    /** Sends one ent message of the given class with the body written in out. */
    public static void send(Class<? extends EntMessage> type, Pack out) {
        EntMessage message = create(type);
        MobcliMessage frame = new MobcliMessage();
        frame.head.serviceId = message.getServiceId();
        frame.head.uri = message.getUri();
        frame.body = out.toBytes();
        instance.server.push(2, 1, Server.bytes(1, message.getServiceId().intValue(), MessageCodec.toBytes(frame)));
    }

    @Override
    public void register(final Server server) {
        this.server = server;
        instance = this;
        // IntBlobRequest: the service id, the frame (head, then the message body), the context.
        server.on(0, 17, in -> {
            in.popInt();
            MobcliMessage frame = MessageCodec.fromBytes(new MobcliMessage(), in.popBytes());
            String key = frame.head.serviceId + "/" + frame.head.uri;
            EntHandler handler = handlers.get(key);
            if (handler == null) {
                Log.i("StandInServer", "no ent handler for " + key);
                return;
            }
            handler.answer(new Pack(frame.body));
            server.trigger(key);
        });
        server.onTrigger(this::broadcast);
    }

    /** The broadcasts whose "on" is what happened: message class, body as [type, value] pairs. */
    private void broadcast(String what) {
        for (JsonElement item : server.data("broadcasts").getAsJsonArray("broadcasts")) {
            JsonObject broadcast = item.getAsJsonObject();
            if (broadcast.get("on").getAsString().equals(what)) {
                Pack out = new Pack();
                for (JsonElement field : broadcast.getAsJsonArray("body")) {
                    write(out, field.getAsJsonArray());
                }
                try {
                    send(Class.forName(broadcast.get("message").getAsString()).asSubclass(EntMessage.class), out);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** One field: ["u8"|"u16"|"u32"|"u64"|"i64"|"bool"|"str"|"map", value]; a map is string to string. */
    private static void write(Pack out, JsonArray field) {
        String type = field.get(0).getAsString();
        JsonElement value = field.get(1);
        if (type.equals("map")) {
            Map<String, String> map = new HashMap<String, String>();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
            out.push(map);
        } else {
            out.pushValue(type.equals("u8") ? new Uint8(value.getAsInt())
                    : type.equals("u16") ? new Uint16(value.getAsInt())
                    : type.equals("u32") ? new Uint32(value.getAsLong())
                    : type.equals("u64") ? new Uint64(value.getAsLong())
                    : type.equals("i64") ? new Int64(value.getAsLong())
                    : type.equals("bool") ? (Object) value.getAsBoolean() : value.getAsString());
        }
    }

    private static String key(EntMessage message) {
        return message.getServiceId() + "/" + message.getUri();
    }

    private static <T> T create(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
