/*
 * Drives the gift display from a once-per-second message loop. On each MSG_PERIODIC tick it takes
 * a priority gift, or else a normal gift, from the gift container and puts it on the next free
 * view in the controller's pool. It starts that view's enter animation and schedules a hide three
 * seconds later. In landscape it also takes one banner message, fills the first free banner row
 * with a name, an icon and a count parsed from the text, and starts the row's slide. Each tick
 * posts the next one, so the loop runs until the controller removes the messages.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.GiftItem2;
import com.garvato.core.gift.IGiftCore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GiftDisplayHandler extends Handler {

    /**
     * The tick that shows gifts and banner messages; the controller posts it and removes it to
     * start and stop the loop.
     */
    static final int MSG_PERIODIC = 1;
    static final int MSG_ANIMATION_END = 2;

    final GiftDisplayController owner;

    GiftDisplayHandler (GiftDisplayController owner) {
        this.owner = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        int action = msg.what;
        switch (action) {
        case GiftDisplayHandler.MSG_PERIODIC:
            // 显示普通礼物
            if (owner.availableViews.size() > 0) {
                GiftItem2 model = null;
                boolean isFromQueue = false;

                // 先取优先显示的礼物
                model = CoreManager.getCore(IGiftCore.class).getGiftContainer().pollPriorityGift();
                if (model == null) {
                    // 没有就取普通礼物
                    isFromQueue = false;
                    model = CoreManager.getCore(IGiftCore.class).getGiftContainer().pollGift();
                } else {
                    // Only priority gifts set this flag, and GiftShowListener uses it to choose
                    // the mask animation over the plain hold-and-fade.
                    isFromQueue = true;
                }

                if (model != null) {
                    // Polling from the head takes the position 0 view first, because returned
                    // position 0 views are re-added at the front.
                    GiftView view = owner.availableViews.poll();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        view.bindGift(model);
                        Animation animation = null;
                        // Portrait views enter from one parent width to the right and are fully
                        // opaque after 50ms. Landscape views enter from one of their own widths to
                        // the right and fade in over the full 200ms.
                        if (view.isGiftSelected()) {
                            TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                                    0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                            translate.setDuration(200);
                            translate.setFillAfter(true);
                            translate.setInterpolator(owner.accelerateInterpolator);
                            AlphaAnimation alpha = new AlphaAnimation(0, 1);
                            alpha.setDuration(50);
                            alpha.setFillAfter(true);
                            alpha.setInterpolator(owner.linearInterpolator);
                            AnimationSet set = new AnimationSet(false);
                            set.addAnimation(translate);
                            set.addAnimation(alpha);
                            animation = set;
                        } else {
                            TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                                    0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                            translate.setDuration(200);
                            translate.setFillAfter(true);
                            translate.setInterpolator(owner.accelerateInterpolator);
                            AlphaAnimation alpha = new AlphaAnimation(0, 1);
                            alpha.setDuration(200);
                            alpha.setFillAfter(true);
                            alpha.setInterpolator(owner.linearInterpolator);
                            AnimationSet set = new AnimationSet(false);
                            set.addAnimation(translate);
                            set.addAnimation(alpha);
                            animation = set;
                        }
                        // When the enter animation ends, this listener starts the next stage: a
                        // mask or a one second hold, then the exit animation.
                        animation.setAnimationListener(new GiftShowListener(owner, view, isFromQueue));
                        View v = view.findViewById(R.id.gift_container_include);
                        v.startAnimation(animation);

                        // 显示后隔3秒就隐藏
                        if (view != null) {
                            // Any earlier hide task for this view is removed before a new one is
                            // stored in its tag and posted.
                            GiftDisplayController.cancelHide(view);
                            Runnable r = new GiftHideTask(owner, view);
                            view.setTag(r);
                            // Three seconds after it is shown, the task hides the view and returns
                            // it to the pool if the exit animation has not already done so.
                            view.postDelayed(r, 3000);
                        }
                    }
                }
            }

            // 横屏时在横幅中显示礼物消息
            GiftChannelMessage msg2 = CoreManager.getCore(IGiftCore.class).getGiftContainer().pollChannelMessage();
            // Both queues are polled on every tick, even in portrait.
            GiftChannelMessage msg2New = CoreManager.getCore(IGiftCore.class).getGiftContainer().pollSelfChannelMessage();
            if ((msg2New != null || msg2 != null) && !owner.isPortrait) {
                // A self message takes priority; the normal message polled with it is pushed back
                // to the front of its queue for a later tick.
                if (msg2New != null) {
                    CoreManager.getCore(IGiftCore.class).getGiftContainer().getChannelMessages().addFirst(msg2);
                    msg2 = msg2New;
                }
                owner.bannerLayout.setVisibility(View.VISIBLE);
                LinearLayout row = null;
                for (LinearLayout l : owner.rowLayouts) {
                    // A row that is not running its slide is INVISIBLE, because the slide listener
                    // shows the row on start and hides it on end.
                    if (l.getVisibility() == View.INVISIBLE) {
                        row = l;
                        break;
                    }
                }
                if (row == null) {
                    // 所有的行都被占用，消息放回队列
                    CoreManager.getCore(IGiftCore.class).getGiftContainer().addChannelMessageFirst(msg2);
                } else {
                    Object tagObject = row.getTag();
                    if (tagObject instanceof GiftRowHolder) {
                        GiftRowHolder holder = (GiftRowHolder) tagObject;
                        String msg22 = msg2.text;
                        Logger2.verbose("ly", "ly--msg:text=" + msg22);

                        if (!StringUtils2.isEmpty(msg22)) {
                            // Matches a brace-wrapped integer, possibly negative, such as {12} or
                            // {-1000}.
                            Pattern p = Pattern.compile("\\{-?\\d+\\}");
                            SpannableString ss = new SpannableString(msg22);
                            Matcher m = p.matcher(msg22);
                            // Each match rewrites the same row views, so when a text holds several
                            // tokens the last one's values remain.
                            while (m.find()) {
                                // The digits between the braces are parsed; for example, {-1000}
                                // gives -1000.
                                int type = Integer.valueOf(msg22.substring(m.start() + 1, m.end() - 1));
                                Logger2.verbose("ly", "ly--type=" + type);

                                BitmapDrawable db;
                                // The value -1000 uses a bundled drawable; any other value is
                                // looked up as a gift icon URL.
                                if (type == -1000) {
                                    db = ImageLoader.getInstance().loadDrawable(owner.iconSize, owner.iconSize, R.drawable.default_gift_qb_icon);

                                } else {
                                    String giftIconImageUrl  = GiftConfigManager.getInstance().getGiftIconUrl(type);
                                    if(!StringUtils2.isEmpty(giftIconImageUrl)){
                                        // The load fills the image cache through a throwaway image
                                        // view; if the cache has nothing yet, db stays null and
                                        // the default below is used.
                                        ImageLoader.getInstance().loadImage(giftIconImageUrl, new RecycleImageView(owner.context), ImageOptions.giftIconOptions(),
                                                R.drawable.default_empty);
                                    }
                                    db = ImageLoader.getInstance().getCachedDrawable(giftIconImageUrl, ImageOptions.giftIconOptions());
                                }
                                if (db == null) {
                                    db = ImageLoader.getInstance().loadDrawable(owner.iconSize, owner.iconSize, R.drawable.default_empty);
                                }

                                // Bounds are required before a drawable can be drawn in place;
                                // here the size is forced to iconSize on both sides.
                                db.setBounds(0, 0, owner.iconSize, owner.iconSize);
                                TextView v = holder.nameView;
                                if (!StringUtils2.isEmpty(msg2.iconUrl)) {// 该礼物有勋章
                                    Logger2.verbose("ly", "ly--有勋章：" + msg2.iconUrl);
                                    // With a medal, the name skips the first character and the one
                                    // just before the brace; for example, "[Alice]{12}*3" gives
                                    // "Alice".
                                    String text1 = ss.subSequence(1, m.start() - 1).toString();

                                    // Names longer than 6 characters are cut to 6 and followed by
                                    // ".." and a fixed suffix character.
                                    if (text1.length() > 6) {
                                        String text2 = text1.substring(0, 6);
                                        text2 += "..";
                                        text2 += "送";
                                        v.setText(text2);
                                    } else {
                                        v.setText(text1);
                                    }

                                    ImageLoader.getInstance().loadImage(msg2.iconUrl, new RecycleImageView(owner.context), ImageOptions.medalOptions(), R.drawable.common_menu_default1);
                                    BitmapDrawable db2 = ImageLoader.getInstance().getCachedDrawable(msg2.iconUrl, ImageOptions.medalOptions());

                                    if (db2 == null) {
                                        db2 = ImageLoader.getInstance().loadDrawable(owner.iconSize, owner.iconSize, R.drawable.common_menu_default1);
                                    }

                                    // The medal keeps its own minimum size, unlike the gift icon,
                                    // which is forced to iconSize.
                                    db2.setBounds(0, 0, db2.getMinimumWidth(), db2.getMinimumHeight());
                                    v.setCompoundDrawables(db2, null, null, null);
                                    v.setCompoundDrawablePadding(14);
                                } else {
                                    Logger2.verbose("ly", "ly--text1:" + ss.subSequence(0, m.start()));
                                    // Without a medal, the name is everything before the token;
                                    // for example, "Alice{12}*3" gives "Alice".
                                    String text1 = ss.subSequence(0, m.start()).toString();
                                    if (text1.length() > 6) {
                                        String text2 = text1.substring(0, 6);
                                        text2 += "..";
                                        text2 += "送";
                                        v.setText(text2);
                                    } else {
                                        v.setText(text1);
                                    }
                                }

                                holder.iconView.setImageDrawable(db);
                                // The count starts one character past the closing brace; for
                                // example, "Alice{12}*3" gives "3". Math.min keeps the start in
                                // range when the token ends the text, which leaves the count empty
                                // and messageView unchanged.
                                CharSequence countText = ss.subSequence(Math.min(m.end() + 1, ss.length()), ss.length());
                                if (!StringUtils2.isEmpty(countText)) {
                                    TextView nameView = holder.messageView;
                                    nameView.setTextColor(owner.context.getResources().getColor(R.color.text_color_in_gift_channel_banner));
                                    nameView.setText(countText);
                                }
                            }
                        }

                        // The slide start makes the row visible, which marks it as taken for later
                        // ticks until the slide ends.
                        holder.slideAnimator.start();
                    }
                }
            }

            // 让下次执行
            Message message = obtainMessage();
            message.what = GiftDisplayHandler.MSG_PERIODIC;
            // The next tick is posted a second later; without it the loop would stop after one
            // run.
            owner.handler.sendMessageDelayed(message, 1000);
            break;
        case GiftDisplayHandler.MSG_ANIMATION_END:
            break;
        }
    }
}
