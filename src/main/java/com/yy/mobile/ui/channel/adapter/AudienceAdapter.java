/*
 * Maps one row index onto two sources: positions below micList.size() come from micList, the rest
 * from audienceList. The fragment supplies the mic list and the audience pages, while follow
 * states and the top mic clock are kept here and drawn in getView. Row listeners are created per
 * bind and point back at this adapter with a row position or its info.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.micinfo.MicTopInfo;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.channel.AudienceFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The online list of AudienceFragment: the mic queue rows first (framed by the fragment's marker
 * rows, uid -1 and -2), then the audience pages. A row opens its menu (follow, private chat,
 * profile) when expanded; the top mic row shows the seconds left of its turn.
 */
public class AudienceAdapter extends BaseAdapter {
    public final AudienceFragment fragment;
    /**
     * Not final: setMicList takes the caller's list as given, so later changes to that list show
     * up here.
     */
    private List<MicTopInfo> micList = new LinkedList<MicTopInfo>();
    /**
     * Grows page by page; AudienceInfo equality decides which entries count as duplicates.
     */
    private final List<AudienceInfo> audienceList = new ArrayList<AudienceInfo>();
    /**
     * A uid with no entry counts as not followed, so its follow button stays enabled.
     */
    private final Map<Long, Boolean> attentions = new HashMap<Long, Boolean>();
    private ChannelInfo channelInfo;
    /**
     * The last value from updateMicClock, reused whenever getView binds the top mic row.
     */
    private int topMicTime;

    public AudienceAdapter(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        notifyDataSetChanged();
    }

    public List<MicTopInfo> getMicList() {
        return micList;
    }

    public void setMicList(List<MicTopInfo> micList) {
        // Unlike setChannelInfo, this and the audience list methods do not call
        // notifyDataSetChanged, so the caller must notify after changing rows.
        this.micList = micList;
    }

    public void clearAudienceList() {
        audienceList.clear();
    }

    public void addAudienceList(List<AudienceInfo> infos) {
        // contains is a linear scan, so a page costs list size times page size comparisons, e.g. a
        // 20-row page against 100 rows is up to 2,000 equals calls.
        for (AudienceInfo info : infos) {
            if (!audienceList.contains(info)) {
                audienceList.add(info);
            }
        }
    }

    public void updateAttentionState(Map<Long, Boolean> states) {
        // putAll overwrites the listed uids and keeps all others.
        attentions.putAll(states);
        notifyDataSetChanged();
    }

    public void addAttention(long uid) {
        attentions.put(uid, Boolean.TRUE);
        notifyDataSetChanged();
    }

    public void removeAttention(long uid) {
        attentions.put(uid, Boolean.FALSE);
        notifyDataSetChanged();
    }

    /** Only one row is open at a time: the others close when a row is toggled. */
    void onAudienceToggled(long uid) {
        // Walks every row, mic and marker rows included, and sets expanded to FALSE on each other
        // uid; the toggled row's own flag is left to the caller, and nothing is redrawn here.
        for (int i = 0; i < getCount(); i++) {
            AudienceInfo info = getAudience(i);
            if (info.uid != uid) {
                info.expanded = Boolean.FALSE;
            }
        }
    }

    /** The top mic's clock, in seconds; the visible top mic row is updated in place. */
    public void updateMicClock(ListView listView, int seconds) {
        // Stored first, so rows bound later show the same time.
        topMicTime = seconds;
        // Only attached child views are updated; rows bound later pick up topMicTime in getView.
        for (int i = 0; i < listView.getChildCount(); i++) {
            Object tag = listView.getChildAt(i).getTag();
            // Views whose tag is not an AudienceViewHolder are skipped.
            if (tag instanceof AudienceViewHolder && isTopMic(((AudienceViewHolder) tag).position)) {
                ((AudienceViewHolder) tag).subtitleView.setText(formatClock(seconds));
            }
        }
    }

