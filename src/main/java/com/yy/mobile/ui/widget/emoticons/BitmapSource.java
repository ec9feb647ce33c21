/*
 * Adds nothing to BitmapProvider; it is the same contract renamed.
 */
package com.yy.mobile.ui.widget.emoticons;

public interface BitmapSource extends BitmapProvider {
}
