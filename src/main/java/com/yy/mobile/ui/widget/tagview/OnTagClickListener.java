/*
 * Gets a tapped tag of a TagView and its index in adding order.
 */
package com.yy.mobile.ui.widget.tagview;

public interface OnTagClickListener {

    void onTagClick(TagItem tag, int position);
}
