/*
 * Shows the core's finished downloads through a local snapshot, displayedInfos, which refresh
 * copies from ShenquCore2's downloaded list. A tap starts ShenquDisplayActivity with the entry's
 * ids, names and local path. A long press asks for confirmation, and then delete removes the
 * files, takes the entry out of the core's list, saves the list and refreshes. notifyDownLoaded
 * refreshes when the core reports a finished download, but only once the view exists. List
 * positions index displayedInfos, so the snapshot has to be rebuilt by refresh whenever the core's
 * list changes.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquDownLoadClient;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The finished downloads: a tap plays the file, a long press offers to delete it (with its .cfg
 * and .tmp files) and drops it from the core's downloaded list.
 */
public class ShenquDownLoadedFragment extends ShenquBaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    RelativeLayout emptyLayout;
    ListView listView;
    ShenquDownLoadedAdapter adapter;
    /**
     * Cleared and refilled by every refresh; item clicks and long presses index into it by list
     * position.
     */
    final List<ShenquDownLoadInfo> displayedInfos = new ArrayList<ShenquDownLoadInfo>();

    public static ShenquDownLoadedFragment newInstance() {
        return new ShenquDownLoadedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shenqu_cached_list, container, false);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.emptyLayout);
        listView = (ListView) view.findViewById(R.id.downLoadList);
        adapter = new ShenquDownLoadedAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The first fill runs before the view is returned, so the empty layout or the list is
        // already right when the screen first shows.
        refresh();
        return view;
    }

    void refresh() {
        displayedInfos.clear();
        displayedInfos.addAll(CoreManager2.getCore(ShenquCore2.class).getDownloadedList());
        adapter.notifyDataSetChanged();
        // Exactly one of the two views is visible: an empty snapshot shows only emptyLayout,
        // anything else shows only the list.
        emptyLayout.setVisibility(displayedInfos.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(displayedInfos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @ClientEvent(IShenquDownLoadClient.class)
    public void notifyDownLoaded() {
        // listView is null until onCreateView runs, so events that arrive earlier are dropped;
        // onCreateView fills the list itself.
        if (listView != null) {
            refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShenquDownLoadInfo info = displayedInfos.get(position);
        Intent intent = new Intent(getActivity(), ShenquDisplayActivity.class);
        intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_id", info.shenquId);
        intent.putExtra("com.yy.mobile.ui.shenqu.anthor_id", info.anchorId);
        intent.putExtra("com.yy.mobile.ui.shenqu.song_name", info.songName);
        intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_IconUrl", info.iconUrl);
        intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_anchorNick", info.anchorNick);
        // The local file location goes in both as the video URL and as the path, and the remote
        // videoUrl is passed separately.
        intent.putExtra("param_video_url", info.location);
        intent.putExtra("param_video_path", info.location);
        intent.putExtra("param_video_real_url", info.videoUrl);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The entry is captured when the long press happens, so the confirm button deletes that
        // entry even if a refresh changes the list while the dialog is open.
        final ShenquDownLoadInfo info = displayedInfos.get(position);
        getDialogManager().showOkCancelDialog(getString(R.string.str_dialog_delete_shenqu),
                getString(R.string.btn_delete_shenqu), getString(R.string.btn_cancel_shenqu), false,
                new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        delete(info);
                    }
                });
        // Returning true consumes the long press, so the item click does not fire as well.
        return true;
    }

    /** Removes the file and its companions, then the entry. */
    void delete(ShenquDownLoadInfo info) {
        // With a null location no files are touched, but the entry is still removed from the list.
        if (info.location != null) {
            // File.delete returns false for a missing file instead of throwing, so absent .cfg or
            // .tmp companions do not stop the deletion.
            new File(info.location).delete();
            new File(info.location + ".cfg").delete();
            new File(info.location + ".tmp").delete();
        }
        ShenquCore2 core = CoreManager2.getCore(ShenquCore2.class);
        // The entry was copied into the snapshot straight from getDownloadedList, so it is the
        // same object this remove looks for.
        core.getDownloadedList().remove(info);
        // The list is saved straight away so the removal persists, and refresh then rebuilds the
        // snapshot from it.
        core.saveDownloadedList();
        refresh();
    }
}
