// Stand-in for the channel (session) server: channels, their sub-channels, online counts, users,
// chat and mic queue from stubs/data/server/channel.json; joins, chat lines, mic queue changes and
// favourites change that data; a channel is live while someone holds its mic (the first of its
// micQueue). A channel's "guest" rules (limited, voice, links, memberLinks,
// maxLength, waitMinutes, joinMic) go out with its info and refuse a guest's chat line (20030,
// reason 10: no phone bound to the account, 8: still waiting, 20: too long); "rolers" gives users (uid) their role, else a guest (20).
package com.bratevik.server;

import com.bratevik.protocol.SessionRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ChannelPart implements Server.Part {
    private Server server;
    private long joinedAt;

    @Override
    public void register(Server server) {
        this.server = server;
        for (int op = SessionRequest.JOIN; op <= SessionRequest.POWER; op++) {
            final int code = op;
            // SessionRequest: topSid, subSid, uid, text, context.
            server.on(1, op, in -> handle(code, in.popInt(), in.popInt(), in.popInt(), in.popString(), in.popString()));
        }
    }

    private void handle(int op, int topSid, int subSid, int uid, String text, String context) {
        JsonObject channel = server.channel;
        if (op == SessionRequest.JOIN) {
            channel = find(topSid);
            JsonObject data = server.data("channel");
            if (channel == null) {
                server.event(1, 1, 0, topSid, subSid, false, data.get("noChannelCode").getAsInt());
                return;
            }
            server.channel = channel;
            server.subSid = subSid == 0 ? topSid : subSid;
            add(channel, "online", 1);
            joinedAt = System.currentTimeMillis();
            server.event(1, 1, channel.get("asid").getAsInt(), topSid, server.subSid, true, 200);
            info(channel);
            online(channel);
            mic(channel, 4);
            server.trigger("join");
        } else if (server.account == null && (op == SessionRequest.FAVOR_ADD || op == SessionRequest.FAVOR_DEL
                || op == SessionRequest.LIST && uid < 3)) {
            return;
        } else if (op == SessionRequest.LIST && uid == 4) {
            living(text);
        } else if (op == SessionRequest.LIST) {
            list(uid, subSid);
        } else if (op == SessionRequest.FAVOR_ADD || op == SessionRequest.FAVOR_DEL) {
            JsonArray favorites = server.account.getAsJsonArray("favorites");
            favorites.remove(new JsonPrimitive(subSid));
            if (op == SessionRequest.FAVOR_ADD) {
                favorites.add(subSid);
                JsonObject favorite = find(subSid);
                String name = favorite == null ? "" : favorite.get("name").getAsString();
                server.event(0, 17, subSid, 0, 0, name.getBytes(StandardCharsets.UTF_8), 0, true);
            } else {
                server.event(0, 18, subSid, 0);
            }
        } else if (channel == null) {
            return;
        } else if (op == SessionRequest.LEAVE) {
            add(channel, "online", -1);
            server.channel = null;
        } else if (op == SessionRequest.CHANGE_SUB) {
            server.subSid = subSid;
            server.event(1, 39, server.uid(), subSid, 200);
        } else if (op == SessionRequest.TEXT) {
            int reason = refusal(channel, text);
            if (reason != 0) {
                server.event(1, 30, channel.get("topSid").getAsInt(), server.subSid, server.uid(), reason);
                return;
            }
            JsonObject line = new JsonObject();
            line.addProperty("uid", server.uid());
            line.addProperty("text", text);
            channel.getAsJsonArray("texts").add(line);
            server.event(1, 3, server.subSid, server.uid(), nick(), text);
        } else if (op == SessionRequest.ONE_CHAT) {
            // SparseValueResponse: flags (0 delivered), the target, no properties; the context
            // comes back as it was sent.
            server.push(1, 47, Server.bytes(context, 0, uid, 0));
        } else if (op == SessionRequest.MIC_JOIN || op == SessionRequest.MIC_LEAVE) {
            JsonArray queue = channel.getAsJsonArray("micQueue");
            queue.remove(new JsonPrimitive(server.uid()));
            if (op == SessionRequest.MIC_JOIN) {
                queue.add(server.uid());
                mic(channel, 2, server.uid());
            } else {
                mic(channel, 10, new int[] {server.uid()});
            }
        } else if (op == SessionRequest.ONLINE) {
            online(channel);
        } else if (op == SessionRequest.MIC_QUEUE) {
            mic(channel, 4);
        } else if (op == SessionRequest.INFO) {
            info(channel);
        } else if (op == SessionRequest.POWER) {
            int top = channel.get("topSid").getAsInt();
            server.event(1, 45, top, server.uid(), 1, top, roler(channel));
        } else if (op == SessionRequest.USER_INFO) {
            JsonArray users = channel.getAsJsonArray("users");
            List<Object> fields = new ArrayList<Object>();
            fields.add(users.size());
            for (JsonElement item : users) {
                JsonObject user = item.getAsJsonObject();
                table(fields, new int[] {1, user.get("uid").getAsInt(), 3, user.get("gender").getAsInt()},
                        100, bytes(user, "nick"), 101, bytes(user, "sign"));
            }
            server.event(1, 12, fields.toArray());
        }
    }

    private int roler(JsonObject channel) {
        JsonElement roler = channel.getAsJsonObject("rolers").get(String.valueOf(server.uid()));
        return roler == null ? 20 : roler.getAsInt();
    }

    /** Why a guest's line is refused (0: it is not). */
    private int refusal(JsonObject channel, String text) {
        JsonObject guest = channel.getAsJsonObject("guest");
        if (guest.get("limited").getAsInt() != 1 || roler(channel) > 20) {
            return 0;
        }
        if (server.account != null && !server.account.has("mobile")) {
            return 10;
        }
        if (System.currentTimeMillis() - joinedAt < guest.get("waitMinutes").getAsLong() * 60000L) {
            return 8;
        }
        int maxLength = guest.get("maxLength").getAsInt();
        return maxLength > 0 && text.length() > maxLength ? 20 : 0;
    }

    private JsonObject find(int topSid) {
        for (JsonElement item : server.data("channel").getAsJsonArray("channels")) {
            if (item.getAsJsonObject().get("topSid").getAsInt() == topSid) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private String nick() {
        return server.account == null ? "" : server.account.get("nick").getAsString();
    }

    private static byte[] bytes(JsonObject item, String key) {
        return item.get(key).getAsString().getBytes(StandardCharsets.UTF_8);
    }

    /** One LookupTable: the int pairs, then the blob pairs. */
    private static void table(List<Object> fields, int[] ints, Object... blobs) {
        fields.add(ints.length / 2);
        for (int value : ints) {
            fields.add(value);
        }
        fields.add(blobs.length / 2);
        Collections.addAll(fields, blobs);
    }

    private static void add(JsonObject item, String key, int delta) {
        item.addProperty(key, item.get(key).getAsInt() + delta);
    }

    /** The sub-channels (the channel itself first) as channel info (20011) and sub-channel info (20015). */
    private void info(JsonObject channel) {
        int topSid = channel.get("topSid").getAsInt();
        JsonArray subs = channel.getAsJsonArray("subChannels");
        JsonObject guest = channel.getAsJsonObject("guest");
        String[] rules = {"limited", "voice", "links", "memberLinks", "maxLength", "waitMinutes", "joinMic"};
        List<Object> fields = new ArrayList<Object>();
        fields.add(subs.size());
        for (int i = 0; i < subs.size(); i++) {
            JsonObject sub = subs.get(i).getAsJsonObject();
            int sid = sub.get("sid").getAsInt();
            String[] values = {String.valueOf(sid), sub.get("name").getAsString(), channel.get("logo").getAsString(),
                    channel.get("mode").getAsString(), "0", sid == topSid ? "0" : String.valueOf(topSid),
                    channel.get("type").getAsString(), String.valueOf(i)};
            int[] keys = {257, 256, 292, 275, 274, 262, 8196, 290};
            fields.add(keys.length + rules.length);
            for (int k = 0; k < keys.length; k++) {
                fields.add(keys[k]);
                fields.add(values[k].getBytes(StandardCharsets.UTF_8));
            }
            for (int k = 0; k < rules.length; k++) {
                fields.add(300 + k);
                fields.add(guest.get(rules[k]).getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        server.event(1, 11, fields.toArray());
        server.event(1, 15, fields.toArray());
    }

    private void online(JsonObject channel) {
        List<Object> fields = new ArrayList<Object>();
        fields.add(true);
        fields.add(channel.get("online").getAsInt());
        JsonArray subs = channel.getAsJsonArray("subChannels");
        fields.add(subs.size());
        for (JsonElement item : subs) {
            fields.add(item.getAsJsonObject().get("sid").getAsInt());
            fields.add(item.getAsJsonObject().get("online").getAsInt());
        }
        server.event(1, 6, fields.toArray());
    }

    /** A mic queue event (20002) of the given type; the queue itself is read with queryInfo. */
    private void mic(JsonObject channel, int type, Object... fields) {
        Object[] all = new Object[fields.length + 2];
        all[0] = type;
        all[1] = channel.get("topSid").getAsInt();
        System.arraycopy(fields, 0, all, 2, fields.length);
        server.event(1, 2, all);
    }

    /**
     * Channel lists (login packet 12): mode 0 the favourites, 2 the account's channels, 3 the
     * channels owned by the user sid (who goes back as the total).
     */
    private void list(int mode, int sid) {
        JsonArray sids = mode == 3 ? new JsonArray() : server.account.getAsJsonArray(mode == 0 ? "favorites" : "channels");
        for (JsonElement item : mode == 3 ? server.data("channel").getAsJsonArray("channels") : new JsonArray()) {
            if (item.getAsJsonObject().get("owner").getAsInt() == sid) {
                sids.add(item.getAsJsonObject().get("topSid"));
            }
        }
        List<Object> fields = new ArrayList<Object>();
        fields.add(mode);
        fields.add(mode == 3 ? sid : sids.size());
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement item : sids) {
            JsonObject channel = find(item.getAsInt());
            if (channel != null) {
                found.add(channel);
            }
        }
        fields.add(found.size());
        for (JsonObject channel : found) {
            table(fields, new int[] {1, channel.get("topSid").getAsInt(), 2, channel.get("asid").getAsInt(), 7, 0},
                    100, bytes(channel, "name"), 101, bytes(channel, "desc"));
        }
        server.event(0, 12, fields.toArray());
    }

    /** Mode 4: the asked channels (top sids, comma-separated), each live (7: 1) while someone holds its mic. */
    private void living(String sids) {
        List<Object> fields = new ArrayList<Object>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (String sid : sids.split(",")) {
            JsonObject channel = sid.isEmpty() ? null : find(Integer.parseInt(sid));
            if (channel != null) {
                found.add(channel);
            }
        }
        fields.add(4);
        fields.add(found.size());
        fields.add(found.size());
        for (JsonObject channel : found) {
            table(fields, new int[] {1, channel.get("topSid").getAsInt(), 7, channel.getAsJsonArray("micQueue").size() > 0 ? 1 : 0},
                    100, bytes(channel, "name"), 101, bytes(channel, "desc"));
        }
        server.event(0, 12, fields.toArray());
    }

    /** YYSdk.queryInfo: what 1 the mic queue (MicInfo: uids, seconds left), 2 the chorus (none). */
    static byte[] queryInfo(Server server, int what, long sid) {
        JsonObject channel = server.channel;
        if (what == 2 || channel == null || channel.get("topSid").getAsLong() != sid) {
            return what == 2 ? Server.bytes(new int[0]) : Server.bytes(new int[0], 0);
        }
        JsonArray queue = channel.getAsJsonArray("micQueue");
        int[] uids = new int[queue.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = queue.get(i).getAsInt();
        }
        return Server.bytes(uids, channel.get("micTime").getAsInt());
    }
}
