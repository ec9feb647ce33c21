package com.garvato.core.shenqu;

import com.yy.mobile.file.FileErrorListener;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.util.log.Logger2;

/**
 * A failed save of downloadingList is only logged. The in-memory list is unchanged and the save is
 * not retried.
 */
final class ShenquFilePutErrorListener implements FileErrorListener {
    final ShenquDownLoadCore core;

    ShenquFilePutErrorListener(ShenquDownLoadCore shenquDownLoadCore) {
        this.core = shenquDownLoadCore;
    }

    @Override
    public final void onError(FileRequestException fileRequestException) {
        Logger2.error("ShenquDownLoadCoreImpl", "File data put error." + fileRequestException);
    }
}
