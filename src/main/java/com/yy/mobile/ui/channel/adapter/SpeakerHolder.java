/*
 * Caches a speaker row's avatar, speaking background and scrolling name view, stored as the row's
 * tag by SpeakerAdapter.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.ui.widget.MarqueeTextView;

final class SpeakerHolder{
    CircleImageView avatar;
    View speakingBackground;
    MarqueeTextView nameText;
}
