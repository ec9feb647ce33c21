/*
 * Returns the title of the item it was built with; subclasses override getTitle to produce it when
 * shareTo asks.
 */
package com.yy.android;

/**
 * Gives the title of a share; subclasses build it when the share is made.
 */
public class ShareTitleProvider {
    protected final ShareItem item;

    public ShareTitleProvider(ShareItem item) {
        this.item = item;
    }

    public String getTitle() {
        return item.title;
    }
}
