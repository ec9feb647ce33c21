/*
 * Keeps the core's uploading flag in step with the bytes sent so far.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

class UploadProgressListener implements ProgressListener {
    final UserCoreImpl core;

    UploadProgressListener(UserCoreImpl core) {
        this.core = core;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {
        // True while progress is below total. Example: 40 of 100 gives true, and 100 of 100 gives
        // false.
        core.portraitUploading = progressInfo.getProgress() < progressInfo.getTotal();
    }
}
