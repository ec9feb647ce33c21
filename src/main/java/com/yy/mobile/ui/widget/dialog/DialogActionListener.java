/*
 * Default methods chain the names: onOk leads to onConfirm, then onPositiveClick, and onCancel
 * leads to onNegativeClick. Overriding any one link catches that click, and overriding none
 * ignores it.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * The two buttons of a confirm dialog. Callers write the positive button as onOk, onConfirm or
 * onPositiveClick and the negative one as onCancel or onNegativeClick; the dialog calls onOk and
 * onCancel, which reach whichever is written.
 */
public interface DialogActionListener {

    default void onOk() {
        onConfirm();
    }

    default void onConfirm() {
        onPositiveClick();
    }

    default void onPositiveClick() {
    }

    default void onCancel() {
        onNegativeClick();
    }

    default void onNegativeClick() {
    }
}
