/*
 * Three callbacks that take no arguments, so a listener must read the download lists itself for
 * the info or progress behind each notice.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ICoreClient;

/**
 * Told by ShenquCore2 when a download finishes, makes progress or fails.
 */
public interface IShenquDownLoadClient extends ICoreClient {
    void notifyDownLoaded();

    void notifyUpdate();

    void notifyDownLoadError();
}
