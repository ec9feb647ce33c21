/*
 * Keeps the works list and a separate map from work id to love count, so counts stay with ids
 * across setWorks. Rows read their count by id in getView. Every mutator calls
 * notifyDataSetChanged, so the ListView rebinds after each change.
 */
package com.yy.mobile.ui.channel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.channel.yy1931works.ChannelYY1931WorkInfo;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The 1931 works videos with their love counts; a row's love button adds one. */
final class YY1931WorksAdapter extends BaseAdapter {
    final YY1931WorksFragment fragment;
    private final LayoutInflater inflater;
    private final List<ChannelYY1931WorkInfo> works = new ArrayList<ChannelYY1931WorkInfo>();
    /**
     * Ids without an entry count as 0.
     */
    private final Map<Long, Long> loves = new HashMap<Long, Long>();

    YY1931WorksAdapter(YY1931WorksFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
    }

    void setWorks(List<ChannelYY1931WorkInfo> infos) {
        // Replaces the list wholesale; null gives an empty list.
        works.clear();
        if (infos != null) {
            works.addAll(infos);
        }
        notifyDataSetChanged();
    }

    void setLoveCounts(Map<Long, Long> counts) {
        // Merges into the map: ids missing from counts keep their old values, local +1s included.
        loves.putAll(counts);
        notifyDataSetChanged();
    }

    void addLove(long id) {
        // E.g. a stored 5 becomes 6, and an id with no entry becomes 1.
        loves.put(id, getLoveCount(id) + 1);
        notifyDataSetChanged();
    }

    long getLoveCount(long id) {
        Long count = loves.get(id);
        // Unboxing a null Long would throw, hence the explicit 0.
        return count == null ? 0 : count;
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A reused view has no holder, so every bind looks up its views by id again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_room2_1931_work, parent, false);
        }
        ChannelYY1931WorkInfo work = works.get(position);
        ((TextView) view.findViewById(R.id.room2_work_name)).setText(work.name);
        ((TextView) view.findViewById(R.id.room2_work_duration)).setText(work.duration);
        TextView love = (TextView) view.findViewById(R.id.room2_work_love);
        love.setText(String.valueOf(getLoveCount(work.id)));
        // A new listener on each bind points at this row's current work, so a recycled view never
        // acts on the work it showed before.
        love.setOnClickListener(new YY1931LoveClickListener(this, work));
        ImageLoader.getInstance().loadImage(work.snapshot, (RecycleImageView) view.findViewById(R.id.room2_work_snapshot),
                ImageOptions.defaultOptions(), R.drawable.default_portrait);
        return view;
    }
}
