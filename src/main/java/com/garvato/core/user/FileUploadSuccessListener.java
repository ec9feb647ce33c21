/*
 * Parses the portrait host's answer with the inherited icons helper, copies the urls into req,
 * then tells clients with the file's location.
 */
package com.garvato.core.user;

import java.util.Map;

/** The portrait file's upload: the new urls go into the user's info too. */
final class FileUploadSuccessListener extends UploadSuccessListener {
    final UserInfo req;
    final String location;

    FileUploadSuccessListener(UserCoreImpl core, UserInfo req, String location) {
        super(core);
        this.req = req;
        this.location = location;
    }

    @Override
    public void onResponse(String response) {
        // Cleared first, whatever the answer holds.
        core.portraitUploading = false;
        Map<String, String> icons = icons(response);
        // With no req, only clients receive the urls. A size absent from the answer leaves its
        // field null.
        if (req != null) {
            req.iconUrl_100_100 = icons.get("100*100");
            req.iconUrl_144_144 = icons.get("144*144");
            req.iconUrl_640_640 = icons.get("640*640");
        }
        core.notifyClients(IUserClient.class, "onUploadPortrait", location, icons, null);
    }
}
