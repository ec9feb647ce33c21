/*
 * A plain Dialog whose window is pinned to the bottom of the screen from the constructor on; the
 * content is left to the caller.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * A dialog that pops up from the bottom of the screen.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
