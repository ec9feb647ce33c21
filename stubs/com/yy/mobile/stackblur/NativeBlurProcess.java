// Stand-in for the native stack blur library: the same blur done in Java, as a box blur across
// rows and then down columns.
package com.yy.mobile.stackblur;

import android.graphics.Bitmap;

public class NativeBlurProcess {
    /** Blurs original in place when canReuseInBitmap and it is mutable, else a copy of it. */
    public static Bitmap blur(Bitmap original, float radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && original.isMutable()
                ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = Math.max(1, (int) radius);
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, rows, w, h, r, 1, w);
        boxBlur(rows, pixels, h, w, r, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with r neighbours on each side along lines of len pixels; edges repeat. */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int k = -r; k <= r; k++) {
                add(sum, in[base + clamp(k, len) * step], 1);
            }
            for (int x = 0; x < len; x++) {
                out[base + x * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[base + clamp(x - r, len) * step], -1);
                add(sum, in[base + clamp(x + r + 1, len) * step], 1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xff);
        sum[2] += sign * ((color >> 8) & 0xff);
        sum[3] += sign * (color & 0xff);
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
