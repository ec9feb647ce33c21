/*
 * Contract for drawing the item at a given index into a container view.
 */
package com.yy.mobile.ui.gallery;

import android.view.ViewGroup;

public interface ItemRenderer {
	void render(ViewGroup container, int index);
}
