/*
 * Holder for a row's indicator, container and label, with public fields filled directly.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TypeItemHolder {

	public View indicator;
	public RelativeLayout container;

	public TextView label;
}
