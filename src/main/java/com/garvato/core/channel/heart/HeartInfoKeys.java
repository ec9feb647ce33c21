/*
 * Names of the keys that onReceive reads from QueryAnchorPriceRsp.price to obtain the five values
 * passed to onQueryAnchorPriceSucceed.
 */
package com.garvato.core.channel.heart;

public final class HeartInfoKeys {
    public static String levelKey = "level";
    public static String totalExpKey = "totalExp";
    public static String distanceKey = "distance";
    public static String levelExpKey = "levelExp";
    public static String leaderPctKey = "leaderPct";
}
