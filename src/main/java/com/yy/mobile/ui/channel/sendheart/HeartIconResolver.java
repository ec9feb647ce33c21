/*
 * Maps numeric level, rank and badge values to drawable resource ids through fixed switch tables.
 * The class holds no state, and each method returns a fallback icon instead of failing when a
 * value is outside its table.
 */
package com.yy.mobile.ui.channel.sendheart;

import com.duowan.mobile.jlmusic.R;
/**
 * All members are static and pure, so the same input always yields the same resource id.
 */
public final class HeartIconResolver {

    /**
     * Returns gift_level_N for levels 1 through 50, one case per level; for example
     * getLevelIcon(12) gives gift_level_12. Unlike the rank and badge tables, 0 has no case here.
     */
    public static int getLevelIcon(int level) {
        // A level above 50 needs both a new case and a matching gift_level drawable; otherwise it
        // falls through to the default below.
        switch (level) {
            case 1:
                return R.drawable.gift_level_1;
            case 2:
                return R.drawable.gift_level_2;
            case 3:
                return R.drawable.gift_level_3;
            case 4:
                return R.drawable.gift_level_4;
            case 5:
                return R.drawable.gift_level_5;
            case 6:
                return R.drawable.gift_level_6;
            case 7:
                return R.drawable.gift_level_7;
            case 8:
                return R.drawable.gift_level_8;
            case 9:
                return R.drawable.gift_level_9;
            case 10:
                return R.drawable.gift_level_10;
            case 11:
                return R.drawable.gift_level_11;
            case 12:
                return R.drawable.gift_level_12;
            case 13:
                return R.drawable.gift_level_13;
            case 14:
                return R.drawable.gift_level_14;
            case 15:
                return R.drawable.gift_level_15;
            case 16:
                return R.drawable.gift_level_16;
            case 17:
                return R.drawable.gift_level_17;
            case 18:
                return R.drawable.gift_level_18;
            case 19:
                return R.drawable.gift_level_19;
            case 20:
                return R.drawable.gift_level_20;
            case 21:
                return R.drawable.gift_level_21;
            case 22:
                return R.drawable.gift_level_22;
            case 23:
                return R.drawable.gift_level_23;
            case 24:
                return R.drawable.gift_level_24;
            case 25:
                return R.drawable.gift_level_25;
            case 26:
                return R.drawable.gift_level_26;
            case 27:
                return R.drawable.gift_level_27;
            case 28:
                return R.drawable.gift_level_28;
            case 29:
                return R.drawable.gift_level_29;
            case 30:
                return R.drawable.gift_level_30;
            case 31:
                return R.drawable.gift_level_31;
            case 32:
                return R.drawable.gift_level_32;
            case 33:
                return R.drawable.gift_level_33;
            case 34:
                return R.drawable.gift_level_34;
            case 35:
                return R.drawable.gift_level_35;
            case 36:
                return R.drawable.gift_level_36;
            case 37:
                return R.drawable.gift_level_37;
            case 38:
                return R.drawable.gift_level_38;
            case 39:
                return R.drawable.gift_level_39;
            case 40:
                return R.drawable.gift_level_40;
            case 41:
                return R.drawable.gift_level_41;
            case 42:
                return R.drawable.gift_level_42;
            case 43:
                return R.drawable.gift_level_43;
            case 44:
                return R.drawable.gift_level_44;
            case 45:
                return R.drawable.gift_level_45;
            case 46:
                return R.drawable.gift_level_46;
            case 47:
                return R.drawable.gift_level_47;
            case 48:
                return R.drawable.gift_level_48;
            case 49:
                return R.drawable.gift_level_49;
            case 50:
                return R.drawable.gift_level_50;
        }
        // Fallback for 0, negative values and anything above 50. For example getLevelIcon(51) and
        // getLevelIcon(-3) both get the level 1 icon, the same as a real level 1, so the result
        // alone cannot tell them apart.
        return R.drawable.gift_level_1;
    }

    /**
     * Returns gift_rank_N for rankings 0 through 18; for example getRankIcon(0) gives gift_rank_0
     * and getRankIcon(18) gives gift_rank_18.
     */
    public static int getRankIcon(int ranking) {
        switch (ranking) {
            case 0:
                return R.drawable.gift_rank_0;
            case 1:
                return R.drawable.gift_rank_1;
            case 2:
                return R.drawable.gift_rank_2;
            case 3:
                return R.drawable.gift_rank_3;
            case 4:
                return R.drawable.gift_rank_4;
            case 5:
                return R.drawable.gift_rank_5;
            case 6:
                return R.drawable.gift_rank_6;
            case 7:
                return R.drawable.gift_rank_7;
            case 8:
                return R.drawable.gift_rank_8;
            case 9:
                return R.drawable.gift_rank_9;
            case 10:
                return R.drawable.gift_rank_10;
            case 11:
                return R.drawable.gift_rank_11;
            case 12:
                return R.drawable.gift_rank_12;
            case 13:
                return R.drawable.gift_rank_13;
            case 14:
                return R.drawable.gift_rank_14;
            case 15:
                return R.drawable.gift_rank_15;
            case 16:
                return R.drawable.gift_rank_16;
            case 17:
                return R.drawable.gift_rank_17;
            case 18:
                return R.drawable.gift_rank_18;
        }
        // Values outside 0..18, such as 19 or -1, fall back to gift_rank_1 rather than
        // gift_rank_0, so an out-of-range ranking shows the same icon as ranking 1.
        return R.drawable.gift_rank_1;
    }

    /**
     * Returns gift_badge_N for badge values 0 through 9; for example getBadgeIcon(7) gives
     * gift_badge_7.
     */
    public static int getBadgeIcon(int badge) {
        switch (badge) {
            case 0:
                return R.drawable.gift_badge_0;
            case 1:
                return R.drawable.gift_badge_1;
            case 2:
                return R.drawable.gift_badge_2;
            case 3:
                return R.drawable.gift_badge_3;
            case 4:
                return R.drawable.gift_badge_4;
            case 5:
                return R.drawable.gift_badge_5;
            case 6:
                return R.drawable.gift_badge_6;
            case 7:
                return R.drawable.gift_badge_7;
            case 8:
                return R.drawable.gift_badge_8;
            case 9:
                return R.drawable.gift_badge_9;
        }
        // Any badge outside 0..9, such as 10 or -1, gets jinyanzhi_num_01, a drawable outside the
        // gift_badge set.
        return R.drawable.jinyanzhi_num_01;
    }
}
