package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.ui.widget.BaseViewHolder;

/**
 * Looks up every child view of an audience row once, at construction, so recycled rows skip
 * findViewById. A missing id leaves a field null, and a view of another class fails its cast.
 */
public final class AudienceViewHolder extends BaseViewHolder {
    public View actionView;
    public CircleImageView avatar;
    public ImageView badge;
    public ImageView arrowIcon;
    public ImageView crownIcon;
    public View divider;
    public TextView levelView;
    public ImageView micIcon;
    public TextView nameView;
    final AudienceAdapter outerAdapter;

    public int position;
    public TextView statusView;
    public TextView subtitleView;
    public TextView tagView;
    public LinearLayout tagLayout;

    /**
     * The adapter is also passed to the base holder along with the row view.
     */
    public AudienceViewHolder(AudienceAdapter audienceAdapter, View view) {
        super(audienceAdapter, view);
        this.outerAdapter = audienceAdapter;
        this.avatar = (CircleImageView) view.findViewById(2131166906);
        this.badge = (ImageView) view.findViewById(2131166908);
        this.micIcon = (ImageView) view.findViewById(2131166909);
        this.nameView = (TextView) view.findViewById(2131166910);
        this.levelView = (TextView) view.findViewById(2131166905);
        this.statusView = (TextView) view.findViewById(2131166902);
        this.actionView = view.findViewById(2131166904);
        this.divider = view.findViewById(2131166901);
        this.crownIcon = (ImageView) view.findViewById(2131166912);
        this.tagLayout = (LinearLayout) view.findViewById(2131166913);
        this.tagView = (TextView) view.findViewById(2131166903);
        this.subtitleView = (TextView) view.findViewById(2131166911);
        this.arrowIcon = (ImageView) view.findViewById(2131166907);
    }
}
