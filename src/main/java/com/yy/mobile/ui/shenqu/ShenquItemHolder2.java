/*
 * Holds the views of one rank row. ShenquRankAdapter2 looks them up once when it inflates a row
 * and keeps this holder as the row's tag, so a recycled row reuses them without another
 * findViewById.
 */
package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ShenquItemHolder2 {
  TextView songName, ownerName, recommend, shareCount, rankText, hotDegree, rankChange;
  RecycleImageView cover;
  ViewGroup itemContainer, rankBadge, rankBackground;
  ImageView rankIcon;
  final ShenquTodayActivity activity;

  ShenquItemHolder2(final ShenquTodayActivity activity) {
    this.activity = activity;
  }
}
