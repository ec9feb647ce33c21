/*
 * Reads one works video from a JSON object with the org.json opt getters, so missing keys never
 * throw.
 */
package com.garvato.core.channel.yy1931works;

import org.json.JSONObject;

/**
 * One 1931 works video of the list answer (ApiUrls.dreamVideosById): id, name, snapshot image,
 * video address and duration text.
 */
public class ChannelYY1931WorkInfo {
    public long id;
    public String name;
    public String snapshot;
    public String videoUrl;
    public String duration;

    public static ChannelYY1931WorkInfo fromJson(JSONObject json) {
        ChannelYY1931WorkInfo info = new ChannelYY1931WorkInfo();
        // An id that is missing or not a number gives -1, so -1 marks an entry without a usable
        // id.
        info.id = json.optLong("id", -1);
        // optString gives an empty string, not null, for a missing key, so the text fields need no
        // null check.
        info.name = json.optString("name");
        info.snapshot = json.optString("snapshot");
        info.videoUrl = json.optString("videoUrl");
        info.duration = json.optString("duration");
        return info;
    }
}
