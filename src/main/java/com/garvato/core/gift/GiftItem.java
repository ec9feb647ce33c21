/*
 * Holds one gift's id, name, picture, description, count and link, tagged with the config type
 * passed in.
 */
package com.garvato.core.gift;

public class GiftItem {
    public Integer giftId;
    public String name;
    public String picUrl;
    public String desc;
    public Integer count;
    public String url;
    private GiftConfigType configType;

    public GiftItem(GiftConfigType configType) {
        this.configType = configType;
    }
}
