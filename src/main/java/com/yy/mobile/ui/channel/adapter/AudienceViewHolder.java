/*
 * View holder for an audience list row, created by AudienceAdapter through BaseViewHolder. The
 * constructor looks up the row's child views once, so later binds only set values. Several field
 * names differ from their layout ids (micIcon comes from iv_guardian, crownIcon from
 * iv_menu_indicator, arrowIcon from iv_icon_mic), so check the id before changing a field.
 */
package com.yy.mobile.ui.channel.adapter;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.ui.widget.BaseViewHolder;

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

    /**
     * The constructor leaves this at 0; it holds a real row index only after the binding code sets
     * it.
     */
    public int position;
    public TextView statusView;
    public TextView subtitleView;
    public TextView tagView;
    public LinearLayout tagLayout;

    /**
     * findViewById returns null for an id that is not in the inflated layout, so a layout change
     * can leave any of these fields null.
     */
    public AudienceViewHolder(AudienceAdapter audienceAdapter, View view) {
        super(audienceAdapter, view);
        this.outerAdapter = audienceAdapter;
        this.avatar = (CircleImageView) view.findViewById(R.id.iv_portrait);
        this.badge = (ImageView) view.findViewById(R.id.iv_noble);
        this.micIcon = (ImageView) view.findViewById(R.id.iv_guardian);
        this.nameView = (TextView) view.findViewById(R.id.tv_nick_name);
        this.levelView = (TextView) view.findViewById(R.id.tv_title_mark);
        this.statusView = (TextView) view.findViewById(R.id.tv_title_count);
        this.actionView = view.findViewById(R.id.list_item_normal);
        this.divider = view.findViewById(R.id.tv_title_count_divier);
        this.crownIcon = (ImageView) view.findViewById(R.id.iv_menu_indicator);
        this.tagLayout = (LinearLayout) view.findViewById(R.id.itemlayout_menu);
        this.tagView = (TextView) view.findViewById(R.id.tv_mic_state);
        this.subtitleView = (TextView) view.findViewById(R.id.tv_clock);
        this.arrowIcon = (ImageView) view.findViewById(R.id.iv_icon_mic);
    }
}
