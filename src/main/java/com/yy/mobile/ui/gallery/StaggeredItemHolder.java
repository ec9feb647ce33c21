package com.yy.mobile.ui.gallery;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView;
import com.yy.mobile.image.CircleImageView;

/**
 * Views of one cell of the album's staggered grid (StaggeredPhotoAdapter).
 */
final class StaggeredItemHolder {
    DynamicHeightImageView thumb;
    TextView commentAmount;
    RelativeLayout author;
    CircleImageView authorLogo;
    TextView authorName;
    TextView authorCreateTime;
}
