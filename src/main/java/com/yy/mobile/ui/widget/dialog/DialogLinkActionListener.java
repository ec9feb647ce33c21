/*
 * Confirm buttons plus a callback for a tap on the message's link.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * A confirm dialog whose message carries a link.
 */
public interface DialogLinkActionListener extends DialogActionListener {

    void onLinkClick();
}
