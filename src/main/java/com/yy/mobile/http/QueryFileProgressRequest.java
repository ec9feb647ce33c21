/*
 * Reads a download's saved progress from a local config file instead of sending a network request.
 * queryProgress derives the config path from the request URL, loads the file with
 * ProgressConfigReader, and posts either the progress value or an error to the main handler. On
 * that handler, the task classes call the listeners. Network responses are ignored.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.Logger2;

import java.io.IOException;

public final class QueryFileProgressRequest extends BaseTypedRequest<QueryFileProgressResponse> {


    public QueryFileProgressRequest(String progressConfigPath, ResponseListener<QueryFileProgressResponse> listener,
                                    ErrorListener errorListener) {
        super(new RequestCache(), progressConfigPath, listener, errorListener);
    }

    @Override public boolean queryProgress() {
        // A canceled request posts nothing but still returns true.
        if (!canceled.get()) {
            try {
                String configFilePath = DownloadFileStore.getConfigFilePath(getUrl());
                ProgressConfigReader configReader = new ProgressConfigReader(configFilePath);
                if (configReader.exists()) {
                    configReader.load();
                    int progress = configReader.getProgress(DownloadFileStore.getProgressKey());
                    Logger2.debug("HttpLog", "QueryFileProgressRequest progress : %d", progress);
                    QueryFileProgressResponse queryProgressResponse = new QueryFileProgressResponse(progress);
                    MainHandlerHub.getHandler().post(new QueryProgressSuccessTask(this, queryProgressResponse));
                } else {
                    // A missing config file is reported as an error, not as zero progress.
                    onError(new RequestError("Download config file not exists."));
                }
            } catch (IOException e) {
                onError(new RequestError(e));
            }
        }

        return true;
    }

    /**
     * Left empty because the result comes from the config file rather than from a response body.
     */
    @Override public void onResponse(NetworkResponse response) {

    }

    /**
     * Posts the error instead of calling the listener directly, so error listeners run on the main
     * handler just as success listeners do.
     */
    @Override public void onError(RequestError error) {
        MainHandlerHub.getHandler().post(new QueryProgressErrorTask(this, error));
    }
}
