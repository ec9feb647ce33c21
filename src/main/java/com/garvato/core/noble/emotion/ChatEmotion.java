/*
 * Holds one face entry of the noble emotion config. NobleChatEmotionConfig creates a ChatEmotion
 * at each face start tag, fills it through the setters as the id, name, shortcut, url_png_mob and
 * url_gif_mob child tags arrive, and adds it to its list at the face end tag.
 */
package com.garvato.core.noble.emotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 贵族表情包属性：
 */
public final class ChatEmotion implements Parcelable {
    private String id;
    private String name;
    /**
     * Used as the key of NobleChatEmotionConfig's shortcut-to-gif map, so when two faces share a
     * shortcut the later face's gif URL wins.
     */
    private String shortcut;
    private String url_png_mob;
    /**
     * downloadGifToNative reads this value, and the text after its last separator becomes the
     * local gif file name.
     */
    private String url_gif_mob;

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl_png_mob() {
        return url_png_mob;
    }

    public void setUrl_png_mob(String url_png_mob) {
        this.url_png_mob = url_png_mob;
    }

    public String getUrl_gif_mob() {
        return url_gif_mob;
    }

    public void setUrl_gif_mob(String url_gif_mob) {
        this.url_gif_mob = url_gif_mob;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public String toString() {
        // Used in debug logs when the whole parsed list is printed.
        return "ChatEmotion{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", shortcut='" + shortcut + '\'' +
                ", url_png_mob='" + url_png_mob + '\'' +
                ", url_gif_mob='" + url_gif_mob + '\'' +
                '}';
    }
}
