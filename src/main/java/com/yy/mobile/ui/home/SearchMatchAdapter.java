/*
 * Binds search matches into list rows: each row shows the title with keyword hits coloured,
 * topAsid as the subtitle and an icon loaded through ImageLoader, and gets a click listener
 * carrying the row's topCid and subCid. Rows keep their subviews in a view holder stored in the
 * view tag, so inflation and findViewById run only when no recycled view is passed in. The keyword
 * and results fields drive every bind, and context must be set before any row is drawn with a
 * non-empty keyword.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;

import java.util.ArrayList;
import java.util.List;

public final class SearchMatchAdapter extends BaseAdapter {
    Context context;
    private String keyword;
    private List<SearchMatchAdapter$SearchMatchResult> results = new ArrayList<SearchMatchAdapter$SearchMatchResult>();

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Out-of-range positions, negatives included, return null instead of throwing; getView
        // reads results directly and has no such guard.
        return (i < 0 || i >= this.results.size()) ? null : this.results.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.results.size();
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        SearchMatchViewHolder searchMatchViewHolder;
        if (view == null) {
            searchMatchViewHolder = new SearchMatchViewHolder(this);
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_search_match_list_item, viewGroup, false);
            searchMatchViewHolder.titleView = (TextView) view.findViewById(R.id.match_item_title);
            searchMatchViewHolder.subtitleView = (TextView) view.findViewById(R.id.match_item_id);
            searchMatchViewHolder.imageView = (RecycleImageView) view.findViewById(R.id.contact_portrait);
            view.setTag(searchMatchViewHolder);
        } else {
            searchMatchViewHolder = (SearchMatchViewHolder) view.getTag();
        }
        String str = this.results.get(i).title;
        if (this.keyword == null || this.keyword.length() <= 0) {
            searchMatchViewHolder.titleView.setText(str);
        } else {
            // Highlight every case-insensitive occurrence of the keyword in the title
            SpannableString spannableString = new SpannableString(str);
            int i2 = 0;
            // Scans each start index where the keyword still fits: for title "abcab" and keyword
            // "ab" it colours 0–2 and 3–5. After a hit the index jumps past the match, so "aa" in
            // "aaa" gets one span, not two.
            while (i2 <= str.length() - this.keyword.length()) {
                int length = i2 + this.keyword.length();
                // When the window ends exactly at the title's end, substring(i2) takes the same
                // characters as substring(i2, length).
                String substring = length <= str.length() + -1 ? str.substring(i2, length) : str.substring(i2);
                if (substring.equalsIgnoreCase(this.keyword)) {
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the colour does not spread to text
                    // inserted at either edge; context is dereferenced here and must be non-null.
                    spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.the_color)), i2, length, 33);
                    i2 += this.keyword.length() - 1;
                }
                i2++;
            }
            if (str.length() == this.keyword.length() && str.equalsIgnoreCase(this.keyword)) {
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.the_color)), 0, str.length(), 33);
            }
            searchMatchViewHolder.titleView.setText(spannableString);
        }
        searchMatchViewHolder.subtitleView.setText(String.valueOf(this.results.get(i).topAsid));
        ImageLoader.getInstance().loadImage(this.results.get(i).icon, searchMatchViewHolder.imageView, ImageOptions.defaultOptions(), R.drawable.default_portrait_boy, R.drawable.default_portrait_boy);
        long topCid = this.results.get(i).topCid;
        long subCid = this.results.get(i).subCid;
        // A fresh listener is set on every bind because a recycled view would otherwise keep the
        // channel ids of the row it last showed.
        view.setOnClickListener(new SearchMatchClickListener(this, topCid, subCid));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
