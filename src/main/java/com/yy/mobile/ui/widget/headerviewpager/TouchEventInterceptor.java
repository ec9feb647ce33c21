/*
 * Adds nothing to HeaderTouchCallback; both touch methods come from there.
 */
package com.yy.mobile.ui.widget.headerviewpager;

public interface TouchEventInterceptor extends HeaderTouchCallback {
}
