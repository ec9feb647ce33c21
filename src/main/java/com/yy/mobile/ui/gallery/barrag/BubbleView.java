/*
 * Renders one comment bubble: bindComment fills an inflated layout with an avatar border, tinted
 * comment and praise icons, a praise count and rich text, sizes and lays it out for one of four
 * corner arrangements, and snapshots it into a bitmap. The same view also works as a live child of
 * a RelativeLayout. With dragEnabled, touches move it by margins inside maxRight and maxBottom and
 * mirror its layout when it reaches the opposite edge; otherwise a tap calls the click listener
 * once. praise() plays a grow-and-settle animation on the praise icon and sends the praise to the
 * gallery core.
 */
package com.yy.mobile.ui.gallery.barrag;

import com.duowan.mobile.jlmusic.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.utils.ToastHelper;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class BubbleView extends RelativeLayout {
    /**
     * Chooses the touch behaviour in onTouchEvent: true drags the view around its parent, false
     * turns a finger lift into a one-time click.
     */
    public boolean dragEnabled = true;
    public long showTime = 0;
    public long hideTime = 0;
    public long delayTime = 0;
    public long duration = 0;
    private List<RichTextManager.Feature> features = new ArrayList<>();
    private Canvas canvas = new Canvas();
    /**
     * Tint tiers that bindComment picks by praise count, lowest tier first.
     */
    private String[] colors = {"#605f55", "#387E8D", "#4A5A8D", "#A84D6B"};
    private int unusedU = 0;
    private int unusedV = 0;
    private int startX;
    private int startY;
    /**
     * Right and bottom limits, in the parent's coordinates, that a drag may not push the bubble
     * past.
     */
    private int maxRight = 0;
    private int maxBottom = 0;
    /**
     * Raw screen position of the last handled touch; it is saved again after each move, so every
     * ACTION_MOVE applies only the delta since the previous event.
     */
    private int downX = 0;
    private int downY = 0;

    /**
     * Bubble size captured on the first touch down and reused for clamping, so layout changes
     * during a drag don't alter the limits.
     */
    private int bubbleWidth = 0;
    private int bubbleHeight = 0;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Which side the bubble is currently laid out for; both start true to match corner 1, and a
     * drag flips them when the bubble is pushed against the opposite edge.
     */
    private boolean atLeftEdge = true;
    private boolean atTopEdge = true;

    private CircleImageView avatarView; //头像
    private ImageView iconView; // comment type icon
    private TextView contentText; ///content
    private View bubbleBackground;
    /**
     * Corner code 1 to 4, taken from the comment in bindComment and recomputed while dragging; it
     * picks the child arrangement.
     */
    private int position = 1;
    /**
     * Set after the first tap in click mode, so the listener fires at most once per view.
     */
    private boolean praised = false;
    private View.OnClickListener clickListener;

    /**
     * Package-visible so BubbleAnimListener can switch them to the praised look when the animation
     * ends.
     */
    ImageView praiseIcon;
    TextView praiseCountText;
    private AnimatorSet animatorSet;
    private AccelerateInterpolator accelerateInterpolator;

    public BubbleView(Context context, int startX, int startY, int maxRight, int maxBottom) {
        super(context);
        this.startX = startX;
        this.startY = startY;
        this.maxRight = maxRight;
        this.maxBottom = maxBottom;
        initViews(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the bubble layout directly into this view and caches its children; emoticons are
     * the only rich-text feature enabled for setContent.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.barrag_bubble, this);
        features.add(RichTextManager.Feature.EMOTICON);

        accelerateInterpolator = new AccelerateInterpolator();
        contentText = (TextView) findViewById(R.id.tv_content);
        iconView = (ImageView) findViewById(R.id.iv_type);
        avatarView = (CircleImageView) findViewById(R.id.iv_imlogo);
        bubbleBackground = findViewById(R.id.v_bubble);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise_icon);
        praiseCountText = (TextView) findViewById(R.id.tv_praise_count);
    }

    public final void loadFace(String faceUrl) {
        FaceHelper.show(faceUrl, -1, FaceHelper.FaceType.FriendFace, avatarView,
                ImageOptions.defaultOptions(), R.drawable.default_portrait);
    }

    /**
     * Returns null for a null comment and otherwise a new ARGB_8888 bitmap of the fully drawn
     * bubble; the child views are left in the bound state afterwards.
     */
    public final Bitmap bindComment(CommentInfo info) {
        if (info == null) {
            return null;
        }
        position = info.imlogoLoc;
        setContent(info.content);
        // Tier by praiseNum: below 2 keeps index 0, 2 to 19 picks 1, 20 to 49 picks 2, and 50 or
        // more picks 3; for example, 30 praises picks colors[2].
        String colorStyle = colors[0];
        if (info.praiseNum >= 2 && info.praiseNum < 20) {
            colorStyle = colors[1];
        } else if (info.praiseNum >= 20 && info.praiseNum < 50) {
            colorStyle = colors[2];
        } else if (info.praiseNum >= 50) {
            colorStyle = colors[3];
        }
        //头像设置
        if (info.uid == CoreManager2.getAuthCore().getUserId()) {
            // The current user's own comment gets the barrage_video_color border; the branches
            // below give anchors (isAnchor == 1) a fixed parsed color and everyone else white.
            avatarView.setBorderColor(getResources().getColor(R.color.barrage_video_color));
        } else if (info.isAnchor == 1) {
            avatarView.setBorderColor(Color.parseColor("#ff4d4d"));
        } else {
            avatarView.setBorderColor(getResources().getColor(R.color.white));
        }
        //评论、点赞颜色设置
        iconView.setImageResource(R.drawable.m_content_comment);
        iconView.setColorFilter(Color.parseColor(colorStyle), PorterDuff.Mode.SRC_IN);
        String strPraiseNum = info.praiseNum + "";
        // Counts of 10000 and up are shown in units of 10000 with one decimal and the 万 suffix.
        // For example, 12345 gives 1.2345, which rounds to 1.2 and shows 1.2万; 20000 gives "2.0",
        // loses the trailing 0 and then the dot, and shows 2万. Below 10000 the plain number is
        // kept.
        double totalPraiseNum = info.praiseNum / 10000.0;
        if (totalPraiseNum >= 1) {
            strPraiseNum = Math.round(totalPraiseNum * 10) / 10.0 + "";
            if (strPraiseNum.indexOf(".") > 0) {
                strPraiseNum = strPraiseNum.replaceAll("[0]$", "");
                strPraiseNum = strPraiseNum.replaceAll("[.]$", "");
            }
            strPraiseNum += "万";
        }
        praiseCountText.setText(strPraiseNum);

        if (info.myPraiseNum > 0) { //只要点过赞，即变色
            praiseIcon.setImageResource(R.drawable.m_content_praise_selected);
            praiseCountText.setTextColor(getResources().getColor(R.color.barrage_video_color));
        } else {
            // Only the unpraised state tints the icon and count with the tier color; the selected
            // icon keeps its own drawable colors.
            praiseIcon.setImageResource(R.drawable.m_content_praise_normal);
            praiseIcon.setColorFilter(Color.parseColor(colorStyle), PorterDuff.Mode.SRC_IN);
            praiseCountText.setTextColor(Color.parseColor(colorStyle));
        }

        // The first pass measures at an exact zero size only so the children report their own
        // measured sizes; the real size is then built from those values.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        int measuredHeigth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        measure(measuredWidth, measuredHeigth);
        int width = 0, height = 0;
        int px2dpAvatar = dpToPx(28);
        int px2dpBubblePadding = dpToPx(8) + dpToPx(11);
        // Width adds the 28dp avatar, the text, 8dp plus 11dp of padding and the background's
        // width; height is the text plus 6dp above and below. At density 2, a 200x40 px text and a
        // 100 px background give 56+200+38+100 = 394 by 40+24 = 64.
        width = px2dpAvatar + contentText.getMeasuredWidth() + px2dpBubblePadding + bubbleBackground.getMeasuredWidth();
        height = contentText.getMeasuredHeight() + dpToPx(6) * 2;
        measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        measuredHeigth = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        measure(measuredWidth, measuredHeigth);
        // Layout at the origin must happen before the snapshot: getWidth and getHeight read zero
        // until then, and Bitmap.createBitmap rejects a zero size.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // Corners 1 and 2 put the avatar at the left with the text beside it and the background
        // starting 9dp left of the icon's right edge; they differ only in the avatar's y. Any
        // other position value leaves the children where layout placed them.
        if (position == 1) { // left_top corner
            bubbleBackground.setBackgroundResource(R.drawable.bg_bubble_left);
            avatarView.setX(0);
            iconView.setX(dpToPx(20));
            contentText.setX(avatarView.getMeasuredWidth() + dpToPx(8));
            bubbleBackground.setX(dpToPx(20) + iconView.getMeasuredWidth() - dpToPx(9));
            praiseIcon.setX(dpToPx(9) + dpToPx(2));
            praiseCountText.setX(dpToPx(9) + dpToPx(2) + praiseIcon.getMeasuredWidth() + dpToPx(2));
            avatarView.setY(0);
        } else if (position == 2) {// left_bottom corner
            bubbleBackground.setBackgroundResource(R.drawable.bg_bubble_left);
            avatarView.setX(0);
            iconView.setX(dpToPx(20));
            contentText.setX(avatarView.getMeasuredWidth() + dpToPx(8));
            bubbleBackground.setX(dpToPx(20) + iconView.getMeasuredWidth() - dpToPx(9));
            praiseIcon.setX(dpToPx(9) + dpToPx(2));
            praiseCountText.setX(dpToPx(9) + dpToPx(2) + praiseIcon.getMeasuredWidth() + dpToPx(2));
            // The bottom variant aligns the avatar's bottom with the comment icon's bottom, which
            // gives a negative y when the avatar is taller.
            avatarView.setY(iconView.getMeasuredHeight() - avatarView.getMeasuredHeight());
        } else if (position == 3) { // right_top
            // Corners 3 and 4 mirror the left layout: the background sits at x 0, the icon
            // overlaps its right end by 9dp, then comes the text, then the avatar 8dp past the
            // text.
            bubbleBackground.setBackgroundResource(R.drawable.bg_bubble_right);
            bubbleBackground.setX(0);
            praiseIcon.setX(dpToPx(2));
            praiseCountText.setX(dpToPx(2) + praiseIcon.getMeasuredWidth() + dpToPx(2));
            iconView.setX(bubbleBackground.getMeasuredWidth() - dpToPx(9));
            contentText.setX(bubbleBackground.getMeasuredWidth() + dpToPx(8));
            avatarView.setX(bubbleBackground.getMeasuredWidth() + dpToPx(8) + contentText.getMeasuredWidth() + dpToPx(8));
            avatarView.setY(0);
        } else if (position == 4) { // right_bottom
            bubbleBackground.setBackgroundResource(R.drawable.bg_bubble_right);
            bubbleBackground.setX(0);
            praiseIcon.setX(dpToPx(2));
            praiseCountText.setX(dpToPx(2) + praiseIcon.getMeasuredWidth() + dpToPx(2));
            iconView.setX(bubbleBackground.getMeasuredWidth() - dpToPx(9));
            contentText.setX(bubbleBackground.getMeasuredWidth() + dpToPx(8));
            avatarView.setX(bubbleBackground.getMeasuredWidth() + dpToPx(8) + contentText.getMeasuredWidth() + dpToPx(8));
            avatarView.setY(iconView.getMeasuredHeight() - avatarView.getMeasuredHeight());
        }

        // Renders the laid-out view offscreen into the shared Canvas; the filters are cleared only
        // after drawing, so the bitmap keeps the tier tint while the live views lose it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        draw(canvas);
        iconView.clearColorFilter();
        praiseIcon.clearColorFilter();
        return bitmap;
    }

    /**
     * Sums the background's x, the praise icon's x and 5dp; returns 0 when findViewById found
     * neither view, and the same holds for getArrowY with y values.
     */
    public final float getArrowX() {
        if (bubbleBackground == null || praiseIcon == null) {
            return 0;
        }
        return bubbleBackground.getX() + praiseIcon.getX() + dpToPx(5);
    }

    public final float getArrowY() {
        if (bubbleBackground == null || praiseIcon == null) {
            return 0;
        }
        return bubbleBackground.getY() + praiseIcon.getY() + dpToPx(5);
    }

    /**
     * Null or empty content leaves the previous text in place, which matters when a bubble is
     * bound again. Text goes through RichTextManager for emoticons; if that yields null, or
     * setText throws on the spans, the raw string is used and the error is logged.
     */
    public final void setContent(String content) {
        Spannable spanText = null;
        if (!TextUtils.isEmpty(content)) {
            spanText = RichTextManager.getInstance().toSpannable(getContext(), content, features);
        }
        if (spanText != null) {
            try {
                contentText.setText(spanText);
            } catch (Throwable throwable) {
                if (!TextUtils.isEmpty(content)) {
                    contentText.setText(String.valueOf(content));
                }
                Logger2.error(this, throwable);
            }
        } else {
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(String.valueOf(content));
            }
        }
    }

    /**
     * Switches to the muted look: the shutup icon and a hidden background. Both this method and
     * show() set the avatar border to barrage_video_color, whatever border bindComment chose.
     */
    public final void hide() {
        avatarView.setBorderColor(getResources().getColor(R.color.barrage_video_color));
        iconView.setImageResource(R.drawable.m_content_shutup);
        bubbleBackground.setVisibility(View.INVISIBLE);
    }

    public final void show() {
        avatarView.setBorderColor(getResources().getColor(R.color.barrage_video_color));
        iconView.setImageResource(R.drawable.m_content_comment);
        bubbleBackground.setVisibility(View.VISIBLE);
    }

    public final void setClickListener(View.OnClickListener _clickListener) {
        clickListener = _clickListener;
    }

    /**
     * Runs five animators together on the praise icon: alpha 0 to 1 and scale 1 to 1.3 over the
     * first 300 ms, then scale from 1.3 back to 1 between 300 and 600 ms through start delays. The
     * listener, attached just after start, applies the praised look once the whole set ends, about
     * 600 ms in. Each call creates a new set.
     */
    public final void playPraiseAnimation() {
        animatorSet = new AnimatorSet();

        //alpha
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(praiseIcon, "alpha", 0, 1f);
        alphaAnimator.setDuration(300);

        //点赞icon效果 start
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(praiseIcon, "scaleX", 1f, 1.3f);
        scaleXAnimator2.setInterpolator(decelerateInterpolator);
        scaleXAnimator2.setStartDelay(0); // animate scaleX & scaleY together
        scaleXAnimator2.setDuration(300);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(praiseIcon, "scaleY", 1f, 1.3f);
        scaleYAnimator2.setInterpolator(decelerateInterpolator);
        scaleYAnimator2.setStartDelay(0); // animate scaleX & scaleY together
        scaleYAnimator2.setDuration(300);
        ObjectAnimator scaleXAnimator3 = ObjectAnimator.ofFloat(praiseIcon, "scaleX", 1.3f, 1f);
        scaleXAnimator3.setInterpolator(decelerateInterpolator);
        scaleXAnimator3.setStartDelay(300);
        scaleXAnimator3.setDuration(300);
        ObjectAnimator scaleYAnimator3 = ObjectAnimator.ofFloat(praiseIcon, "scaleY", 1.3f, 1f);
        scaleYAnimator3.setInterpolator(decelerateInterpolator);
        scaleYAnimator3.setStartDelay(300);
        scaleYAnimator3.setDuration(300);
        //点赞icon效果 end

        animatorSet.playTogether(alphaAnimator, scaleXAnimator2, scaleYAnimator2, scaleXAnimator3, scaleYAnimator3);
        animatorSet.start();
        animatorSet.addListener(new BubbleAnimListener(this));
    }

    /** True until the bubble is praised (see praise()). */
    public boolean isAdmired = true;

    /**
     * Praises the published comment this bubble holds: showTime, hideTime, delayTime and duration
     * hold its anchor, album, photo and comment ids (GalleryBigDetailFragment.onAddPhotoComment).
     */
    public final void praise() {
        // The flag is cleared and the animation started before the core request, so the visual
        // feedback begins before the praise is sent.
        isAdmired = false;
        playPraiseAnimation();
        CoreManager2.getCore(IGalleryCore.class).praiseComment(showTime, hideTime, delayTime, duration);
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Slides the view's translation from valueFrom to valueTo over 300 ms, speeding up; the drag
     * code uses this and the Y variant to move children when the layout flips sides.
     */
    private void animateTranslationX(View target, float valueFrom, float valueTo) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(target, "translationX", valueFrom, valueTo);
        translationXAnimator.setInterpolator(accelerateInterpolator);
        translationXAnimator.setStartDelay(0);
        translationXAnimator.setDuration(300);
        translationXAnimator.start();
    }

    private void animateTranslationY(View target, float valueFrom, float valueTo) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(target, "translationY", valueFrom, valueTo);
        translationXAnimator.setInterpolator(accelerateInterpolator);
        translationXAnimator.setStartDelay(0);
        translationXAnimator.setDuration(300);
        translationXAnimator.start();
    }

    /**
     * Rounds half up: 11dp at density 1.5 gives 16.5 + 0.5 = 17 px. Without a context, the dp
     * value is returned unchanged.
     */
    private int dpToPx(float dps) {
        Context context = getContext();
        if (context == null) {
            return (int) dps;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dps * scale + 0.5f);
    }

    /**
     * Consumes every event by returning true. In drag mode the view follows the finger by margins;
     * otherwise only a finger lift counts, calling the click listener on the first one and showing
     * a toast on later ones.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX(); //拖动坐标
                    downY = (int) event.getRawY();
                    if (bubbleWidth == 0) {
                        bubbleWidth = getWidth();
                        bubbleHeight = getHeight();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //移动的距离
                    int moveX = (int) event.getRawX() - downX;
                    int moveY = (int) event.getRawY() - downY;

                    int l = getLeft() + moveX;
                    int t = getTop() + moveY;
                    int r = getRight() + moveX;
                    int b = getBottom() + moveY;


                    // The left clamp pins the bubble at 0; if it had been laid out for the right
                    // side, the background, icon and avatar animate back to the left arrangement.
                    if (l < 0) {
                        l = 0;
                        r = l + bubbleWidth;
                        if (!atLeftEdge) {
                            atLeftEdge = true;
                            bubbleBackground.setBackgroundResource(R.drawable.bg_bubble_left);
                            animateTranslationX(avatarView, bubbleWidth - avatarView.getWidth(), 0);//头像x
                            animateTranslationX(iconView, dpToPx(3), 0);//评论icon x
                            animateTranslationX(bubbleBackground, -(contentText.getWidth() + dpToPx(8) * 2 + avatarView.getWidth() + dpToPx(3)), 0);//气泡背景x
                        }
                    }
                    // Right clamp example: with maxRight 1080 and width 300, a left edge of 800
                    // moved by 100 gives r 1200, so l becomes 780. Crossing from the left
                    // arrangement slides the avatar to the far end and shifts the background left
                    // by the text, padding and avatar widths.
                    if (r > maxRight) { //横向
                        l = maxRight - bubbleWidth;
                        if (atLeftEdge) {
                            atLeftEdge = false;
                            bubbleBackground.setBackgroundResource(R.drawable.bg_bubble_right);
                            animateTranslationX(avatarView, 0, bubbleWidth - avatarView.getWidth());//头像x
                            animateTranslationX(iconView, 0, dpToPx(3));//评论icon x
                            animateTranslationX(bubbleBackground, 0, -(contentText.getWidth() + dpToPx(8) * 2 + avatarView.getWidth() + dpToPx(3)));//气泡背景x
                        }
                    }
                    //纵向以底部为判断依据
                    if (t < 0) {
                        t = 0;
                        b = t + bubbleHeight;
                        if (!atTopEdge) {
                            atTopEdge = true;
                            animateTranslationY(avatarView, bubbleHeight - avatarView.getHeight(), 0);//头像y
                        }
                    }
                    // Vertical clamping mirrors the horizontal one, but only the avatar moves,
                    // between y 0 and bubbleHeight minus its own height.
                    if (b > maxBottom) { //纵向
                        t = maxBottom - bubbleHeight;
                        if (atTopEdge) {
                            atTopEdge = false;
                            animateTranslationY(avatarView, 0, bubbleHeight - avatarView.getHeight());//头像y
                        }
                    }

                    //update position flag
                    if (atLeftEdge && atTopEdge) {
                        position = 1;
                    } else if (atLeftEdge && !atTopEdge) {
                        position = 2;
                    } else if (!atLeftEdge && atTopEdge) {
                        position = 3;
                    } else if (!atLeftEdge && !atTopEdge) {
                        position = 4;
                    }

                    // Moves the view by its margins, so the parent must give it RelativeLayout
                    // params or the cast throws; the raw position is then saved for the next
                    // delta.
                    layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    layoutParams.leftMargin = l;
                    layoutParams.topMargin = t;
                    setLayoutParams(layoutParams);
                    downX = (int) event.getRawX(); //拖动坐标
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        } else {
            // Click mode acts only on a finger lift and does nothing without a listener; praised
            // keeps later taps from calling the listener again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clickListener != null) {
                    if (!praised) {
                        clickListener.onClick(this);
                        praised = true;
                    } else {
                        ToastHelper.showToast(getContext(), "已经点过赞咯");
                    }
                }
            }
        }
        return true;
    }

}
