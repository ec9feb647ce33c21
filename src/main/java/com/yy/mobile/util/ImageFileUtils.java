/*
 * Reads image sizes without decoding pixels and maps EXIF orientation to degrees. compressImage
 * chains the BitmapLoader decode, that rotation and FileUtils.saveBitmap, so it overwrites the
 * source file in place.
 */
package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.yy.mobile.image.BitmapLoader;
import com.yy.mobile.image.ImageOptions;

import java.io.IOException;

/** Image files on disk: their size, their EXIF rotation, and rewriting them smaller. */
public class ImageFileUtils {
    public static Rect getImageBounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the header is parsed. outWidth and outHeight are -1 when decoding fails, and
        // Math.max clamps them to 0, so an unreadable file gives an empty Rect.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new Rect(0, 0, Math.max(o.outWidth, 0), Math.max(o.outHeight, 0));
    }

    public static boolean isValidImage(String path) {
        // An empty Rect means a width or height of 0, which is what a file that cannot be decoded
        // produces.
        return !getImageBounds(path).isEmpty();
    }

    /** The clockwise rotation, in degrees, that the file's EXIF orientation asks for. */
    public static int getRotationDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                // Mirrored, transposed and unknown orientations all fall back to 0.
                default: return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read counts as unrotated.
            return 0;
        }
    }

    /** Decodes the file within the options' size, turns it upright, and writes it back as a JPEG of the given quality. */
    public static boolean compressImage(String path, ImageOptions options, int quality) {
        Bitmap bitmap = BitmapLoader.decode(path, options);
        if (bitmap == null) return false;
        // The orientation is read from the original file before the save below overwrites it.
        int degree = getRotationDegree(path);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            // Filtering smooths the rotated pixels; for 90 or 270 degrees the width and height
            // swap, e.g. 400x300 becomes 300x400.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        // The JPEG written over path carries no EXIF orientation, so the picture is stored already
        // upright.
        return FileUtils.saveBitmap(bitmap, path, quality);
    }
}
