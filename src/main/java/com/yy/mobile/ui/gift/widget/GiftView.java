/*
 * List item view for one received gift. initViews inflates a single layout and looks up its
 * children, and both constructors run it before any bind. bindGift then fills, from a GiftItem2,
 * the noble badge, sender name, count, gift icon, grade-based mask images, an optional tag image
 * and a row of combo digit images. Grade and digit bitmaps come from the GiftBitmapHelper
 * singleton by resource id, and the digit ImageViews come from a shared GiftViewPool. selected and
 * position are only stored here for callers to read.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.gift.GiftBitmapHelper;
import com.yy.mobile.ui.gift.GiftViewPool;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.GiftItem2;
import com.garvato.core.gift.GiftQueueManager;
import com.garvato.core.gift.IGiftCore;

/**
 * 礼物列表中的礼物item
 *
 */
public class GiftView extends LinearLayout {

    private RecycleImageView badgeImage;
    private TextView nameText;
    private TextView countText;
    private RecycleImageView giftImage;
    private MaskImageView maskView;
    private RecycleImageView tagImage;
    private LinearLayout numberContainer;
    private GiftViewPool viewPool;
    private boolean selected;
    private int position;
    /**
     * Drawables for digits 0 to 9, indexed by digit value.
     */
    private int[] digitResIds = new int[]{
            R.drawable.combo_0,
            R.drawable.combo_1,
            R.drawable.combo_2,
            R.drawable.combo_3,
            R.drawable.combo_4,
            R.drawable.combo_5,
            R.drawable.combo_6,
            R.drawable.combo_7,
            R.drawable.combo_8,
            R.drawable.combo_9
    };
    /**
     * One LayoutParams with weight 1, shared by every digit and times image added to
     * numberContainer.
     */
    private LayoutParams digitLayoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

    public GiftView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.kn_gift_animation_view, this);
        badgeImage = (RecycleImageView) findViewById(R.id.iv_gift_noble_icon);
        nameText = (TextView) findViewById(R.id.tv_gift_item_user_name);
        countText = (TextView) findViewById(R.id.tv_gift_count);
        giftImage = (RecycleImageView) findViewById(R.id.iv_gift_item_pic);
        maskView = (MaskImageView) findViewById(R.id.iv_gift_item_mask);
        tagImage = (RecycleImageView) findViewById(R.id.iv_gift_item_tag);
        numberContainer = (LinearLayout) findViewById(R.id.number_container);
        viewPool = GiftViewPool.getInstance(getContext());
    }

    public final void bindGift(@NonNull GiftItem2 gift) {
        // A sequence of 0 or less hides the badge; otherwise the icon for that sequence at size 46
        // is loaded into it.
        if (gift.sequence > 0) {
            ImageLoader.getInstance().display(NobleIconHelper.getIcon(gift.sequence, 46),
                    badgeImage, ImageOptions.getDefaultOptions());
            badgeImage.setVisibility(VISIBLE);
        } else {
            badgeImage.setVisibility(GONE);
        }
        nameText.setText(gift.fromName);
        countText.setText(String.valueOf(gift.num));

        ImageLoader.getInstance().displayWithDefault(GiftConfigManager.getInstance().getGiftIconUrl(gift.type), giftImage, ImageOptions.getGiftOptions(), R.drawable.ic_default_gift);
        IGiftCore giftCore = CoreManager.getCore(IGiftCore.class);
        GiftBitmapHelper bitmapHelper = GiftBitmapHelper.getInstance();
        giftCore.getGiftContainer();
        maskView.setImageBitmap(bitmapHelper.getBitmap(getContext(),GiftQueueManager.getGradeIcon(gift.grade)));
        Bitmap image;
        // A combo above 2 uses the grade background as the base image, and any lower combo uses
        // the grade icon. Only a combo of exactly 2 gets a mask (the grade background) and the
        // gift_floatspider edge instead of kn_flash. For example, combo 3 gives a background base,
        // no mask and the kn_flash edge.
        if (gift.combo > 2) {
            giftCore.getGiftContainer();
            image = bitmapHelper.getBitmap(getContext(),GiftQueueManager.getGradeBackground(gift.grade));
        } else {
            giftCore.getGiftContainer();
            image = bitmapHelper.getBitmap(getContext(),GiftQueueManager.getGradeIcon(gift.grade));
        }
        Bitmap mask;
        if (gift.combo == 2) {
            giftCore.getGiftContainer();
            mask = bitmapHelper.getBitmap(getContext(),GiftQueueManager.getGradeBackground(gift.grade));
        } else {
            mask = null;
        }
        maskView.setMaskBitmaps(
                image,
                mask,
                gift.combo == 2 ? bitmapHelper.getBitmap(getContext(),R.drawable.gift_floatspider) : bitmapHelper.getBitmap(getContext(),R.drawable.kn_flash)
        );
        giftCore.getGiftContainer();
        nameText.setTextColor(GiftQueueManager.getGradeColor(gift.grade));
        if (!StringUtils2.isEmpty(gift.sourceKey)) {
            tagImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayWithDefault(gift.sourceKey,tagImage, ImageOptions.getTagOptions(), R.drawable.xunzhang_default_bitmap);
        } else {
            tagImage.setVisibility(GONE);
        }
        // Old digit views are removed before rebuilding, so rebinding a reused item does not stack
        // digits.
        numberContainer.removeAllViews();
        // Digits are taken least significant first and each is inserted at index 0, so they end up
        // in reading order. For combo 25, digit 5 is added, then 2 in front of it, then the times
        // image at index 0, giving times, 2, 5. A combo of 1 or less adds nothing and leaves the
        // container's visibility as it was.
        if (gift.combo > 1) {
            ImageView timesView = new ImageView(getContext());
            timesView.setImageBitmap(GiftBitmapHelper.getInstance().getBitmap(getContext(),R.drawable.combo_text));
            int combo = gift.combo;
            int modulo = combo % 10;
            while (combo > 0) {
                ImageView numberIv = viewPool.obtain();
                Bitmap bitmap = GiftBitmapHelper.getInstance().getBitmap(getContext(),digitResIds[modulo]);
                numberIv.setImageBitmap(bitmap);
                numberContainer.addView(numberIv, 0, digitLayoutParams);
                combo = combo / 10;
                modulo = combo % 10;
            }
            numberContainer.addView(timesView, 0, digitLayoutParams);
            numberContainer.setVisibility(VISIBLE);
        }
    }

    public final boolean isGiftSelected() {
        return selected;
    }

    public final void setGiftSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
