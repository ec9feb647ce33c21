/*
 * Only fixes the from argument; click handling comes unchanged from WorksDetailClickListener.
 */
package com.yy.mobile.ui.channel;

/** Opens the song of a shenqu row on the shenqu detail page (source 11003). */
final class ShenquItemClickListener extends WorksDetailClickListener {
    ShenquItemClickListener(ShenquSongAdapter adapter) {
        super(adapter, "11003");
    }
}
