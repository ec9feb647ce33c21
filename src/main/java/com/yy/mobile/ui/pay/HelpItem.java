/*
 * Plain data row for the help list: a title resource, an image value handed to ImageLoader and a
 * note resource. HelpItemAdapter hides the title or the note when its resource id is zero or less.
 */
package com.yy.mobile.ui.pay;

public final class HelpItem {
	final LargeAmountRechargeHelpActivity activity;
	
    public int titleResId;
    public int imageUrl;
    public int noteResId;

    public HelpItem(LargeAmountRechargeHelpActivity activity, int titleResId, int imageUrl, int noteResId) {
    	this.activity = activity;
        this.titleResId = titleResId;
        this.imageUrl = imageUrl;
        this.noteResId = noteResId;
    }
}
