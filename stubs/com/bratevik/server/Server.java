// Stand-in for the app's servers behind the native SDK: an in-process server that answers login,
// the channel session and the ent services, from the data files in stubs/data/server (one per
// part, read once and changed in memory by the app's requests). How a part adds its handlers:
// /work/tmp/contracts/server.md. As over a network, every packet reaches the app LATENCY ms after
// it is sent, as a later message on the main looper, never inside the request call.
package com.bratevik.server;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bratevik.base.Request;
import com.bratevik.base.Response;
import com.bratevik.jni.YYSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Server {
    /** A part of the server: registers its handlers once, when the server starts. */
    public interface Part {
        void register(Server server);
    }

    /** Handles one SDK request; in reads its body, in the order the request pushed it. */
    public interface RequestHandler {
        void handle(Response in);
    }

    /** Told of what happened ("login", "join", the class name of an answered ent request). */
    public interface Trigger {
        void on(String what);
    }

    /** Answers one HTTP path; the result (a JsonElement or any object) goes out as JSON. */
    public interface HttpHandler {
        Object answer(Map<String, String> params);
    }

    /** How long a packet takes to reach the app, in the main looper's clock. */
    public static final long LATENCY = 500;
    private static Server instance;
    private final Map<String, HttpHandler> http = new HashMap<String, HttpHandler>();
    private final Map<Integer, RequestHandler> requests = new HashMap<Integer, RequestHandler>();
    private final Map<String, JsonObject> data = new HashMap<String, JsonObject>();
    private final List<Trigger> triggers = new ArrayList<Trigger>();
    private YYSdk.Callback client;
    /** The logged-in account (null before login) and the joined channel (null outside one). */
    public JsonObject account;
    public JsonObject channel;
    public int subSid;

    public static synchronized Server get() {
        if (instance == null) {
            instance = new Server();
            Part[] parts = {new LoginPart(), new TaskPart(), new ChannelPart(), new LivePart(), new EntPart(), new LoginDayPart(), new AccountPart(), new MicInfoPart(), new SearchPart(), new ShenquPart(), new RoomExtrasPart(), new GiftPart(), new SubscribePart(), new ProfilePart(), new GalleryPart(), new TrueLovePart(), new SharpGirlPart(), new WebPart(), new Gift1931Part()};
            for (Part part : parts) {
                part.register(instance);
            }
        }
        return instance;
    }

    /** Starts over from the data files. */
    public static synchronized void reset() {
        instance = null;
    }

    public static File dataDir() {
        return new File(System.getProperty("standin.data", "stubs/data/server"));
    }

    /** The data of one part, from dataDir()/NAME.json; the handlers change it in place. */
    public synchronized JsonObject data(String name) {
        JsonObject part = data.get(name);
        if (part == null) {
            try {
                byte[] bytes = Files.readAllBytes(new File(dataDir(), name + ".json").toPath());
                part = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("no server data " + name, e);
            }
            data.put(name, part);
        }
        return part;
    }

    public void on(int type, int subType, RequestHandler handler) {
        requests.put(type << 16 | subType, handler);
    }

    public void http(String path, HttpHandler handler) {
        http.put(path, handler);
    }

    /** The answer to an HTTP path: its handler's, else the JSON under "http" -> path in a data file. */
    public synchronized Object answer(String path, Map<String, String> params) {
        HttpHandler handler = http.get(path);
        if (handler != null) {
            return handler.answer(params);
        }
        for (String file : dataDir().list()) {
            JsonObject pages = file.endsWith(".json") ? data(file.replace(".json", "")).getAsJsonObject("http") : null;
            if (pages != null && pages.has(path)) {
                return pages.get(path);
            }
        }
        return null;
    }

    public void onTrigger(Trigger trigger) {
        triggers.add(trigger);
    }

    public void trigger(String what) {
        for (Trigger trigger : triggers) {
            trigger.on(what);
        }
    }

    public synchronized void connect(YYSdk.Callback callback) {
        client = callback;
        account = null;
        channel = null;
    }

    public synchronized int request(int type, int subType, byte[] body) {
        if (client == null) {
            return -1;
        }
        RequestHandler handler = requests.get(type << 16 | subType);
        if (handler == null) {
            Log.i("StandInServer", "no handler for request " + type + "/" + subType);
            return 0;
        }
        Response in = new Response();
        in.unmarshall(body);
        handler.handle(in);
        return 0;
    }

    public synchronized byte[] queryInfo(int kind, int what, long sid) {
        return ChannelPart.queryInfo(this, what, sid);
    }

    public int uid() {
        return account == null ? 0 : account.get("uid").getAsInt();
    }

    /** Sends a packet to the client: it arrives LATENCY ms later, if the client is still connected. */
    public synchronized void push(int packetId, int subSid, byte[] data) {
        final YYSdk.Callback to = client;
        if (to != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (client == to) {
                    to.onPacket(packetId, subSid, data);
                }
            }, LATENCY);
        }
    }

    /** Sends an event whose fields follow an empty context (the layout of BaseResponse). */
    public void event(int packetId, int subSid, Object... fields) {
        Object[] all = new Object[fields.length + 1];
        all[0] = "";
        System.arraycopy(fields, 0, all, 1, fields.length);
        push(packetId, subSid, bytes(all));
    }

    /** The fields in the one wire codec: ints, booleans, strings, byte[], int[] and longs. */
    public static byte[] bytes(Object... fields) {
        Request out = new Request();
        for (Object field : fields) {
            if (field instanceof Integer) {
                out.pushInt((Integer) field);
            } else if (field instanceof Boolean) {
                out.pushBool((Boolean) field);
            } else if (field instanceof String) {
                out.pushString((String) field);
            } else if (field instanceof byte[]) {
                out.pushBytes((byte[]) field);
            } else if (field instanceof int[]) {
                out.pushIntArray((int[]) field);
            } else {
                out.pushLong((Long) field);
            }
        }
        return out.marshall();
    }
}
