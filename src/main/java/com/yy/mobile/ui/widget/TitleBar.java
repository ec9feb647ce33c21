/*
 * The same bar as SimpleTitleBar, with only the XML constructor passed through.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TitleBar extends SimpleTitleBar {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
