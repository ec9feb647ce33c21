/*
 * A plain holder with no methods. Its fields are package-private and start as null or false until
 * the code that builds the cell fills them in.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvato.core.gift.GiftItem;
import com.yy.mobile.image.RecycleImageView;

/**
 * The views of one gift cell of GiftPagerAdapter, kept as the cell's tag, with the gift it shows.
 */
final class NewAnchorInfoBaikeClick {
    /**
     * The gift this cell shows. It is kept next to the views so that a tap on the cell can find
     * its gift.
     */
    GiftItem gift;
    boolean selected;
    TextView nameView;
    TextView priceView;
    TextView countView;
    TextView extraView;
    RecycleImageView iconView;
    ImageView selectedMark;
    ImageView cornerView;
    ProgressBar flowerProgress;
    View timerFrame;
    View timerLayout;
    TextView timerView;
    ProgressBar timerProgress;
}
