/*
 * ListView adapter for the search screen before any query. setItems replaces the whole row list
 * and refreshes the list. getView fills each row through the static bindRow and gives live rows a
 * click that opens their channel. SearchResultAdapter and SearchResultAdapter2 also call bindRow,
 * so all search lists share one row layout and one way of filling it by item type. Rows are
 * recycled, so every bind must set or clear each view and listener it touches.
 */
package com.yy.mobile.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.SearchFragment;
import com.yy.mobile.ui.search.item.AnchorItem;
import com.yy.mobile.ui.search.item.HeaderItem;
import com.yy.mobile.ui.search.item.ListItem;
import com.yy.mobile.ui.search.item.LiveRecommendItem;
import com.yy.mobile.ui.search.item.MoreItem;
import com.yy.mobile.ui.search.item.RelatedSongItem;
import com.yy.mobile.ui.search.item.SearchSongItem;
import com.yy.mobile.ui.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen before anything is searched: hot lives and hot songs under their headers. A
 * live opens its channel.
 */
public class HotSearchAdapter extends BaseAdapter {
    final SearchFragment fragment;
    /**
     * The adapter's own list. setItems copies the caller's elements into it, so later changes to
     * the caller's list show only after setItems is called again.
     */
    private final List<ListItem> items = new ArrayList<ListItem>();

    public HotSearchAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<ListItem> list) {
        // Clearing and then adding keeps the same list instance. notifyDataSetChanged makes the
        // ListView rebind its visible rows; an empty input leaves no rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an item across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListItem item = items.get(position);
        View row = bindRow(convertView, parent, item);
        // The listener is set or cleared on every bind because a recycled row keeps the listener
        // of its previous item. Without the null branch, a header or song row could still open an
        // old live channel.
        if (item instanceof LiveRecommendItem) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured final item is the one that passed the instanceof test, so this
                    // cast matches it.
                    LiveRecommendItem live = (LiveRecommendItem) item;
                    // Opens the channel by sid and ssid with the source tag "SEARCH".
                    // fragment.getActivity() is read when the tap happens.
                    NavigationUtils.toChannel(fragment.getActivity(), live.sid, live.ssid, "SEARCH");
                }
            });
        } else {
            row.setOnClickListener(null);
        }
        return row;
    }

    /** Fills the shared search row (a header, or a picture with a title and a subtitle). */
    static View bindRow(View convertView, ViewGroup parent, ListItem item) {
        // A recycled row is reused as it is. item_search_row is inflated only when convertView is
        // null, with attachToRoot false so the ListView adds it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_row, parent, false);
        TextView header = (TextView) row.findViewById(R.id.search_row_header);
        View body = row.findViewById(R.id.search_row_body);
        ImageView icon = (ImageView) row.findViewById(R.id.search_row_icon);
        TextView title = (TextView) row.findViewById(R.id.search_row_title);
        TextView subtitle = (TextView) row.findViewById(R.id.search_row_subtitle);
        // A header shows only the header text view. Any other item shows only the body, with its
        // icon, title and subtitle.
        boolean isHeader = item instanceof HeaderItem;
        header.setVisibility(isHeader ? View.VISIBLE : View.GONE);
        body.setVisibility(isHeader ? View.GONE : View.VISIBLE);
        // picture stays null unless the item type carries an image URL. A null picture hides the
        // icon further down.
        String picture = null;
        if (isHeader) {
            header.setText(((HeaderItem) item).title);
        } else if (item instanceof LiveRecommendItem) {
            LiveRecommendItem live = (LiveRecommendItem) item;
            title.setText(live.liveName);
            subtitle.setText(live.recommendation);
            picture = live.thumb;
        } else if (item instanceof SearchSongItem) {
            SearchSongItem song = (SearchSongItem) item;
            title.setText(song.songName);
            subtitle.setText(song.singer);
            picture = song.thumbUrl;
        } else if (item instanceof RelatedSongItem) {
            RelatedSongItem song = (RelatedSongItem) item;
            title.setText(song.songName);
            subtitle.setText(song.singer);
            picture = song.thumbUrl;
        } else if (item instanceof AnchorItem) {
            AnchorItem anchor = (AnchorItem) item;
            title.setText(anchor.name);
            // liveStatus is compared with the string "1". Any other value, null included, shows
            // the resting text.
            subtitle.setText("1".equals(anchor.liveStatus) ? "直播中" : "休息中");
            picture = anchor.avatarUrl;
        } else if (item instanceof MoreItem) {
            // A more row gets a fixed title and an empty subtitle. It sets no picture, so its icon
            // is hidden.
            title.setText("查看更多");
            subtitle.setText("");
        }
        // Types not matched above, such as SearchResultItem, get no title or subtitle here. Their
        // callers must set both after binding, and the icon is hidden for them.
        icon.setVisibility(picture != null ? View.VISIBLE : View.GONE);
        if (picture != null) {
            // The URL goes to the shared ImageLoader with the default options, to fill the icon.
            ImageLoader.getInstance().loadImage(picture, icon, ImageOptions.defaultOptions());
        }
        return row;
    }
}
