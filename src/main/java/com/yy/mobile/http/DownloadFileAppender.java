/*
 * Drives one download into a file in two steps: HttpStack calls prepare before sending, to ask
 * only for the bytes after those already on disk, then calls save with the status and body. save
 * streams the body in 8 KB chunks and reports progress through the owning request. It returns the
 * file path as UTF-8 bytes, which becomes the response body. Subclasses hook onProgress and
 * onComplete.
 */
package com.yy.mobile.http;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a download into its file. A partly written file is continued: the request asks for the
 * rest (Range), and a 206 answer is appended, while a 200 answer rewrites the file. The answer
 * handed to the listener is the file's path.
 */
public class DownloadFileAppender {
    protected final File file;
    protected final Request<?> request;

    public DownloadFileAppender(String path, Request<?> request) {
        this.file = new File(path);
        this.request = request;
    }

    public void prepare(HttpUriRequest httpRequest) {
        if (file.length() > 0) {
            // A file of 300 bytes sends bytes=300-; an empty or missing file sends no Range and
            // gets the whole body.
            httpRequest.setHeader("Range", "bytes=" + file.length() + "-");
        }
    }

    /**
     * Saves the body for a 2xx status; 416 means the file was already complete.
     */
    public byte[] save(int status, HttpEntity entity) throws IOException {
        if (status != 416) {
            boolean append = status == 206;
            long done = append ? file.length() : 0;
            long length = entity == null ? 0 : entity.getContentLength();
            // An unknown length (-1) makes total -1. Example: 300 bytes on disk and a 206 of 700
            // bytes give a total of 1000.
            long total = length < 0 ? -1 : done + length;
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long lastPercent = -1;
            try (InputStream in = entity == null ? null : entity.getContent();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int count;
                while (in != null && (count = in.read(buffer)) != -1) {
                    // Checked per chunk; the thrown IOException ends the download with the bytes
                    // written so far left on disk.
                    if (request.isCanceled()) {
                        throw new IOException("Download canceled: " + request.getUrl());
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    long percent = total > 0 ? done * 100 / total : -1;
                    // Reports only when the whole percent changes, or on every chunk when total is
                    // unknown.
                    if (percent < 0 || percent != lastPercent) {
                        lastPercent = percent;
                        onProgress(done, total);
                    }
                }
            }
        }
        onComplete();
        return file.getPath().getBytes("UTF-8");
    }

    protected void onProgress(long done, long total) {
        request.onProgress(new ProgressInfo(done, total));
    }

    protected void onComplete() {
    }
}
