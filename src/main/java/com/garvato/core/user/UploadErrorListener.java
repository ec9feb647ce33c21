/*
 * Reports a failed portrait upload to user clients and clears the core's uploading flag.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

class UploadErrorListener implements ErrorListener {
    final UserCoreImpl core;
    final String location;

    /**
     * Without a location, the report carries null as its location.
     */
    UploadErrorListener(UserCoreImpl core) {
        this(core, null);
    }

    UploadErrorListener(UserCoreImpl core, String location) {
        this.core = core;
        this.location = location;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        core.portraitUploading = false;
        // The urls argument is null and the request error is passed on.
        core.notifyClients(IUserClient.class, "onUploadPortrait", location, null, error);
    }
}
