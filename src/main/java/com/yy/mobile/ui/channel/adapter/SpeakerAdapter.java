/*
 * Lists the users currently on the mic, one row each with avatar, name and a speaking indicator.
 * setSpeakers copies a list into the adapter and redraws. getView inflates a row or reuses its
 * holder, then binds the speaker at that position. getItem returns null for any position outside
 * the list, and getView then binds nothing.
 */
package com.yy.mobile.ui.channel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.widget.MarqueeTextView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.media.MicSpeaker;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>上麦用户 adapter
 */
public final class SpeakerAdapter extends BaseAdapter {

    /**
     * 上麦用户列表
     */
    private List<MicSpeaker> speakers = new ArrayList<MicSpeaker>();

    /**
     * 上下文
     */
    private Activity activity;

    /**
     * 布局填充
     */
    private LayoutInflater inflater;

    public SpeakerAdapter(Activity activity) {
        // The inflater is built once from the activity and reused for every row.
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return speakers != null ? speakers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Bounds-checked, so a negative or too-large position gives null instead of throwing.
        return speakers != null && position >= 0 && position < speakers.size() ? speakers
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies into the adapter's own list, and null leaves it empty. It redraws in every case.
     */
    public void setSpeakers(List<MicSpeaker> datas) {
        speakers.clear();
        if(datas != null)
        speakers.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeakerHolder holder = null;
        // A view without a tag is inflated afresh, so only views that already carry a
        // SpeakerHolder are reused.
        if(convertView==null || convertView.getTag()==null){
            convertView = inflater.inflate(R.layout.view_item_speaker, null);
            holder = new SpeakerHolder();
            holder.avatar = (CircleImageView)convertView.findViewById(R.id.speaker_avatar);
            holder.speakingBackground = convertView.findViewById(R.id.speaking_background);
            holder.nameText = (MarqueeTextView)convertView.findViewById(R.id.speaker_name);
            convertView.setTag(holder);
        } else {
            holder = (SpeakerHolder)convertView.getTag();
        }

        MicSpeaker speaker = (MicSpeaker) getItem(position);
        if(speaker!=null){
            // An empty avatar URL shows the default portrait at once. Otherwise the image loader
            // gets the loading drawable and the default portrait as placeholders.
            if(!TextUtils.isEmpty(speaker.getAvatarUrl()))
                ImageLoader.getInstance().loadImageWithPlaceholders(speaker.getAvatarUrl(), holder.avatar,
                        ImageOptions.avatarOptions(), R.drawable.avatar_loading, R.drawable.default_portrait);
            else
                holder.avatar.setImageResource(R.drawable.default_portrait);

            // An empty nickname leaves the name view's existing text, which on a recycled row is
            // the previous speaker's.
            if(!TextUtils.isEmpty(speaker.getNickName())){
                holder.nameText.setText(speaker.getNickName());
                holder.nameText.setTextColor(Color.WHITE);
                Logger2.info("jdoe", "speaker.nickname() = " + speaker.getNickName());
            }

            // This runs after the nickname step, so the green or blue color set here is the one
            // that stays.
            if(speaker.isSpeaking()){//说话
                holder.speakingBackground.setBackgroundResource(R.drawable.icon_wave_spread);
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.channel_default_bright_green_color));
                Logger2.info("jdoe", "%d is speaking and start speakTime is %d",
                        speaker.getUid(), speaker.getSpeakStartTime());
            }else{//不说话
                // Color 0 is fully transparent, which clears the wave background left over from a
                // speaking state.
                holder.speakingBackground.setBackgroundColor(0);
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.channel_default_bright_blue_color));
                Logger2.info("jdoe", "%d is stop speak and speakStop is %d",
                        speaker.getUid(), speaker.getSpeakStopTime());
            }

        }
        return convertView;
    }

}
