// Stand-in for the vendor SDK's IGnDownloadListener: progress and cancel of an app download.
package com.obtatec.gsp.service.account.sdk.listener;

public interface IGnDownloadListener {
    boolean isCancel();

    void onProgressUpdate(int progress);
}
