/*
 * Runs a Request synchronously on the calling thread. Each pass of execute builds a fresh
 * HttpUriRequest, copies the request's headers onto it, lets a download add its Range, and hands
 * it to perform. perform replays method, headers and body onto an HttpURLConnection, reads status,
 * headers and body, and always disconnects when it leaves. Downloads stream into their file
 * through downloadFile; other bodies are read into pooled memory.
 */
package com.yy.mobile.http;

import com.garvato.core.Env;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.InputStreamEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends requests described as Apache HttpClient requests (createHttpRequest) over
 * HttpURLConnection, since the platform's own org.apache.http classes clash with the client's
 * connection classes. A timeout goes to the request's retry policy, which either lets it try again
 * with its next timeout or gives up with the TimeoutError; a status outside 2xx fails with that
 * answer in RequestError.responseData.
 */
public class HttpStack implements HttpTransport {

    /**
     * Only POST carries a body, taken from getEntity; every other method value is sent as GET.
     * Subclasses can override this to build other requests.
     */
    protected HttpUriRequest createHttpRequest(Request<?> request) {
        if (request.getMethod() == Request.POST) {
            HttpPost post = new HttpPost(Env.toLoopback(request.getUrl()));
            post.setEntity(request.getEntity());
            return post;
        }
        return new HttpGet(Env.toLoopback(request.getUrl()));
    }

    @Override
    public NetworkResponse execute(Request<?> request) throws RequestError {
        while (true) {
            // Read anew on every pass, so each retry uses the timeout the policy now gives.
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            try {
                // Rebuilt on every pass, so a retried download asks for a Range from the file's
                // current length.
                HttpUriRequest httpRequest = createHttpRequest(request);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    httpRequest.setHeader(header.getKey(), header.getValue());
                }
                if (request.downloadFile != null) {
                    request.downloadFile.prepare(httpRequest);
                }
                return perform(request, httpRequest, timeout);
            } catch (SocketTimeoutException e) {
                HttpLog.logError(e, "Timeout %d ms for %s", timeout, request.getUrl());
                request.getRetryPolicy().retry(new TimeoutError(e));
            } catch (IOException | IllegalArgumentException e) {
                throw new RequestError(e);
            }
        }
    }

    private NetworkResponse perform(Request<?> request, HttpUriRequest httpRequest, int timeout) throws IOException, RequestError {
        HttpHost proxy = request.getProxy();
        // With a proxy set, the connection goes through it as an HTTP proxy at its host name and
        // port.
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? httpRequest.getURI().toURL().openConnection()
                : httpRequest.getURI().toURL().openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHostName(), proxy.getPort()))));
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(httpRequest.getMethod());
            for (Header header : httpRequest.getAllHeaders()) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
            HttpEntity body = httpRequest instanceof HttpEntityEnclosingRequest ? ((HttpEntityEnclosingRequest) httpRequest).getEntity() : null;
            if (body != null) {
                connection.setDoOutput(true);
                if (body.getContentType() != null) {
                    connection.setRequestProperty("Content-Type", body.getContentType().getValue());
                }
                // A known length streams the body in fixed-length mode; an unknown one (-1) leaves
                // the connection in its default mode.
                if (body.getContentLength() >= 0) {
                    connection.setFixedLengthStreamingMode(body.getContentLength());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    body.writeTo(out);
                }
            }
            int status = connection.getResponseCode();
            // Case-insensitive so lookups such as Content-Type match whatever case the server
            // used. The null key, which holds the status line, is skipped, and only the first
            // value of a repeated header is kept.
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // Error statuses are read from the error stream, which can be null; a null stream
            // gives an empty body.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            HttpEntity entity = in == null ? null : new InputStreamEntity(in, connection.getContentLengthLong());
            boolean ok = status >= 200 && status <= 299;
            // 416: the range asked for starts at the end of a file that is already complete.
            if (request.downloadFile != null && (ok || status == 416)) {
                return new NetworkResponse(status, request.downloadFile.save(status, entity), headers, false);
            }
            // The last argument marks a 304; any status outside 200 to 299 then throws with this
            // response attached.
            NetworkResponse networkResponse = new NetworkResponse(status, entityToBytes(request, entity), headers, status == 304);
            if (!ok) {
                throw new RequestError(networkResponse);
            }
            return networkResponse;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the whole body into a PooledByteArrayOutputStream sized by Content-Length, or 0 when
     * that is unknown. It uses the queue's BufferPool, or a new BufferPool(0) for a request
     * outside a queue. The read buffer and the stream go back in finally, even after a read
     * failure.
     */
    private static byte[] entityToBytes(Request<?> request, HttpEntity entity) throws IOException {
        if (entity == null) {
            return new byte[0];
        }
        RequestQueue queue = request.getRequestQueue();
        BufferPool pool = queue != null ? queue.getNetworkDispatcher() : new BufferPool(0);
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(pool, (int) Math.max(entity.getContentLength(), 0));
        byte[] buffer = pool.getBuf(1024);
        try (InputStream in = entity.getContent()) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            pool.returnBuf(buffer);
            out.close();
        }
    }
}
