// Stand-in for the ent profile service (3130): the users' and anchors' profiles from
// stubs/data/server/profile.json, the logged-in user's edits to them, and an anchor's fans (the
// users who subscribe to it in subscribe.json).
// Over HTTP it answers getBaikeShowByUid: whether an anchor has an encyclopedia page (profile.json
// "baike") and its text.
package com.bratevik.server;

import com.garvato.core.profile.FansNumRequest;
import com.garvato.core.profile.FansNumResponse;
import com.garvato.core.profile.ProfileRequest;
import com.garvato.core.profile.ProfileResponse;
import com.garvato.core.profile.UpdateProfileRequest;
import com.garvato.core.profile.UpdateProfileResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

final class ProfilePart implements Server.Part {
    /** The edit keys that the profile keeps under another name. */
    private static final Map<String, String> EDIT_NAMES = Map.of("anchorName", "artName", "brief", "artIntroduce");

    @Override
    public void register(final Server server) {
        // ProfileRequest: uid. ProfileResponse: result (0, or 1 for an unknown uid), uid, fields.
        EntPart.on(ProfileRequest.class, request -> {
            long uid = request.popUint32().longValue();
            JsonObject profile = server.data("profile").getAsJsonObject("profiles").getAsJsonObject(String.valueOf(uid));
            Map<String, String> info = new HashMap<String, String>();
            if (profile != null) {
                for (Map.Entry<String, JsonElement> entry : profile.entrySet()) {
                    info.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            Pack out = new Pack();
            out.push(new Uint32(profile == null ? 1 : 0)).push(new Uint32(uid)).push(info);
            EntPart.send(ProfileResponse.class, out);
        });
        // UpdateProfileRequest: the changed fields of the logged-in user, an anchor's art name and intro
        // sent as anchorName and brief (stored as the profile's artName and artIntroduce).
        // UpdateProfileResponse: result (0, or 1 without a login).
        EntPart.on(UpdateProfileRequest.class, request -> {
            Map<String, String> fields = request.popMap(new HashMap<String, String>(), String.class, String.class);
            JsonObject profiles = server.data("profile").getAsJsonObject("profiles");
            if (server.account != null) {
                String uid = String.valueOf(server.uid());
                if (!profiles.has(uid)) {
                    profiles.add(uid, new JsonObject());
                }
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    profiles.getAsJsonObject(uid).addProperty(EDIT_NAMES.getOrDefault(field.getKey(), field.getKey()), field.getValue());
                }
            }
            EntPart.send(UpdateProfileResponse.class, new Pack().push(new Uint32(server.account == null ? 1 : 0)));
        });
        // getBaikeShowByUid: anchorUid. Answer: result, uid, flag (a page exists), baike (its text).
        server.http("/star/api/getBaikeShowByUid.action", params -> {
            long uid = Long.parseLong(params.getOrDefault("anchorUid", "0"));
            JsonElement baike = server.data("profile").getAsJsonObject("baike").get(String.valueOf(uid));
            JsonObject out = new JsonObject();
            out.addProperty("result", 0);
            out.addProperty("uid", uid);
            out.addProperty("flag", baike != null);
            out.addProperty("baike", baike == null ? "" : baike.getAsString());
            return out;
        });
        // FansNumRequest: anchor. FansNumResponse: result, anchor, fans.
        EntPart.on(FansNumRequest.class, request -> {
            long anchor = request.popUint32().longValue();
            int fans = 0;
            for (Map.Entry<String, JsonElement> entry : server.data("subscribe").getAsJsonObject("subscriptions").entrySet()) {
                fans += entry.getValue().getAsJsonArray().contains(new JsonPrimitive(anchor)) ? 1 : 0;
            }
            Pack out = new Pack();
            out.push(new Uint32(0)).push(new Uint32(anchor)).push(new Uint32(fans));
            EntPart.send(FansNumResponse.class, out);
        });
    }
}
