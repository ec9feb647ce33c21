/*
 * Per-cell view tag linking a gift cell to its gift, its images and its selection flag;
 * GiftLongClickListener reads gift and giftImage.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.widget.ImageView;

import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.gift.GiftItem;

/**
 * Tag里面包含的数据.
 *
 */
final class GiftDragTag {

    GiftItem gift;
    ImageView plainImage;
    RecycleImageView giftImage;
    boolean selected = false;

    GiftDragTag() {
    }
}
