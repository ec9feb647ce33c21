/*
 * Sends a RequestParams as a POST body and passes the answer on as a String. getEntity picks the
 * body format from whether any file or byte parts were put. It wraps that body for progress
 * counting only when a progress listener was given.
 */
package com.yy.mobile.http;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A POST of the parameters: form-encoded, or multipart/form-data when files or byte parts are
 * among them. The listener receives the answer as a String; sending reports progress.
 */
public class UploadRequest extends StringRequest<String> {
    private final RequestParams params;

    public UploadRequest(String url, RequestParams params, ResponseListener<String> listener, ErrorListener errorListener) {
        this(url, params, listener, errorListener, null);
    }

    public UploadRequest(String url, RequestParams params, ResponseListener<String> listener, ErrorListener errorListener,
                         ProgressListener progressListener) {
        // Each upload gets its own new RequestCache, shared with no other request.
        super(new RequestCache(), url, listener, errorListener);
        this.params = params;
        this.progressListener = progressListener;
        method = POST;
        disableCache();
        // With RequestParamsImpl this is a new map built now, with repeated names joined, so
        // headers put after construction are not sent.
        if (params.getHeaders() != null) {
            setHeaders(params.getHeaders());
        }
    }

    @Override public HttpEntity getEntity() {
        HttpEntity entity;
        // Without files the body is the form-encoded string, for example "a=1&b=x+y", declared as
        // application/x-www-form-urlencoded in UTF-8.
        if (params.getFileParts().isEmpty() && params.getByteParts().isEmpty()) {
            entity = new StringEntity(params.getBody(), ContentType.APPLICATION_FORM_URLENCODED.withCharset("UTF-8"));
        } else {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                    .setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Charset.forName("UTF-8"));
            // Text parts come first, then file parts, then byte parts, each group in the order it
            // was put.
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                builder.addTextBody(param.getKey(), param.getValue(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            }
            for (Map.Entry<String, FilePart> part : params.getFileParts().entrySet()) {
                FilePart file = part.getValue();
                builder.addBinaryBody(part.getKey(), file.getFile(), contentType(file.getContentType(), file.getCharset()), file.getFileName());
            }
            for (Map.Entry<String, ByteFilePart> part : params.getByteParts().entrySet()) {
                ByteFilePart bytes = part.getValue();
                builder.addBinaryBody(part.getKey(), bytes.getData(), contentType(bytes.getContentType(), bytes.getCharset()), bytes.getFileName());
            }
            entity = builder.build();
        }
        // Without a progress listener the body is returned unwrapped, so there is no counting per
        // write.
        return progressListener == null ? entity : new ProgressEntity(entity);
    }

    private static ContentType contentType(String mimeType, String charset) {
        // A missing MIME type falls back to application/octet-stream, and a charset is added only
        // when one is given.
        ContentType type = ContentType.create(mimeType == null ? "application/octet-stream" : mimeType);
        return charset == null ? type : type.withCharset(charset);
    }

    /**
     * Counts the bytes written to the connection and reports them as progress.
     */
    private final class ProgressEntity extends HttpEntityWrapper {
        ProgressEntity(HttpEntity entity) {
            super(entity);
        }

        @Override public void writeTo(OutputStream out) throws IOException {
            // The wrapped entity's length, which is negative when it cannot tell its length in
            // advance, is reported as the total with every count.
            final long total = getContentLength();
            wrappedEntity.writeTo(new FilterOutputStream(out) {
                long done;

                // Overriding the block write sends each block in one call and reports once per
                // block, so a body written in 4096-byte blocks reports 4096, then 8192, and so on.
                @Override public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    done += len;
                    onProgress(new ProgressInfo(done, total));
                }
            });
        }
    }
}
