/*
 * Computes a level from credits and paints it as a row of 16-pixel dots. getLevelBitmap splits the
 * level into sun, moon and star counts, and draw lays each colour's dots left to right, handing
 * back the next free slot.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The user level from credits (hours online) and its badge: level =
 * floor((sqrt(16 * credits + 1) - 1) / 2 + 1), the curve ProfileActivity and
 * AnchorDetailInfoActivity invert for "hours to next level". The badge shows the level as suns
 * (16 levels), moons (4) and stars (1), drawn as coloured dots.
 */
public final class LevelIconHelper {
    private static final int DOT = 16;
    private static final int SUN = Color.rgb(0xff, 0x8c, 0x00);
    private static final int MOON = Color.rgb(0xff, 0xd7, 0x00);
    private static final int STAR = Color.rgb(0x87, 0xce, 0xeb);

    public static int getLevel(int credits) {
        if (credits < 0) {
            credits = 0;
        }
        // Negative credits count as zero, which gives level 1. Credits 3 give sqrt(49) = 7, then
        // (7 - 1) / 2 + 1 = 4; credits 2 give 3.37, truncated to 3.
        return (int) ((Math.sqrt(credits * 16.0 + 1.0) - 1.0) / 2.0 + 1.0);
    }

    public Bitmap getLevelBitmap(int credits) {
        int level = getLevel(credits);
        // Level 21 gives one sun (16), one moon (4) and one star (1), so three dots in a 48 by 16
        // bitmap.
        int suns = level / 16;
        int moons = (level % 16) / 4;
        int stars = level % 4;
        int count = Math.max(1, suns + moons + stars);
        Bitmap bitmap = Bitmap.createBitmap(count * DOT, DOT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int x = 0;
        x = draw(canvas, paint, SUN, suns, x);
        x = draw(canvas, paint, MOON, moons, x);
        draw(canvas, paint, STAR, stars, x);
        return bitmap;
    }

    private static int draw(Canvas canvas, Paint paint, int color, int n, int index) {
        paint.setColor(color);
        for (int i = 0; i < n; i++, index++) {
            canvas.drawCircle(index * DOT + DOT / 2f, DOT / 2f, DOT / 2f - 1, paint);
        }
        return index;
    }
}
