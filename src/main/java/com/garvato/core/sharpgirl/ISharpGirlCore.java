package com.garvato.core.sharpgirl;

import android.app.Activity;

import com.garvato.core.ICoreModule;

import java.util.List;

public abstract interface ISharpGirlCore extends ICoreModule {
    public abstract void clearSelectedPhotos();

    public abstract void querySharpTabs();

    /** MainActivity's name for the tabs query. */
    default void requestTabs() {
        querySharpTabs();
    }

    /** MainActivity's refresh on restart and after login: the unread-message badge. */
    default void refresh() {
        queryNewMessageCount();
    }

    public abstract List<PhotoItem> getPhotos();

    public abstract void queryNewMessageCount();

    public abstract void submitPhotos(Activity activity,String url,String uid,String hash,List<PhotoItem> itemList);

}
