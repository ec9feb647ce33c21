/*
 * Callbacks for the update check: the server's answer, or the error that ended the request.
 */
package com.garvato.core.updateversion;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;

public interface IUpdateVersionClient extends ICoreClient {

    /**
     * The server's answer to the update check: needUpdate asks for the newer currentVersion.
     */
    void onUpdateVersionActive(int result, String currentVersion, boolean needUpdate);

    /**
     * Called instead of onUpdateVersionActive when the request failed.
     */
    void onUpdateVersionError(EntError error);
}
