// Stand-in for the login server: accounts (by name or uid) and passwords from stubs/data/server/login.json;
// before a login the session is a guest's.
package com.bratevik.server;

import com.bratevik.db.DatabaseManager;
import com.bratevik.db.ProtoTable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

final class LoginPart implements Server.Part {
    @Override
    public void register(final Server server) {
        // ProfileRequest (the SDK's system init): the session starts as a guest's, whose ent
        // services are ready.
        server.on(0, 7, in -> server.push(2, 2, Server.bytes(1)));
        // LoginRequest: account, SHA-1 hex of the password, ...; answered with the ticket (login
        // packet 3), the result (packet 1: 200 or the refusal code) and, on success, the ent
        // services reopened for the account.
        server.on(0, 1, in -> {
            String name = in.popString();
            String digest = in.popString();
            JsonObject data = server.data("login");
            JsonObject account = null;
            for (JsonElement item : data.getAsJsonArray("accounts")) {
                if (item.getAsJsonObject().get("account").getAsString().equals(name)
                        || item.getAsJsonObject().get("uid").getAsString().equals(name)) {
                    account = item.getAsJsonObject();
                }
            }
            int code = account == null ? data.get("unknownAccountCode").getAsInt()
                    : sha1(account.get("password").getAsString()).equals(digest) ? 200
                    : data.get("wrongPasswordCode").getAsInt();
            if (code == 200) {
                server.account = account;
                String ticket = UUID.randomUUID().toString();
                byte[] cookie = new byte[16];
                new SecureRandom().nextBytes(cookie);
                DatabaseManager.getInstance().getDatabase().table(ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal())
                        .set(server.uid(), cookie, ticket);
                // ThreeBlobResponse reads header, trailer, body: account, key, ticket.
                server.event(0, 3, name.getBytes(StandardCharsets.UTF_8), cookie, ticket.getBytes(StandardCharsets.UTF_8));
            }
            // BooleanResponse: flag, enabled (anonymous), a value, data.
            server.event(0, 1, code, false, 0, new byte[0]);
            if (code == 200) {
                server.push(2, 2, Server.bytes(0));
                server.push(2, 2, Server.bytes(1));
                server.trigger("login");
            }
        });
    }

    static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
