// Stand-in for the login-day service: the days and the login count of each account from
// stubs/data/server/logincheck.json.
package com.bratevik.server;

import com.garvato.core.logincheck.LoginDayRequest;
import com.garvato.core.logincheck.LoginDayResponse;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;

final class LoginDayPart implements Server.Part {
    @Override
    public void register(final Server server) {
        // LoginDayResponse: day, count, timestamp (seconds), extras.
        EntPart.on(LoginDayRequest.class, request -> {
            JsonObject all = server.data("logincheck").getAsJsonObject("loginDays");
            JsonObject days = all.getAsJsonObject(String.valueOf(server.uid()));
            Pack out = new Pack();
            out.push(new Uint32(days == null ? 0 : days.get("day").getAsInt()));
            out.push(new Uint32(days == null ? 0 : days.get("count").getAsInt()));
            out.push(new Uint32(System.currentTimeMillis() / 1000));
            out.push(new HashMap<String, String>());
            EntPart.send(LoginDayResponse.class, out);
        });
    }
}
