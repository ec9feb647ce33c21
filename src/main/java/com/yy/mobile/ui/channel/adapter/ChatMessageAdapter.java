/*
 * List adapter for channel chat messages. setMessages copies a new list in and redraws. getView
 * inflates or reuses a row holder, then picks a branch by message class: gift, noble event,
 * flower, song or ordinary text. Each branch sets the name's visibility, the badge and a content
 * spannable. Shared code afterwards sets the content text, falling back to the raw text when there
 * is no spannable or setText throws. Messages sent by the logged-in user get their own background.
 */
package com.yy.mobile.ui.channel.adapter;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.flower.FlowerChatMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.noble.NobleChannelEvent;
import com.garvato.core.song.SongChatMessage;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageAdapter extends BaseAdapter {
    public Activity activity;
    private int avatarSize;
    /**
     * Rich-text features used when parsing ordinary messages; they are set once in the
     * constructor.
     */
    private List<RichTextManager.Feature> features = new ArrayList();
    private List<ChannelMessage> messages = new ArrayList();

    @Override
    public final Object getItem(int i) {
        return getMessageAt(i);
    }

    public ChatMessageAdapter(Activity activity) {
        this.activity = activity;
        this.features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        this.features.add(RichTextManager.Feature.EMOTICON);
        this.features.add(RichTextManager.Feature.GROUPTICKET);
        // Pixel size of the image inside gift message spannables, read once from resources.
        this.avatarSize = this.activity.getResources().getDimensionPixelSize(R.dimen.gift_channel_message_image_size);
    }

    /**
     * A null list is ignored and the current messages stay, unlike an empty list, which clears
     * them.
     */
    public final void setMessages(List<ChannelMessage> list) {
        if (list != null) {
            this.messages.clear();
            this.messages.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return (this.messages == null || this.messages.size() <= 0) ? 0 : this.messages.size();
    }

    private ChannelMessage getMessageAt(int i) {
        // Returns null for an empty list; any other out-of-range index throws from List.get.
        return (this.messages == null || this.messages.size() <= 0) ? null : this.messages.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position is used as the id, so ids shift when messages are inserted or removed.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ChatMessageHolder chatMessageHolder;
        if (view == null) {
            chatMessageHolder = new ChatMessageHolder(this);
            // Inflating with a null parent means the layout params of the row's XML root are not
            // applied.
            view = LayoutInflater.from(this.activity).inflate(R.layout.fragment_chat_item, null);
            chatMessageHolder.background = view.findViewById(R.id.item_root_linearlayout);
            chatMessageHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            chatMessageHolder.contentView = (TextView) view.findViewById(R.id.tv_chat_content);
            chatMessageHolder.badge = (RecycleImageView) view.findViewById(R.id.noble_icon_name);
            chatMessageHolder.giftIcon = (RecycleImageView) view.findViewById(R.id.textHeadIcon);
            view.setTag(chatMessageHolder);
        } else {
            chatMessageHolder = (ChatMessageHolder) view.getTag();
            // A recycled row starts with the gift icon hidden, since only the song branch shows
            // it.
            chatMessageHolder.giftIcon.setVisibility(8);
        }
        // The name color is reset on every bind because the highlight branch changes it.
        chatMessageHolder.nameView.setTextColor(this.activity.getResources().getColor(R.color.text_gray));
        // A position past the end returns the row with only its name color reset.
        if (this.messages != null && this.messages.size() > 0 && i < this.messages.size()) {
            ChannelMessage messageAt = getMessageAt(i);
            // A message from the logged-in user gets the own-message background and every other
            // message gets the normal chat background; the highlight branch below may replace it.
            if (CoreManager2.getAuthCore().isLogined() && messageAt.uid == CoreManager2.getAuthCore().getUserId()) {
                ImageLoader.getInstance().loadBackground(R.drawable.fayan_bg, chatMessageHolder.background, ImageOptions.iconOptions());
            } else {
                chatMessageHolder.background.setBackgroundResource(R.color.chat_item_background);
            }
            Spanned spanned;
            // Gift messages hide the name and build their own spannable. The noble icon (when the
            // level is above 0) goes into that spannable, not into the badge, so the badge is
            // hidden.
            if (messageAt instanceof GiftChannelMessage) {
                chatMessageHolder.nameView.setVisibility(8);
                chatMessageHolder.contentView.setTextColor(this.activity.getResources().getColor(R.color.chat_gift_message_text));
                if (messageAt.nobleLevel > 0) {
                    spanned = ((GiftChannelMessage) messageAt).buildMessageSpannable(this.activity, NobleIconHelper.getIconResId(messageAt.nobleLevel, 46), this.avatarSize, this.avatarSize);
                } else {
                    spanned = ((GiftChannelMessage) messageAt).buildMessageSpannable(this.activity, 0, this.avatarSize, this.avatarSize);
                }
                chatMessageHolder.badge.setVisibility(8);
            } else if (messageAt instanceof NobleChannelEvent) {
                // Noble events show the nickname when there is one, plus the badge only; spanned
                // stays null, so the raw text is shown below.
                if (TextUtils.isEmpty(messageAt.nickname)) {
                    chatMessageHolder.nameView.setVisibility(8);
                } else {
                    chatMessageHolder.nameView.setVisibility(0);
                    chatMessageHolder.nameView.setText(messageAt.nickname);
                }
                if (messageAt.nobleLevel > 0) {
                    ImageLoader.getInstance().loadBackground(NobleIconHelper.getIconResId(messageAt.nobleLevel, 46), chatMessageHolder.badge, ImageOptions.iconOptions());
                    chatMessageHolder.badge.setVisibility(0);
                } else {
                    chatMessageHolder.badge.setVisibility(8);
                }
                spanned = null;
            } else if (messageAt instanceof FlowerChatMessage) {
                // Flower messages show the nickname followed by a fixed suffix, then the spannable
                // built by the flower message.
                if (TextUtils.isEmpty(messageAt.nickname)) {
                    chatMessageHolder.nameView.setVisibility(8);
                } else {
                    chatMessageHolder.nameView.setVisibility(0);
                    chatMessageHolder.nameView.setText(messageAt.nickname + " 送:");
                }
                spanned = ((FlowerChatMessage) messageAt).buildSpannable(this.activity);
                if (messageAt.nobleLevel > 0) {
                    ImageLoader.getInstance().loadBackground(NobleIconHelper.getIconResId(messageAt.nobleLevel, 46), chatMessageHolder.badge, ImageOptions.iconOptions());
                    chatMessageHolder.badge.setVisibility(0);
                } else {
                    chatMessageHolder.badge.setVisibility(8);
                }
            } else if (messageAt instanceof SongChatMessage) {
                // Song messages render the nickname field as HTML in the content line and show the
                // gift icon with the song drawable in place of the name.
                ImageLoader.getInstance().loadBackground(R.drawable.invite_song_icon, chatMessageHolder.giftIcon, ImageOptions.iconOptions());
                spanned = Html.fromHtml(messageAt.nickname);
                chatMessageHolder.badge.setVisibility(8);
                chatMessageHolder.contentView.setVisibility(0);
                chatMessageHolder.giftIcon.setVisibility(0);
                chatMessageHolder.nameView.setVisibility(8);
            } else {
                // Ordinary messages parse their text with the rich-text features; empty text
                // leaves spanned null.
                if (!TextUtils.isEmpty(messageAt.text)) {
                    spanned = RichTextManager.getInstance().parseText(this.activity, messageAt.text, this.features);
                } else {
                    spanned = null;
                }
                chatMessageHolder.nameView.setVisibility(0);
                chatMessageHolder.nameView.setText(messageAt.nickname + ":");
                // The content color is reset to normal first, so a recycled row loses any
                // highlight or gift color.
                chatMessageHolder.contentView.setTextColor(this.activity.getResources().getColor(R.color.chat_content_text));
                // extraFlag 1 marks a highlighted message: it replaces the background set above,
                // recolors the name and the content, and shows a fixed badge drawable instead of
                // the noble icon.
                if (messageAt.extraFlag == 1) {
                    chatMessageHolder.background.setBackgroundResource(R.color.chat_highlight_background);
                    chatMessageHolder.contentView.setTextColor(this.activity.getResources().getColor(R.color.chat_highlight_text));
                    chatMessageHolder.nameView.setTextColor(this.activity.getResources().getColor(R.color.chat_highlight_text));
                    chatMessageHolder.badge.setBackgroundResource(R.drawable.icon_superchat);
                    chatMessageHolder.badge.setVisibility(0);
                } else if (messageAt.nobleLevel > 0) {
                    ImageLoader.getInstance().loadBackground(NobleIconHelper.getIconResId(messageAt.nobleLevel, 46), chatMessageHolder.badge, ImageOptions.iconOptions());
                    chatMessageHolder.badge.setVisibility(0);
                } else {
                    chatMessageHolder.badge.setVisibility(8);
                }
            }
            // setText on the spannable is wrapped, so a failure falls back to the plain text and
            // is logged instead of breaking the list.
            if (spanned != null) {
                try {
                    chatMessageHolder.contentView.setText(spanned);
                } catch (Throwable th) {
                    chatMessageHolder.contentView.setText(messageAt.text);
                    Logger2.error(this, "getView", th, new Object[0]);
                }
            } else {
                chatMessageHolder.contentView.setText(messageAt.text);
            }
            // LinkMovementMethod makes link spans in the content clickable.
            chatMessageHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // Only the first row gets 20 px of top padding; other rows are set back to 0 because
            // rows are recycled.
            if (i == 0) {
                view.setPadding(0, 20, 0, 0);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
        }
        return view;
    }
}
