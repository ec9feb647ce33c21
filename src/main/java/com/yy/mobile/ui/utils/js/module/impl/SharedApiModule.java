/*
 * Answers the script bridge's "shared" module. Only "userInfo" gives a result: a JSON object built
 * from the auth core's login state at the moment of the call. One shared, stateless instance
 * serves every page.
 */
package com.yy.mobile.ui.utils.js.module.impl;

import com.duowan.mobile.uauth.TicketManager;
import com.garvato.core.CoreManager2;
import com.yy.mobile.util.javascript.ApiModule;

import org.json.JSONObject;

/** Module "shared": who is logged in ("userInfo": uid, ticket, isLogined). */
public class SharedApiModule implements ApiModule {
    private static final SharedApiModule instance = new SharedApiModule();

    public static SharedApiModule getInstance() {
        return instance;
    }

    @Override
    public String moduleName() {
        return "shared";
    }

    @Override
    public String invoke(String method, String args) {
        if (!"userInfo".equals(method)) {
            return "";
        }
        try {
            boolean logined = CoreManager2.getAuthCore().isLogined();
            JSONObject json = new JSONObject();
            json.put("isLogined", logined);
            // A logged-out user gets uid 0 and an empty ticket, so the object always carries all
            // three keys.
            json.put("uid", logined ? CoreManager2.getAuthCore().getUserId() : 0);
            String ticket = logined ? TicketManager.getTicket() : null;
            // A logged-in user whose ticket comes back null also gets the empty string here.
            json.put("ticket", ticket == null ? "" : ticket);
            return json.toString();
        } catch (Exception e) {
            // Any failure in the auth lookups yields the empty string, the same answer an unknown
            // method gets.
            return "";
        }
    }

    @Override
    public void release() {
    }
}
