/*
 * Feeds a ListView with one-on-one chat messages. Each row holds a left and a right bubble, and
 * only one of them is shown. setMessages copies a list into the adapter and triggers a redraw.
 * getView then inflates or recycles a row and keeps its views in a MessageRowHolder tag. It picks
 * the visible side by comparing the message's recipient and sender ids with the logged-in user id,
 * writes both headers and both bodies, and attaches click listeners that carry the row's message.
 * Those listeners read clickCallback only when tapped, so setClickCallback may be called before or
 * after rows are built.
 */
package com.yy.mobile.ui.channel.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.richtext.RichTextManager.Feature;
import com.yy.mobile.richtext.RichTextUtils;
import com.yy.mobile.richtext.editor.RichTextView;
import com.yy.mobile.richtext.media.AudioTagFilter;
import com.yy.mobile.richtext.media.ImageTagFilter;
import com.yy.mobile.util.DimensionUtils;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelOneChat0neMessage;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageAdapter2 extends BaseAdapter {
    public Activity activity;
    /**
     * Widest text in pixels for both bubbles, shared by every row; it is computed only when a row
     * is inflated.
     */
    private int textMaxWidth;

    /**
     * Owned by the adapter: setMessages copies into it rather than keeping the caller's list, so
     * later changes to that list are not seen until the next call.
     */
    private List<ChannelOneChat0neMessage> messages = new ArrayList<ChannelOneChat0neMessage>();
    /**
     * Package-private so both click listener classes can read it when a tap happens.
     */
    MessageClickCallback clickCallback;
    private List<Feature> features = new ArrayList<Feature>();

    public ChatMessageAdapter2(Activity activity) {
        super();

        this.activity = activity;
        features.add(Feature.CHANNELAIRTICKET);
        features.add(Feature.EMOTICON);
        features.add(Feature.GROUPTICKET);
    }


    /**
     * 显示单聊消息
     */
    public void setMessages(List<ChannelOneChat0neMessage> datas) {
        // A null list is ignored and the rows already shown stay as they were.
        if (datas != null) {
            Logger2.info(this, "jd--- data" + datas);
            messages.clear();
            messages.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setClickCallback(MessageClickCallback callback) {
        this.clickCallback = callback;
    }

    @Override
    public int getCount() {
        return messages != null && messages.size() > 0 ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    private ChannelOneChat0neMessage getMessage(int position) {
        // Returns null only for an empty list; any other position goes straight to List.get.
        return (messages != null && messages.size() > 0) ? messages
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageRowHolder holder;
        if (convertView == null) {
            // A fresh row gets a holder with both side holders; their views are looked up once
            // here and reused through the tag when the row is recycled.
            holder = new MessageRowHolder(this);
            holder.left = new MessageSideHolder(this);
            holder.right = new MessageSideHolder(this);

            // inflate
            convertView = LayoutInflater.from(activity).inflate(R.layout.vp_channel_one_chat_one_message_item, null);
            holder.left.container = (ViewGroup) convertView
                    .findViewById(R.id.channel_one_message_layout_1);
            if (holder.left.container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // With a 1080 px wide screen where 55 dp comes to 165 px, textMaxWidth = 1080 -
                // 165 * 3 - 10 = 575. If the container's params are not margin params, this step
                // is skipped and the field keeps its earlier value, which is 0 before any
                // computation.
                int currentGap = DimensionUtils.dipToPx(activity, 55.0F);
                textMaxWidth = DisplayUtils.getScreenWidth(activity) - currentGap * 3 - 10;
            }
            holder.left.textView = (TextView) convertView.findViewById(R.id.channel_one_chat_one_message_user_name);
            holder.left.richText = new RichTextView((TextView) convertView.findViewById(R.id.channel_one_chat_one_message_text));
            holder.left.richText.setLimit(textMaxWidth);

            holder.right.container = (ViewGroup) convertView
                    .findViewById(R.id.channel_one_message_layout_2);
            holder.right.textView = (TextView) convertView.findViewById(R.id.channel_one_chat_one_message_user_name_2);
            holder.right.richText = new RichTextView((TextView) convertView.findViewById(R.id.channel_one_chat_one_message_text_2));
            holder.right.richText.setLimit(textMaxWidth);

            convertView.setTag(holder);
        } else {
            holder = (MessageRowHolder) convertView.getTag();
        }

        ChannelOneChat0neMessage message = getMessage(position);
        Logger2.info(this, "jd --- chat0neMessage " + message);

        // The recipient test runs first, so a message whose sender and recipient are both the
        // current user goes on the left. If neither id matches, the row keeps the visibility it
        // last had.
        if (message.toUid == CoreManager2.getAuthCore().getUserId()) {
            bindSide(holder, false);
        } else if (message.formUid == CoreManager2.getAuthCore().getUserId()) {
            bindSide(holder, true);
        }

        // Both headers are written whichever side is visible. Only the left one gets a span over
        // the nickname's characters; for a three-letter nickname, that is indices 0 to 3.
        if (message.formUid == CoreManager2.getAuthCore().getUserId()) {
            SpannableString sp = new SpannableString(message.toNickname + "对我说：");
            sp.setSpan(new URLSpan(""), 0, message.toNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.left.textView.setText(sp);
            holder.right.textView.setText("我对" + message.toNickname + "说:");

        } else if (message.toUid == CoreManager2.getAuthCore().getUserId()) {
            SpannableString sp = new SpannableString(message.formNickname + "对我说：");
            sp.setSpan(new URLSpan(""), 0, message.formNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.left.textView.setText(sp);
            holder.right.textView.setText("我对" + message.formNickname + "说:");
        }

        // Both bubbles get the same normalized text, so whichever side is visible is already
        // filled.
        bindText(holder.left.richText, StringUtils.normalize(message.text));
        bindText(holder.right.richText, StringUtils.normalize(message.text));

        // New listeners are made on every bind, so a recycled row's click reports its current
        // message and not the one it showed before.
        holder.left.container.setOnClickListener(new MessageClickListener(
                this, position, message));


        holder.right.container.setOnClickListener(new MessageTapListener(
                this, position, message));

        return convertView;
    }

    /**
     * Shows one side's container and hides the other with GONE, so the hidden side takes no space.
     * Returns the side that is now visible.
     */
    private static MessageSideHolder bindSide(MessageRowHolder holder,
                                              boolean isRight) {
        MessageSideHolder side;
        if (isRight) {
            holder.left.container.setVisibility(View.GONE);
            holder.right.container.setVisibility(View.VISIBLE);
            side = holder.right;
        } else {
            holder.left.container.setVisibility(View.VISIBLE);
            holder.right.container.setVisibility(View.GONE);
            side = holder.left;
        }
        return side;
    }

    /**
     * The steps run in order. An audio tag swaps the whole text for a tip string, so the later
     * image and length checks see the tip and not the tag.
     */
    private void bindText(RichTextView richText, String text) {
        if (AudioTagFilter.containsAudioTag(text)) {
            text = activity.getString(R.string.str_audio_tip);
        }
        if (ImageTagFilter.containsImageTag(text)) {
            // Image content gets no padding and any other text gets 20 px left and right. The
            // padding is set on every bind because the text view is recycled.
            richText.getTextView().setPadding(0, 0, 0, 0);
        } else {
            richText.getTextView().setPadding(20, 0, 20, 0);
        }
        // Text of 500 or more characters is cut down by RichTextUtils.limitLength before
        // rendering; shorter text is used as is.
        text = text.length() >= 500 ? RichTextUtils.limitLength(text) : text;
        richText.setRichText(text);
    }

}
