/*
 * Lists the room's requested songs as "song - singer" rows. onCreateView registers the fragment
 * with CoreManager2, shows the song list the core already holds and asks the core for a fresh one.
 * onRefreshList rebuilds the rows from the core's current list and is also the ISongClient refresh
 * callback.
 */
package com.yy.mobile.ui.song;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.song.ISongClient;
import com.garvato.core.song.ISongListProvider;
import com.garvato.core.song.SongCoreImpl;
import com.garvato.core.song.SongInfo;
import com.yy.mobile.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's song requests (shown by ChannelActivity.showSongList), read from the song core.
 */
public class SongFragment extends BaseFragment implements ISongClient {
    ListView songList;
    TextView emptyView;
    ArrayAdapter<String> adapter;

    public static SongFragment newInstance() {
        return new SongFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_song_list, container, false);
        songList = (ListView) root.findViewById(R.id.song_list);
        emptyView = (TextView) root.findViewById(R.id.song_empty);
        // The adapter starts with an empty list, so the empty view is shown until songs arrive.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        songList.setAdapter(adapter);
        // The list shows emptyView whenever the adapter has no rows.
        songList.setEmptyView(emptyView);
        // The fragment is registered before the query, so a reply that arrives quickly is not
        // missed.
        CoreManager2.addClient(this);
        // The cached list is drawn right away, before the new query returns.
        onRefreshList();
        ISongListProvider core = CoreManager.getCore(ISongListProvider.class);
        // querySong is called only when the core is a SongCoreImpl; otherwise nothing is
        // requested.
        if (core instanceof SongCoreImpl) {
            ((SongCoreImpl) core).querySong();
        }
        return root;
    }

    public void onRefreshList() {
        // A refresh that arrives before the view exists does nothing.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        ISongListProvider core = CoreManager.getCore(ISongListProvider.class);
        // A missing core and a missing list are treated the same: the rows stay cleared and the
        // empty view shows.
        List<SongInfo> songs = core == null ? null : core.getSongList();
        if (songs != null) {
            for (SongInfo song : songs) {
                // Each row reads, for example, "Song A - Singer B".
                adapter.add(song.songName + " - " + song.singerName);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // The fragment is unregistered before the view is torn down.
        CoreManager2.unregister(this);
        super.onDestroyView();
    }
}
