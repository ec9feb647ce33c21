/*
 * Implementations return false to let the back key pass on to the next registered handler.
 */
package com.yy.mobile.ui.channel;

/**
 * A back-key handler registered with ChannelActivity (setIKeyEvent); ChannelActivity asks each in
 * turn and stops at the first that returns true (the key is consumed).
 */
public interface KeyEventListener {
    boolean onBackKey();
}
