/*
 * A lazily created singleton that owns the shared disk cache and request queue, and offers helpers
 * that build typed requests and enqueue them. init must run before any add method or shutdown,
 * because those read requestQueue and cache, which stay null until then. Most add helpers check
 * their required arguments and return null without enqueuing when one is missing. The object and
 * raw helpers and addRequest do no checks.
 */
package com.yy.mobile.http;

import android.content.Context;

import com.yy.mobile.util.log.Logger2;

/**
 * 网络请求管理器，用于管理HTTP请求，构建RequestQueue队列 。
 */
public final class RequestManager {
    /**
     * Created on the first getInstance call; because the accessor is synchronized, two threads
     * cannot create two instances.
     */
    private static RequestManager instance = null;
    private RequestQueue requestQueue;
    private Cache cache;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * 初始化RequestQueue,添加代理接口
     */
    public final synchronized void init(final Context context, String diskCacheDirName) {
        // The cache directory comes from DiskCache.getCacheDir for the context and the given name,
        // with a 5 * 1024 * 1024 = 5,242,880 byte size and 0.2 passed to DiskCache.
        cache = new DiskCache(DiskCache.getCacheDir(context, diskCacheDirName), 5L * 1024 * 1024, 0.2f);
        cache.initialize();
        // Both proxy filters are registered before start is called on the queue.
        requestQueue = new DefaultRequestQueue(3, "Http_");
        requestQueue.addRequestFilter(new ProxyRequestHandlerA(this));
        requestQueue.addRequestFilter(new ProxyRequestHandlerB(this));
        requestQueue.start();
    }

    /**
     * 停止所有请求
     */
    public final synchronized void shutdown() {
        // Passes a null filter to cancelAllWithFilter, then stops the queue.
        requestQueue.cancelAllWithFilter(null);
        requestQueue.stop();
    }

    public final RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public final Cache getCache() {
        return this.cache;
    }

    /**
     * 添加一个新的StringRequest，并加入RequestQueue队列里
     *
     * @return String请求的对象，参数为null时返回null
     */
    public final StringRequest addStringRequest(String url, RequestParams params, ResponseListener<String> stringResponseListener, ErrorListener errorListener) {
        StringRequest stringRequest = null;
        // A null url or listener skips creation, and the method returns null; params may be null.
        if (url != null && stringResponseListener != null && errorListener != null) {
            // Query parameters are folded into the URL, because the string request is built from
            // the URL alone.
            url = buildUrl(url, params);
            stringRequest = new StringRequest<String>(this.cache, url, stringResponseListener, errorListener);
            // Headers, cache policy and delivery handler are copied only when params is present.
            if (params != null && params.getHeaders() != null) {
                stringRequest.setHeaders(params.getHeaders());
            }
            if (params != null) {
                stringRequest.setCachePolicy(params.getCachePolicy());
                stringRequest.setDeliveryHandler(params.getHandler());
            }
            requestQueue.add(stringRequest);
        }

        return stringRequest;
    }

    /**
     * Appends the query string with '?' when the URL has none, otherwise with '&'. For example,
     * "/a" with "x=1" gives "/a?x=1", and "/a?y=2" gives "/a?y=2&x=1". A null params or a null or
     * empty string leaves url unchanged.
     */
    public static String buildUrl(String url, RequestParams params) {
        if (params != null) {
            String paramString = params.getParamString();
            if (paramString != null && paramString.length() > 0) {
                if (url.indexOf("?") == -1) {
                    url = url + "?" + paramString;
                } else {
                    url = url + "&" + paramString;
                }
            }
        }
        return url;
    }

    /**
     * UploadRequest，用于上传文件或Base64数据
     */
    public final UploadRequest addUploadRequest(String url, RequestParams params,
                                             ResponseListener<String> stringResponseListener, ErrorListener errorListener, ProgressListener progressListener) {
        UploadRequest uploadRequest = null;
        // Unlike addStringRequest, params is required here, because the whole params object is
        // passed to the upload request instead of being folded into the URL.
        if (url != null && params != null && stringResponseListener != null && errorListener != null) {
            uploadRequest = new UploadRequest(url, params, stringResponseListener, errorListener, progressListener);
            requestQueue.add(uploadRequest);
        }
        return uploadRequest;
    }
    /**
     * UploadRequest，用于上传文件或Base64数据
     * 不需要进度回调
     */
    public final  UploadRequest addPostRequest(String url, RequestParams params,
                                                ResponseListener<String> stringResponseListener, ErrorListener errorListener) {
        UploadRequest uploadRequest = null;
        if (url != null && params != null && stringResponseListener != null && errorListener != null) {
            // Builds the same kind of request as addUploadRequest, but without a progress
            // listener.
            uploadRequest = new UploadRequest(url, params, stringResponseListener, errorListener);
            requestQueue.add(uploadRequest);
        }
        return uploadRequest;
    }
    /**
     * 提交crash prod 日志信息
     * crash信息
     */
    public final  UploadRequest addCrashReportRequest(String url, RequestParams params,
                                                                    ResponseListener<String> stringResponseListener,
                                                                    ErrorListener errorListener) {
        UploadRequest uploadRequest = null;
        if (url != null && params != null && stringResponseListener != null && errorListener != null) {
            uploadRequest = new UploadRequest(url, params, stringResponseListener, errorListener);
            Logger2.info("HttpLog", "submitCrashReportRequest add1");
            Logger2.info("HttpLog", "submitCrashReportRequest add2");
            requestQueue.add(uploadRequest);
        }
        return uploadRequest;
    }


    /**
     * Delegates with ignoreCache set to false.
     */
    public final DownloadRequest addUrlRequest(String url, String savePath, ResponseListener<String> stringResponseListener, ErrorListener errorListener, ProgressListener progressListener) {
        return addUrlRequest(url, savePath, stringResponseListener, errorListener, progressListener, false);
    }

    public final DownloadRequest addUrlRequest(String url, String savePath, ResponseListener<String> stringResponseListener, ErrorListener errorListener, ProgressListener progressListener, boolean ignoreCache) {
        DownloadRequest downloadRequest = null;
        // url, savePath and all three listeners must be non-null, or null is returned.
        if (url != null && savePath != null && stringResponseListener != null && errorListener != null && progressListener != null) {
            downloadRequest = new DownloadRequest(url, savePath, stringResponseListener, errorListener, progressListener, ignoreCache);
            requestQueue.add(downloadRequest);
        }
        return downloadRequest;
    }

    public final  ObjectRequest addObjectRequest(ResponseListener<Object> responseListener, ErrorListener errorListener) {
        // Does no null checks: the request is always created with the shared cache and enqueued.
        ObjectRequest objectRequest = new ObjectRequest(cache, responseListener, errorListener);
        requestQueue.add(objectRequest);
        return objectRequest;
    }

    /**
     * 添加一个新的未解析的 网络请求 RawRequest，并加入RequestQueue队列里
     *
     * @return RawRequest请求的对象，不会为null
     */
    public final  RawRequest addRawRequest(ResponseListener<Object> responseListener, ErrorListener errorListener) {

        RawRequest rawRequest =  new RawRequest(cache, responseListener, errorListener);
        requestQueue.add(rawRequest);
        return rawRequest;

    }

    /**
     * RequestQueue队列中添加Request请求
     *
     * @param request 请求request
     * @return request 请求request
     */
    public final Request addRequest(Request request) {
        // Enqueues the caller's request as it is and returns the same reference.
        requestQueue.add(request);
        return request;
    }

}
