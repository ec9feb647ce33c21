/*
 * Collects what a caller wants sent with one request: text parameters, file and byte parts,
 * repeatable headers, and settings (cache policy, delivery handler, encoder, option) that the
 * request classes read back. The insertion-ordered maps make the query string, the form body and
 * the multipart parts come out in put order. UploadRequest reads the parts to build its body, and
 * ImageLoader.enqueue reads the headers and handler.
 */
package com.yy.mobile.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters, files and headers of one request, kept in the order they are put.
 */
public class RequestParamsImpl implements RequestParams {
    /**
     * Putting an existing key again replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, FilePart> fileParts = new LinkedHashMap<String, FilePart>();
    private final Map<String, ByteFilePart> byteParts = new LinkedHashMap<String, ByteFilePart>();
    private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
    private CachePolicy cachePolicy;
    private ResponseHandler handler;
    /**
     * Defaults to the UTF-8 query encoder; setEncoder changes how getParamString and getBody
     * render the parameters.
     */
    private RequestEncoder encoder = new RequestEncoder();
    private RequestOption option;

    @Override public void put(String key, String stringValue) {
        params.put(key, stringValue);
    }

    @Override public void putFile(String fileKey, FilePart file) {
        fileParts.put(fileKey, file);
    }

    @Override public void putByteFile(String fileKey, ByteFilePart file) {
        byteParts.put(fileKey, file);
    }

    @Override public Map<String, String> getParams() {
        // The live map is returned, so changes made through it show up in the encoded string.
        return params;
    }

    @Override public Map<String, FilePart> getFileParts() {
        return fileParts;
    }

    @Override public Map<String, ByteFilePart> getByteParts() {
        return byteParts;
    }

    @Override public String getParamString() {
        return encoder.encode(params);
    }

    @Override public void putHeader(String key, String value) {
        // Each header name keeps every value put under it, in put order.
        List<String> values = headers.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            headers.put(key, values);
        }
        values.add(value);
    }

    @Override public Map<String, List<String>> getMultiValueHeaders() {
        return headers;
    }

    /**
     * The form-encoded parameters, sent as the body of a POST without files.
     */
    @Override public String getBody() {
        return getParamString();
    }

    @Override public Map<String, String> getHeaders() {
        Map<String, String> single = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // Repeated values are joined into one value, so Accept put as "a" then "b" gives "a,
            // b".
            single.put(entry.getKey(), TextUtils.join(", ", entry.getValue()));
        }
        return single;
    }

    @Override public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    @Override public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    @Override public void setHandler(ResponseHandler handler) {
        this.handler = handler;
    }

    @Override public ResponseHandler getHandler() {
        return handler;
    }

    @Override public void setEncoder(RequestEncoder encoder) {
        this.encoder = encoder;
    }

    @Override public void setOption(RequestOption option) {
        this.option = option;
    }

    @Override public RequestOption getOption() {
        return option;
    }
}
