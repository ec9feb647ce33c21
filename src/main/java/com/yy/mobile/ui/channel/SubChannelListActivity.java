/*
 * Shows a channel's sub-channels in a pinned-header expandable list and switches the user into the
 * one they pick. onCreate restores any pending join target, wires the list and close listeners,
 * and calls requestChannelList. That method either renders ChannelCore's cached list or requests
 * it with a 10-second timeout task. A pick goes through switchChannel, which asks ChannelCore to
 * change sub-channel, records the target in preJoinInfo and schedules a 1.5-second check. The
 * onRequestJoinChannel event then cancels the pending tasks and either returns the target sids as
 * RESULT_OK or shows a toast or dialog; every timed task shares the activity handler and is
 * removed before being reposted.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.View;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.channel.adapter.ChannelExpandableAdapter;
import com.yy.mobile.ui.widget.PinnedHeaderCallback;
import com.yy.mobile.ui.widget.PinnedHeaderExpandableListView;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.bratevik.protocol.MultiKickEvent;

import java.util.List;

public class SubChannelListActivity extends BaseActivity implements PinnedHeaderCallback {
    private PinnedHeaderExpandableListView channelListView;
    private View backButton;
    ChannelExpandableAdapter adapter;
    /**
     * Target of the latest switch request; saved under "pre_join_info" across recreation and
     * reported back to the caller when the join succeeds.
     */
    ChannelInfo preJoinInfo;
    ChannelCore channelCore;
    /**
     * When true, the error branch of onRequestJoinChannel shows the invite-only toast once and
     * clears the flag.
     */
    boolean joinToastShown = false;
    /**
     * When true, onRequestJoinChannel dismisses the dialog manager's current dialog and clears the
     * flag before handling the result.
     */
    boolean joinDialogShowing = false;
    /**
     * Elapsed-realtime stamp of the last online-count update that was applied, used to throttle
     * updates to one per 4 seconds.
     */
    private long lastOnlineCountTime = 0L;

    /**
     * joinCheckTask and joinRetryTask are both removed whenever a new check is scheduled or a join
     * result arrives, so neither outlives the request it belongs to.
     */
    private Runnable joinCheckTask = new SubChannelTimeoutRunnable(this);

    Runnable joinRetryTask = new SubChannelRetryRunnable(this);

    /**
     * Posted 10 seconds after a list request and removed as soon as a valid list arrives.
     */
    private Runnable channelListTimeoutTask = new SubChannelStatusRunnable(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_sub_channel_list);

        // Bundle is null on a first launch; after recreation the restored target lets
        // onRequestJoinChannel still report the channel the user chose.
        if (bundle != null) {
            preJoinInfo = (ChannelInfo) bundle.getSerializable("pre_join_info");
        }

        backButton = findViewById(R.id.btn_close);

        backButton.setOnClickListener(new SubChannelCloseListener(this));
        channelListView = (PinnedHeaderExpandableListView) findViewById(R.id.sub_channel_list_view);
        adapter = new ChannelExpandableAdapter(getContext(), channelListView);
        channelListView.setAdapter(adapter);
        channelListView.setGroupIndicator(null);

        channelListView.setOnChildClickListener(new SubChannelChildClickListener(this));
        channelListView.setOnGroupClickListener(new SubChannelGroupClickListener(this));

        // channelCore must be assigned before requestChannelList, which reads it immediately.
        channelCore = CoreManager2.getChannelCore();
        requestChannelList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pre_join_info", preJoinInfo);
    }

    final void requestChannelList() {
        if (StringUtils2.isEmpty(channelCore.getChannelInfoList())) {
            showLoading();
            channelCore.requestChannelInfoList();
            // Removing before posting leaves only one timeout pending, timed from the latest
            // request.
            getHandler().removeCallbacks(channelListTimeoutTask);
            getHandler().postDelayed(channelListTimeoutTask, 10000);
        } else {
            // A cached list is fed through the same handler as a server reply, with a null error,
            // so both paths render identically.
            onRequestChannelInfoList(channelCore.getChannelInfoList(), null);
        }
    }

    void switchChannel(ChannelInfo channelInfo) {
        // Nothing happens unless checkNetToast returns true and a channel was actually given.
        if (checkNetToast() && channelInfo != null) {
            // Picking the channel already joined (same topSid and subSid) just closes the screen
            // without sending a request.
            if (channelCore.getCurrentChannelInfo().topSid == channelInfo.topSid
                    && channelCore.getCurrentChannelInfo().subSid == channelInfo.subSid) {
                finish();
                return;
            }
            Logger2.info(this, "huiping,[ChannelCore Response] =>  joinChannel current topSid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid
                    + ", subSid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + ", goto topSid = " + channelInfo.topSid
                    + ", subSid = " + channelInfo.subSid + " " + "info.hasPassWord = " + channelInfo.hasPassWord);
            channelCore.changeSubChannel(channelInfo.topSid, channelInfo.subSid, channelInfo.hasPassWord, "");
            preJoinInfo = channelInfo;
            scheduleJoinCheck();
        }
    }

    /**
     * Clears both join tasks and posts only the check, so rapid repeated switches leave a single
     * check pending, 1500 ms after the latest request.
     */
    final void scheduleJoinCheck() {
        getHandler().removeCallbacks(joinCheckTask);
        getHandler().removeCallbacks(joinRetryTask);
        getHandler().postDelayed(joinCheckTask, 1500);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new SubChannelReloadClickListener(this);
    }

    @ClientEvent(client = IChannelClient.class)
    public void onRequestChannelInfoList(List<ChannelInfo> infoList, CoreError error) {
        // A failed or null reply leaves the loading state and the timeout task in place.
        if (error != null || infoList == null) {
            return;
        }

        Logger2.info(this, "huiping, onRequestChannelInfoList infoList = " + infoList + ", error = " + error);

        getHandler().removeCallbacks(channelListTimeoutTask);
        hideStatus();

        adapter.setChannels(infoList);
        // Online counts are applied before notifyDataSetChanged so the first redraw already shows
        // them.
        adapter.updateOnlineCounts(channelCore.getSubChannelOnline());
        adapter.notifyDataSetChanged();

        selectCurrentChannel();
    }

    @ClientEvent(client = IChannelClient.class)
    public void updateChannelOnlineCount(int subsid, SparseIntArray cnumData) {
        long t = SystemClock.elapsedRealtime();

        // Updates that arrive inside the window are dropped, not queued; for example, updates at
        // 10000, 13000 and 14500 ms apply the first and third only. The subsid argument is not
        // used.
        if (t - lastOnlineCountTime > 4000) {
            lastOnlineCountTime = t;
            adapter.updateOnlineCounts(cnumData);
        }
    }

    @ClientEvent(client = IChannelClient.class)
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error) {
        // Results arriving while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }

        Logger2.info(this, "huiping, onRequestJoinChannel error = " + (error == null ? "null" : error.code)
                + ", channelInfo = " + channelInfo);

        getHandler().removeCallbacks(joinCheckTask);
        getHandler().removeCallbacks(joinRetryTask);

        if (joinDialogShowing) {
            getDialogManager().dismissDialog();
            joinDialogShowing = false;
        }

        if (error == null) {
            // Without a recorded target, the core's current channel is reported instead.
            if (preJoinInfo == null) {
                preJoinInfo = channelCore.getCurrentChannelInfo();
            }

            Intent intent = new Intent();
            intent.putExtra("channel_sid", preJoinInfo.topSid);
            intent.putExtra("channel_ssid", preJoinInfo.subSid);
            setResult(RESULT_OK, intent);
        } else if (error.code == 6 || error.code == 401 || error.code == 405) {
            if (joinToastShown) {
                toast(R.string.join_invite_only);
                joinToastShown = false;
            }

            getDialogManager().showDialog(new SubChannelConfirmListener(this));
            return;
        } else if (error.code == 403) {
            toast(R.string.join_black_list);
            return;
        } else if (error.code >= 400) {
            toast(R.string.join_common_error);
            return;
        }

        finish();
    }

    @ClientEvent(client = IChannelClient.class)
    public void onKickMulti(MultiKickEvent info) {
        finish();
    }

    public View getPinnedHeader() {
        return null;
    }

    @Override
    public void updatePinnedHeader(View global, int firstVisibleGroupPos) {
        Logger2.info(this, "huiping, updatePinnedHeader firstVisibleGroupPos = " + firstVisibleGroupPos);

        if (global != null && firstVisibleGroupPos >= 0 && firstVisibleGroupPos < adapter.getGroupCount()) {
            // The adapter re-binds the shared pinned header view for that group, using the group's
            // current expanded state, only when the position lies inside the adapter's range.
            adapter.getGroupView(firstVisibleGroupPos, channelListView.isGroupExpanded(firstVisibleGroupPos), global, null);
        }
    }

    @Override
    public void onPinnedHeaderClick(int firstVisibleGroupPos) {
        // A tap on the pinned header switches to that group's own channel.
        switchChannel(adapter.getGroupInfo(firstVisibleGroupPos));
    }

    /**
     * Scans groups in order, checking each group before its children; the first match wins. A
     * child match also expands its group so the selection is visible, and with no match nothing is
     * selected.
     */
    private void selectCurrentChannel() {
        Logger2.info(this, "selectCurrentChannel current topSid = " + channelCore.getCurrentChannelInfo().topSid
                + ", subSid = " + channelCore.getCurrentChannelInfo().subSid);
        for (int groupPos = 0; groupPos < adapter.getGroupCount(); groupPos++) {
            if (ChannelExpandableAdapter.isCurrentChannel(adapter.getGroupInfo(groupPos))) {
                channelListView.setSelectedGroup(groupPos);
                Logger2.info(this, "selectCurrentChannel " + groupPos);
                return;
            }

            for (int childPos = 0; childPos < adapter.getChildrenCount(groupPos); childPos++) {
                if (ChannelExpandableAdapter.isCurrentChannel(adapter.getChildInfo(groupPos, childPos))) {
                    channelListView.expandGroup(groupPos);
                    channelListView.setSelectedChild(groupPos, childPos, true);
                    Logger2.info(this, "selectCurrentChannel " + groupPos + ":" + childPos);
                    return;
                }
            }
        }
    }
}
