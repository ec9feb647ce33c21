/*
 * Reports a finished portrait upload to user clients, with the urls taken from the host's JSON
 * answer.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ResponseListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The portrait host answers the sizes' urls: {"100*100": url, "144*144": url, "640*640": url}. */
class UploadSuccessListener implements ResponseListener<String> {
    final UserCoreImpl core;

    UploadSuccessListener(UserCoreImpl core) {
        this.core = core;
    }

    /**
     * Copies every JSON key to its optString value. If parsing fails, the failure is logged and
     * whatever was collected is returned, possibly an empty map. Example: {"100*100":"u1"} gives
     * one entry.
     */
    static Map<String, String> icons(String response) {
        Map<String, String> icons = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(response);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                icons.put(key, json.optString(key));
            }
        } catch (Exception e) {
            com.yy.mobile.util.log.Logger2.error("UploadSuccessListener", "portrait answer " + response, e);
        }
        return icons;
    }

    @Override
    public void onResponse(String response) {
        // The location argument is null here, unlike FileUploadSuccessListener.
        core.portraitUploading = false;
        core.notifyClients(IUserClient.class, "onUploadPortrait", null, icons(response), null);
    }
}
