/*
 * The default body does nothing, so implementers override it only when needed.
 */
package com.yy.mobile.ui.widget.emoticons;

/**
 * Told when an emoticon is picked in an {@link EmoticonsView}, after its code went into the input.
 */
public interface EmoticonPickerListener {

    default void onEmoticonPicked(String code) {
    }
}
