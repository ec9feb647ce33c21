package com.yy.mobile.ui.utils;

import com.duowan.mobile.jlmusic.R;

/**
 * The badge of a noble level (1 king ... 7 lord, as EntIdentity.getNobleTitle names them); 0 for
 * anything else. size is the size the caller shows it at (46 in lists, 120 on banners); one
 * picture serves both. The other names are the callers' names for the same lookup.
 */
public final class NobleIconHelper {
    private static final int[] BADGES = {
            R.drawable.icon_noble_marquee_badge_king,
            R.drawable.icon_noble_marquee_badge_duke,
            R.drawable.icon_noble_marquee_badge_marquis,
            R.drawable.icon_noble_marquee_badge_count,
            R.drawable.icon_noble_marquee_badge_fidalgo,
            R.drawable.icon_noble_marquee_badge_baron,
            R.drawable.icon_noble_marquee_badge_lord,
    };

    private NobleIconHelper() {
    }

    public static int getNobleIconResId(int level, int size) {
        return level >= 1 && level <= BADGES.length ? BADGES[level - 1] : 0;
    }

    public static int getNobleIconRes(int level, int size) {
        return getNobleIconResId(level, size);
    }

    public static int getNobleIcon(int level, int size) {
        return getNobleIconResId(level, size);
    }

    public static int getIconResId(int level, int size) {
        return getNobleIconResId(level, size);
    }

    public static int getIconRes(int level, int size) {
        return getNobleIconResId(level, size);
    }

    public static int getIcon(int level, int size) {
        return getNobleIconResId(level, size);
    }
}
