package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.richtext.editor.RichTextView;

/** The header views of NewAnchorInfoActivity and the state they show. */
final class AnchorViews {
    final NewAnchorInfoActivity activity;

    View avatarContainer;
    ImageOptions avatarOptions;
    RecycleImageView avatarView;
    CircleImageView friendIcon;
    TextView nickNameText;
    RichTextView nickNameRichText;
    RecycleImageView heartIcon;
    int heartGrade;
    TextView liveStatusText;
    ImageView liveStatusIcon;
    TextView fansCountText;
    View subscribeButton;
    TextView subscribeButtonText;
    View subscribeContainer;
    View signDivider;
    TextView signStatusText;
    View nobleBadgeContainer;
    RecycleImageView leftBadge;
    RecycleImageView nobleBadge;
    RecycleImageView rightBadge;
    TextView nobleLevelText;
    int nobleLevel;
    TextView timeText;

    /** Whether I subscribe to the anchor. */
    boolean subscribed;
    /** Whether the anchor is a signed artist. */
    boolean signed;
    /** Whether the anchor has an encyclopedia page. */
    boolean hasBaike;
    /** Whether a 640x640 avatar exists. */
    boolean hasLargeAvatar;

    AnchorViews(NewAnchorInfoActivity activity) {
        this.activity = activity;
    }
}