    public AudienceInfo getAudience(int position) {
        if (position < 0 || position >= getCount()) {
            // Out-of-range positions give null, so callers that dereference the result must stay
            // below getCount.
            return null;
        }
        // E.g. with 3 mic rows, position 5 is not below 3, so it maps to audienceList index 2.
        return position < micList.size() ? micList.get(position) : audienceList.get(position - micList.size());
    }

    @Override
    public int getCount() {
        return micList.size() + audienceList.size();
    }

    @Override
    public Object getItem(int position) {
        return getAudience(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The first row after the header of a non-empty mic queue. */
    private boolean isTopMic(int position) {
        // More than two mic rows means the two marker rows plus at least one real entry; only then
        // is position 1 a real top mic.
        return position == 1 && micList.size() > 2;
    }

    private static String formatClock(int seconds) {
        // Minutes are not capped: 125 s gives 02:05 and 6000 s gives 100:00.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AudienceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_audience_item, parent, false);
            // The else branch reads the holder back from the view's tag, so the tag of every view
            // made here must be this holder.
            holder = new AudienceViewHolder(this, convertView);
        } else {
            holder = (AudienceViewHolder) convertView.getTag();
        }
        // Storing the position lets updateMicClock find the top mic row among the visible
        // children.
        holder.position = position;
        AudienceInfo info = getAudience(position);
        // Marker rows are MicTopInfo with uid -1 or -2; they show only their name in the level
        // view, as a label.
        boolean marker = info instanceof MicTopInfo && (info.uid == -1 || info.uid == -2);
        holder.levelView.setVisibility(marker ? View.VISIBLE : View.GONE);
        holder.actionView.setVisibility(marker ? View.GONE : View.VISIBLE);
        holder.divider.setVisibility(marker ? View.GONE : View.VISIBLE);
        if (marker) {
            holder.levelView.setText(info.name);
            holder.tagLayout.setVisibility(View.GONE);
            // Clearing the listener stops a recycled view from keeping the action of the row it
            // showed before.
            holder.actionView.setOnClickListener(null);
            return convertView;
        }
        holder.nameView.setText(info.name);
        ImageLoader.getInstance().load(info.portraitUrl, holder.avatar, null, R.drawable.avatar_default);
        boolean onMic = info instanceof MicTopInfo;
        holder.arrowIcon.setVisibility(onMic ? View.VISIBLE : View.GONE);
        holder.badge.setVisibility(info.nobleLevel > 0 ? View.VISIBLE : View.GONE);
        holder.micIcon.setVisibility(info.guardianLevel > 0 ? View.VISIBLE : View.GONE);
        holder.subtitleView.setVisibility(isTopMic(position) ? View.VISIBLE : View.GONE);
        // The clock text is set on every row, but it is visible only on the top mic row.
        holder.subtitleView.setText(formatClock(topMicTime));
        holder.tagView.setVisibility(info.isAnchor() ? View.VISIBLE : View.GONE);
        holder.crownIcon.setVisibility(info.isExpandable() ? View.VISIBLE : View.GONE);
        // A fresh listener on each bind carries this row's info and position.
        holder.actionView.setOnClickListener(new AudienceItemClickListener(this, info, position));
        boolean expanded = Boolean.TRUE.equals(info.expanded);
        holder.tagLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded) {
            View follow = holder.tagLayout.findViewById(R.id.layout_audience_item_menu_subscribe);
            // Follow is disabled only when the uid is known to be followed; a missing entry or
            // FALSE leaves it enabled.
            follow.setEnabled(!Boolean.TRUE.equals(attentions.get(info.uid)));
            // The menu listeners are set only for an expanded row, since a collapsed row's menu is
            // hidden.
            follow.setOnClickListener(new ProcessingClickListener(this, position));
            holder.tagLayout.findViewById(R.id.layout_audience_item_menu_chat).setOnClickListener(new PrivateChatClickListener(this, info));
            holder.tagLayout.findViewById(R.id.layout_audience_item_menu_home).setOnClickListener(new LoadingClickListener(this, position));
        }
        return convertView;
    }
}
