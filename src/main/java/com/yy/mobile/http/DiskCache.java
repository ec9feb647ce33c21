/*
 * Stores each entry in its own file under root and keeps a running byte count in totalSize.
 * initialize must run first: it creates the folder and sums the files already there, and put,
 * remove, clear and prune then adjust that count as they write and delete. Every public method is
 * synchronized, so the count and the files change under one lock. Each file holds the key, the
 * entry's fields and the body in a fixed order that get reads back.
 */
package com.yy.mobile.http;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps cache entries as files in one folder. When the folder grows past maxBytes, the least
 * recently written files are deleted until it holds at most maxBytes * hysteresis.
 */
public final class DiskCache implements Cache {
    private final File root;
    private final long maxBytes;
    private final float hysteresis;
    private long totalSize;

    public DiskCache(File root, long maxBytes, float hysteresis) {
        this.root = root;
        this.maxBytes = maxBytes;
        this.hysteresis = hysteresis;
    }

    /**
     * The folder name under the app's cache folder.
     */
    public static File getCacheDir(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static File getCacheFile(Context context, String name) {
        return getCacheDir(context, name);
    }

    @Override public synchronized void initialize() {
        if (!root.exists() && !root.mkdirs()) {
            HttpLog.logError(null, "Cannot create cache folder %s", root);
        }
        totalSize = 0;
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                totalSize += file.length();
            }
        }
    }

    /**
     * Names the file from the hashes of the key's two halves, e.g. "abcd" from "ab" and "cd". Two
     * keys may share a name, and the key written first in each file lets get tell them apart.
     */
    private File fileFor(String key) {
        int half = key.length() / 2;
        return new File(root, String.valueOf(key.substring(0, half).hashCode()) + key.substring(half).hashCode());
    }

    @Override public synchronized CacheEntry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (!key.equals(in.readUTF())) {
                return null;
            }
            CacheEntry entry = new CacheEntry();
            String etag = in.readUTF();
            // An empty string stands for a missing ETag, matching what put writes.
            entry.etag = etag.length() == 0 ? null : etag;
            entry.serverDate = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            // Case-insensitive like the map HttpStack builds, so lookups such as Content-Type work
            // on a cached entry.
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (int i = in.readInt(); i > 0; i--) {
                headers.put(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = headers;
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            HttpLog.logError(e, "Cannot read cache file %s", file);
            // A cut-off or corrupt file is dropped so later reads miss instead of failing again.
            remove(key);
            return null;
        }
    }

    @Override public synchronized void put(String key, CacheEntry entry) {
        File file = fileFor(key);
        // Takes off the old file's size first, since the stream truncates it; an absent file has
        // length 0.
        totalSize -= file.length();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeUTF(key);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            out.writeInt(entry.responseHeaders.size());
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            HttpLog.logError(e, "Cannot write cache file %s", file);
            // A half-written file is removed so get never reads it; its length, now 0, adds
            // nothing below.
            file.delete();
        }
        totalSize += file.length();
        prune();
    }

    /**
     * Deletes oldest-modified files first until totalSize is at most maxBytes * hysteresis.
     * Example: maxBytes 1000, hysteresis 0.8 and a total of 1100 delete files until at most 800
     * remain. A file that fails to delete leaves the count as it is.
     */
    private void prune() {
        if (totalSize <= maxBytes) {
            return;
        }
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (totalSize <= maxBytes * hysteresis) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                totalSize -= length;
            }
        }
    }

    @Override public synchronized void remove(String key) {
        File file = fileFor(key);
        long length = file.length();
        // The size counts only when the delete succeeds; a missing file has length 0 and is not
        // deleted.
        if (file.delete()) {
            totalSize -= length;
        }
    }

    @Override public synchronized void clear() {
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        totalSize = 0;
    }
}
