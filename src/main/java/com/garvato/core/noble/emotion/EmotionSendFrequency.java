/*
 * Holds one item of the config: a noble level and its send frequency, both kept as the raw strings
 * from the XML. NobleChatEmotionConfig creates one at each item start tag and appends it to
 * chatEmotionSend at the item end tag.
 */
package com.garvato.core.noble.emotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 贵族等级对应的发送频率，n秒n条
 */
public final class EmotionSendFrequency implements Parcelable {

    /**
     * Not parsed as a number, so a non-numeric value from the XML is stored as it is.
     */
    private String sec;
    private String level;

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
        return "EmotionSendFrequency{" +
                "level='" + level + '\'' +
                ", sec='" + sec + '\'' +
                '}';
    }
}
