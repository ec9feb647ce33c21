/*
 * Resolves names and paths against the StorageUtils cache directory, which it finds through the
 * app context held by AppContextHolder. It also copies, deletes, saves JPEGs, hashes files and
 * looks up paths behind uris. getCacheDir is recomputed on every call, so the result follows
 * whether external storage is present at that moment. Most failures come back as false or null,
 * not as exceptions; fileHash is the exception and throws IOException.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.yy.mobile.config.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * File helpers. The app's own files (cache, temp and saved pictures) live in one directory,
 * StorageUtils' disk cache directory.
 */
public class FileUtils {
    public static File getCacheDir() {
        return StorageUtils.getDiskCacheDir(AppContextHolder.getInstance().getAppContext());
    }

    public static File getCacheFile(String name) {
        return new File(getCacheDir(), name);
    }

    public static File getTempFile(String name) { return getCacheFile(name); }
    public static File getFile(String name) { return getCacheFile(name); }

    /** The path the file at path gets when it is moved into the cache directory. */
    public static String getCachePath(String path) {
        // Only the last name is kept, so "/x/a/b.jpg" maps to "<cache>/b.jpg", and two files with
        // the same name map to the same cache path.
        return getCacheFile(new File(path).getName()).getPath();
    }

    /** True for a file in the cache directory, which the app may delete when done with it. */
    public static boolean isTempFile(String path) {
        // Only the immediate parent is compared, so a file inside a subdirectory of the cache
        // directory does not count. File.equals compares paths as text, so a relative path never
        // matches.
        return getCacheDir().equals(new File(path).getParentFile());
    }

    public static String getParentPath(String path) {
        return new File(path).getParent();
    }

    /** The extension with its dot, e.g. ".jpg", or null when the name has none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        // The search looks at the name alone, so dots in directory names are ignored: "a.tar.gz"
        // gives ".gz", and ".hidden" gives the whole name.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot);
    }

    public static String getSuffix(String path) {
        return getExtension(path);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // A null path gives false; delete also fails on a directory that is not empty.
        return path != null && new File(path).delete();
    }

    public static boolean copyFile(String from, String to) {
        // Both streams are closed on every path out; a failure partway through can leave a partial
        // destination file.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the bitmap as a JPEG of quality 100. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, 100);
    }

    /**
     * Overwrites the file at path. quality is handed to compress, which expects 0 to 100, and
     * compress's own false result is passed through.
     */
    static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The MD5 of the file's bytes in lower-case hex. */
    public static String fileHash(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = DigestUtils.md5();
            byte[] buf = new byte[8192];
            // Streams the file in 8 KB chunks, so a large file is never held in memory whole.
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            return HexUtils.toHexString(md.digest());
        }
    }

    /** The file path behind a file: or media content: uri, or null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file: uri needs no lookup; any other uri is queried for the media DATA column, and the
        // cursor is closed automatically.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Returns null when the provider returns no cursor or the cursor has no rows.
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
