/*
 * Callback that receives ProgressInfo updates as a request makes progress.
 */
package com.yy.mobile.http;

public interface ProgressListener {

    public void onProgress(ProgressInfo progressInfo);

}
