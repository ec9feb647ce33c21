/*
 * Row data read by DialogManager's list dialogs: the text becomes the list entry and a tap calls
 * the listener's onClick.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * One row of a list dialog: its text, its kind (0 a normal row, 1 the cancel row) and what a tap does.
 */
public class DialogItem {

    /**
     * Another name for DialogItemListener, nested so callers can write
     * DialogItem.ItemClickListener.
     */
    public interface ItemClickListener extends DialogItemListener {
    }

    public final String text;
    public final int type;
    public final DialogItemListener listener;

    public DialogItem(String text, DialogItemListener listener) {
        this(text, 0, listener);
    }

    public DialogItem(String text, int type, DialogItemListener listener) {
        this.text = text;
        this.type = type;
        this.listener = listener;
    }
}
