package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.richtext.editor.RichTextView;

/**
 * Holds the header views and state flags of NewAnchorInfoActivity. The click handlers read
 * hasBaike, hasLargeAvatar and subscribed from here.
 */
public final class NewAnchorInfoViewHolder {
  final NewAnchorInfoActivity activity;
  CircleImageView friendIcon;
  TextView nickNameText;
  ImageView liveStatusIcon;
  TextView fansCountText;
  RecycleImageView avatarView;
  ImageOptions avatarOptions;
  int nobleLevel;
  private final int textLimit;
  TextView liveStatusText;
  View avatarContainer;
  RecycleImageView heartIcon;
  RichTextView nickNameRichText;
  TextView subscribeButtonText;
  View subscribeButton;
  RecycleImageView leftBadge;
  TextView signStatusText;
  TextView nobleLevelText;
  View subscribeContainer;
  View signDivider;
  RecycleImageView nobleBadge;
  TextView timeText;
  /** Whether I subscribe to the anchor. */
  boolean subscribed;
  /** Whether the anchor is a signed artist. */
  boolean signed;
  /** Whether the anchor has an encyclopedia page. */
  boolean hasBaike;
  /** Whether a 640x640 avatar exists. */
  boolean hasLargeAvatar;
  RecycleImageView rightBadge;
  int heartGrade;
  View nobleBadgeContainer;

  public NewAnchorInfoViewHolder(NewAnchorInfoActivity activity) {
    this.activity = activity;
    // Fixed at construction. textLimit is final and cannot change later.
    this.textLimit = 15;
    this.subscribed = false;
    this.signed = false;
    // These flags start false, so the click handlers take their fallback paths until the flags are
    // set.
    this.hasBaike = false;
    this.hasLargeAvatar = false;
    // heartGrade starts at 1. nobleLevel starts at -1, below any level, so the first noble check
    // always applies.
    this.heartGrade = 1;
    this.nobleLevel = -1;
  }
}
