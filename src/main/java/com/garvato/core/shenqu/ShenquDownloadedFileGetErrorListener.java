/*
 * Logs a failure to read the saved list of finished downloads. The in-memory list stays as it was.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.file.FileErrorListener;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.util.log.Logger2;

final class ShenquDownloadedFileGetErrorListener implements FileErrorListener {
    final ShenquDownLoadCore core;

    ShenquDownloadedFileGetErrorListener(ShenquDownLoadCore shenquDownLoadCore) {
        this.core = shenquDownLoadCore;
    }

    @Override
    public final void onError(FileRequestException fileRequestException) {
        Logger2.error("ShenquDownLoadCoreImpl", "ShenquDownloadedFile File data get error." + fileRequestException);
    }
}
