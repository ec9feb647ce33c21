package com.garvato.core.shenqu;

import com.yy.mobile.file.FileResponseListener;
import com.yy.mobile.file.data.FilePutResult;
import com.yy.mobile.util.log.Logger2;

/**
 * Handles the result of saving downloadingList by logging it at verbose level.
 */
final class ShenquFilePutListener implements FileResponseListener<FilePutResult> {
    final ShenquDownLoadCore core;

    ShenquFilePutListener(ShenquDownLoadCore shenquDownLoadCore) {
        this.core = shenquDownLoadCore;
    }

    @Override
    public final void onResponse(FilePutResult result) {
        Logger2.verbose("ShenquDownLoadCoreImpl", "File data put %s", result);
    }
}
