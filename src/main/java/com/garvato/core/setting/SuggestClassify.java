/*
 * Carries one feedback category between screens as a Parcelable. The constructor and CREATOR
 * rebuild the same three fields. writeToParcel and createFromParcel must keep one field order:
 * name, tip, then subcategories.
 */
package com.garvato.core.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback category (superClassify), the tip shown over its form (superMessageTips) and its
 * subcategories (mClassify).
 */
public class SuggestClassify implements Parcelable {

    private String superClassify;
    private String superMessageTips;
    /**
     * Starts as an empty list, so getmClassify never returns null even when the constructor is
     * given null.
     */
    private List<String> mClassify = new ArrayList<String>();

    public SuggestClassify(String superClassify, String superMessageTips, List<String> classify) {
        this.superClassify = superClassify;
        this.superMessageTips = superMessageTips;
        if (classify != null) {
            // Keeps the caller's list itself, so later changes to that list show here.
            this.mClassify = classify;
        }
    }

    public String getSuperClassify() {
        return superClassify;
    }

    public String getSuperMessageTips() {
        return superMessageTips;
    }

    public List<String> getmClassify() {
        // Returns the stored list, not a copy.
        return mClassify;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(superClassify);
        dest.writeString(superMessageTips);
        dest.writeStringList(mClassify);
    }

    public static final Creator<SuggestClassify> CREATOR = new Creator<SuggestClassify>() {
        @Override
        public SuggestClassify createFromParcel(Parcel in) {
            String superClassify = in.readString();
            String superMessageTips = in.readString();
            ArrayList<String> classify = new ArrayList<String>();
            // readStringList fills the given list, which the constructor then keeps.
            in.readStringList(classify);
            return new SuggestClassify(superClassify, superMessageTips, classify);
        }

        @Override
        public SuggestClassify[] newArray(int size) {
            return new SuggestClassify[size];
        }
    };
}
