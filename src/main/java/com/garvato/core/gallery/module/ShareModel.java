/*
 * Holds the data for sharing: a model string, link URL, title, body text and picture URL. Gson
 * fills the renamed fields from the keys url, title and content, and the object is passed between
 * components as a Parcelable. All five strings are written and read in the same order, and
 * ShareModelCreator reaches the Parcel constructor through CREATOR.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ShareModel implements Parcelable {

    public String model;
    @SerializedName("url")
    public String shareUrl;
    @SerializedName("title")
    public String shareTitle;
    @SerializedName("content")
    public String shareContent;
    public String picurl;

    public ShareModel() {}

    /**
     * Must match the order of writeToParcel: model, shareUrl, shareTitle, shareContent, picurl.
     */
    public ShareModel(Parcel in) {
        model = in.readString();
        shareUrl = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        picurl = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(shareUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(picurl);
    }

    @Override
    public final String toString() {
        return "ShareModel{" +
                "model=" + model +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                '}';
    }

    public static final Parcelable.Creator<ShareModel> CREATOR = new ShareModelCreator();

}
