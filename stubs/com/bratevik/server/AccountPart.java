// Stand-in for the account servers: logout, the users' properties (query and edit), the account
// pages of phone registration and password reset by SMS code, the vendor account's token login
// and follows, and the portrait upload (hdlogo), over the accounts of stubs/data/server/login.json.
// An SMS "sent" is a code stored in login.json's "smsCodes" under the phone number.
package com.bratevik.server;

import com.bratevik.base.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvato.core.logincheck.UpdateUidRequest;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class AccountPart implements Server.Part {
    /** ShortMapRequest keys of the editable properties. */
    private static final Map<Integer, String> EDIT_KEYS = new HashMap<Integer, String>();
    private final SecureRandom random = new SecureRandom();
    private int portraits;
    private Server server;

    static {
        String[] names = {"nick", "birthday", "sex", "area", "province", "city", "sign", "intro"};
        int[] keys = {2, 3, 5, 8, 9, 10, 54, 56};
        for (int i = 0; i < keys.length; i++) {
            EDIT_KEYS.put(keys[i], names[i]);
        }
    }

    @Override
    public void register(final Server server) {
        this.server = server;
        // EmptyRequest: logout; answered with packet 20 and the ent services reopened for the
        // guest session.
        server.on(0, 8, in -> {
            server.account = null;
            server.event(0, 20);
            server.push(2, 2, Server.bytes(0));
            server.push(2, 2, Server.bytes(1));
        });
        // ListRequest: flag, uids, the property names; one PropertyListInPacket (15) per uid.
        server.on(0, 12, in -> {
            in.popBool();
            int[] uids = in.popIntArray();
            String[] names = new String[in.popInt()];
            for (int i = 0; i < names.length; i++) {
                names[i] = new String(in.popBytes());
            }
            for (int uid : uids) {
                JsonObject account = byField("uid", String.valueOf(uid));
                Map<String, String> values = new HashMap<String, String>();
                values.put("id", String.valueOf(uid));
                for (String name : names) {
                    if (account != null && account.has(name)) {
                        values.put(name, account.get(name).getAsString());
                    }
                }
                Request out = new Request();
                out.pushString("");
                out.pushInt(0);
                out.pushInt(1);
                out.pushInt(values.size());
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    out.pushString(entry.getKey());
                    out.pushBytes(entry.getValue().getBytes());
                }
                server.push(0, 15, out.marshall());
            }
        });
        // ShortMapRequest: the logged-in user's edited properties; MapResponse (16): 0, "", none.
        server.on(0, 14, in -> {
            int count = in.popInt();
            for (int i = 0; i < count; i++) {
                String name = EDIT_KEYS.get((int) in.popShort());
                String value = new String(in.popBytes());
                if (name != null && server.account != null) {
                    server.account.addProperty(name, value);
                }
            }
            Request out = new Request();
            out.pushString("");
            out.pushInt(server.account == null ? 1 : 0);
            out.pushBytes(new byte[0]);
            out.pushInt(0);
            server.push(0, 16, out.marshall());
        });
        EntPart.on(UpdateUidRequest.class, request -> {
            JsonObject data = server.data("login");
            if (!data.has("reportedUids")) {
                data.add("reportedUids", new JsonArray());
            }
            data.getAsJsonArray("reportedUids").add(request.popUint32().longValue());
        });
        server.http("/hdlogo", this::uploadPortrait);
        server.http("/account/sms", this::sms);
        server.http("/account/register", this::registerAccount);
        server.http("/account/verify", params -> checkCode(params) ? answer(0, "") : answer(3, "验证码错误"));
        server.http("/account/password", this::password);
        server.http("/open/tokenlogin.do", this::tokenLogin);
        server.http("/live/followStatus", params -> {
            JsonObject answer = answer(0, "");
            answer.addProperty("follow", follows(params.get("uid")).contains(num(params.get("liveId"))));
            return answer;
        });
        server.http("/live/follow", params -> {
            JsonArray follows = follows(params.get("uid"));
            follows.remove(num(params.get("liveId")));
            if ("0".equals(params.get("cancel"))) {
                follows.add(num(params.get("liveId")));
            }
            return answer(0, "");
        });
    }

    private static JsonElement num(String value) {
        return new com.google.gson.JsonPrimitive(Long.parseLong(value));
    }

    private JsonArray follows(String uid) {
        JsonObject data = server.data("login");
        if (!data.has("follows")) {
            data.add("follows", new JsonObject());
        }
        JsonObject all = data.getAsJsonObject("follows");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    private JsonObject byField(String field, String value) {
        for (JsonElement item : server.data("login").getAsJsonArray("accounts")) {
            JsonObject account = item.getAsJsonObject();
            if (account.has(field) && account.get(field).getAsString().equals(value)) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject answer(int code, String desc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("desc", desc);
        return answer;
    }

    private JsonObject smsCodes() {
        return server.data("login").getAsJsonObject("smsCodes");
    }

    /**
     * The portrait upload (multipart: uid, cookie, the picture as "screenshot") of the logged-in
     * user: the picture is kept and served at a new url, which becomes the user's hd_logo_100, _144
     * and _640; the answer gives that url per size. Another uid's upload is refused (no answer).
     */
    private Object uploadPortrait(Map<String, String> params) {
        String parts = params.getOrDefault("multipart", "");
        String uid = part(parts, "uid");
        String picture = part(parts, "screenshot");
        if (server.account == null || picture == null || !server.account.get("uid").getAsString().equals(uid)) {
            return null;
        }
        String path = "/hdlogo/" + uid + "_" + (++portraits) + ".jpg";
        byte[] bytes = picture.getBytes(StandardCharsets.ISO_8859_1);
        server.http(path, any -> bytes);
        JsonObject answer = new JsonObject();
        for (String size : new String[] {"100", "144", "640"}) {
            server.account.addProperty("hd_logo_" + size, "http://img.live-portal.example" + path);
            answer.addProperty(size + "*" + size, "http://img.live-portal.example" + path);
        }
        return answer;
    }

    /** The content of the multipart's part of that name (null if it has none). */
    private static String part(String multipart, String name) {
        int at = multipart.indexOf("name=\"" + name + "\"");
        int start = at < 0 ? -1 : multipart.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : multipart.indexOf("\r\n--", start + 4);
        return end < 0 ? null : multipart.substring(start + 4, end);
    }

    /** type 1 registers a new phone, type 2 resets the password of a registered one. */
    private Object sms(Map<String, String> params) {
        String mobile = params.get("mobile");
        boolean registered = byField("mobile", mobile) != null;
        if ("1".equals(params.get("type")) && registered) {
            return answer(1, "该手机号已注册");
        }
        if ("2".equals(params.get("type")) && !registered) {
            return answer(2, "该手机号未注册");
        }
        smsCodes().addProperty(mobile, String.format("%06d", random.nextInt(1000000)));
        return answer(0, "");
    }

    private boolean checkCode(Map<String, String> params) {
        JsonElement code = smsCodes().get(params.get("mobile"));
        return code != null && code.getAsString().equals(params.get("code"));
    }

    private Object registerAccount(Map<String, String> params) {
        String mobile = params.get("mobile");
        if (!checkCode(params)) {
            return answer(3, "验证码错误");
        }
        if (byField("mobile", mobile) != null) {
            return answer(1, "该手机号已注册");
        }
        smsCodes().remove(mobile);
        JsonObject account = newAccount(mobile, params.get("password"));
        account.addProperty("mobile", mobile);
        JsonObject answer = answer(0, "");
        answer.addProperty("uid", account.get("uid").getAsLong());
        return answer;
    }

    private JsonObject newAccount(String name, String password) {
        JsonObject data = server.data("login");
        int uid = data.get("nextUid").getAsInt();
        data.addProperty("nextUid", uid + 1);
        JsonObject account = new JsonObject();
        account.addProperty("account", name);
        account.addProperty("password", password);
        account.addProperty("uid", uid);
        account.add("favorites", new JsonArray());
        account.add("channels", new JsonArray());
        data.getAsJsonArray("accounts").add(account);
        return account;
    }

    private Object password(Map<String, String> params) {
        JsonObject account = byField("mobile", params.get("mobile"));
        String password = params.get("password");
        if (!checkCode(params)) {
            return answer(3, "验证码错误");
        }
        if (account == null || password == null || password.length() < 6) {
            return answer(account == null ? 2 : 4, "密码不符合要求");
        }
        smsCodes().remove(params.get("mobile"));
        account.addProperty("password", password);
        return answer(0, "");
    }

    /** The vendor token's account (made on its first login) with a fresh one-time password. */
    private Object tokenLogin(Map<String, String> params) {
        String token = params.get("tokenid");
        if (token == null || token.isEmpty() || "null".equals(token)) {
            return answer(5, "token无效");
        }
        JsonObject account = byField("amigoToken", token);
        if (account == null) {
            int uid = server.data("login").get("nextUid").getAsInt();
            account = newAccount("amigo_" + uid, "");
            account.addProperty("amigoToken", token);
            account.addProperty("nick", "金立用户" + uid);
        }
        String credit = Long.toHexString(random.nextLong());
        account.addProperty("password", credit);
        JsonObject answer = answer(0, "");
        answer.addProperty("partner_uid", "gn" + account.get("uid").getAsString());
        answer.addProperty("name", account.get("nick").getAsString());
        answer.addProperty("account", account.get("account").getAsString());
        answer.addProperty("credit", credit);
        return answer;
    }
}
