/*
 * A plain holder: the constructor sets only adapter, and the view fields stay null until they are
 * assigned from outside.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/** Views of a shenqu row of the works tab. */
final class ShenquViewHolder {
    final ShenquSongAdapter adapter;
    TextView songNameText;
    TextView ownerText;
    RecycleImageView coverImage;
    TextView hotDegreeText;
    View itemBackground;

    ShenquViewHolder(ShenquSongAdapter adapter) {
        this.adapter = adapter;
    }
}
