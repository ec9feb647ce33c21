/*
 * Builds Apache HTTP requests for the media queue. Method code 0 becomes a GET, 1 becomes a POST
 * carrying the request's entity, and any other code is logged and sent as a GET. Only the GET path
 * rewrites the URL, and only when the request's retry policy reports a retry in progress.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.http.HttpStack;
import com.yy.mobile.http.Request;
import com.yy.mobile.util.log.Logger2;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * When a GET request is retried, swaps the screenshot host between dximscreenshot and wtimscreenshot.
 */
public final class BackupHostHttpStack extends HttpStack {

    @Override
    protected final HttpUriRequest createHttpRequest(Request<?> request) {
        HttpRequestBase httpRequest;
        switch (request.getMethod()) {
            case 0: // GET
                String url = request.getUrl();

                // A first attempt uses the URL unchanged. From the first retry on, every
                // occurrence of whichever host name is found is replaced, with dximscreenshot
                // checked before wtimscreenshot. A null URL is logged and passed on as is.
                if (request.getRetryPolicy().getCurrentRetryCount() > 0) {
                    if (url != null) {
                        if (url.indexOf("dximscreenshot") != -1) {
                            url = url.replaceAll("dximscreenshot", "wtimscreenshot");
                        } else if (url.indexOf("wtimscreenshot") != -1) {
                            url = url.replaceAll("wtimscreenshot", "dximscreenshot");
                        }
                    }
                    Logger2.error("Httplog", "switchToBackupHost url=%s", url);
                }
                httpRequest = new HttpGet(url);
                break;
            case 1: // POST
                HttpPost postRequest = new HttpPost(request.getUrl());
                httpRequest = postRequest;
                postRequest.setEntity(request.getEntity());
                break;
            default:
                Logger2.info("HttpLog", "Unknown request method.");
                httpRequest = new HttpGet(request.getUrl());
                break;
        }
        return httpRequest;
    }
}
