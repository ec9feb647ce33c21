/*
 * Cached state of one open activity; broadcasts overwrite only jsonStr.
 */
package com.garvato.core.channel.revenue;

public final class RevenueActInfo {
    public String url;
    public String jsonStr;
    public MobileActTagInfo tagInfo;
}
