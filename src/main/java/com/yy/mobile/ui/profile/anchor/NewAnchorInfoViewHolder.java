package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.richtext.editor.RichTextView;

/**
 * Holds the views and state flags of NewAnchorInfoActivity. The click handlers read hasChannel,
 * hasCare and isOpen from here.
 */
public final class NewAnchorInfoViewHolder {
  final NewAnchorInfoActivity activity;
  CircleImageView anchorHeader;
  TextView nameText;
  ImageView levelIcon;
  TextView fansText;
  RecycleImageView coverImage;
  ImageOptions imageOptions;
  int selectedIndex;
  private final int textLimit;
  TextView titleText;
  View container;
  RecycleImageView avatarBadge;
  RichTextView richTextView;
  TextView priceText;
  View actionView;
  RecycleImageView backgroundImage;
  TextView countText;
  TextView descText;
  View subscribeView;
  View emptyView;
  RecycleImageView rankImage;
  TextView expireText;
  boolean isOpen;
  boolean isLoading;
  boolean hasChannel;
  boolean hasCare;
  RecycleImageView iconImage;
  int tabIndex;
  View divider;

  public NewAnchorInfoViewHolder(NewAnchorInfoActivity activity) {
    this.activity = activity;
    // Fixed at construction. textLimit is final and cannot change later.
    this.textLimit = 15;
    this.isOpen = false;
    this.isLoading = false;
    // These flags start false, so the click handlers take their fallback paths until the flags are
    // set.
    this.hasChannel = false;
    this.hasCare = false;
    // tabIndex starts at 1. selectedIndex starts at -1, outside any valid list index.
    this.tabIndex = 1;
    this.selectedIndex = -1;
  }
}
