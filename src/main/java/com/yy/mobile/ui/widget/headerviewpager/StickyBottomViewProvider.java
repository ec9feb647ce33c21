/*
 * Adds nothing to StickyBottomProvider; it is the same contract renamed.
 */
package com.yy.mobile.ui.widget.headerviewpager;

public interface StickyBottomViewProvider extends StickyBottomProvider {
}
