/*
 * Fragment that lists the users a given user follows. The uid and type come from its arguments.
 * Every onResume, login and logout calls load, which either shows the login tip (one's own list
 * while logged out) or asks SubscribeService for the first page. The answer arrives through the
 * CoreEvent callback, which fills SubscribeAdapter and switches between the list and the empty
 * view. An unfollow click on a row goes to the service, and a successful result removes that row.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.subscribe.AttentionFriendInfo;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.SubscribeService;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.ValueCallback;

import java.util.List;

/**
 * The users a user follows (page 0 of the profile's pager): one page from SubscribeService; on
 * one's own list each row has an unfollow button. Logged out, one's own list is a login prompt.
 */
public class SubscribeFragment extends BaseFragment implements OnUnsubscribeListener, ValueCallback<Integer> {
    /**
     * Only page 1 of this size is ever requested, so a user who follows more than 50 people sees
     * the first 50.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Reread from the arguments on every load and then replaced by the logged-in id when it is 0;
     * the result callback compares against this resolved value.
     */
    private long uid;
    private int type;
    private SubscribeAdapter adapter;
    private ListView listView;
    private View emptyView;
    private TextView tipView;

    public static SubscribeFragment instance(long uid, int type) {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle args = new Bundle();
        args.putLong("extra_uid", uid);
        args.putInt("extra_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments give uid 0, which isOwnList treats as one's own list.
        uid = getArguments() == null ? 0 : getArguments().getLong("extra_uid", 0);
        type = getArguments() == null ? 0 : getArguments().getInt("extra_type", 0);
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.sub_empty_view);
        tipView = (TextView) view.findViewById(R.id.tip);
        adapter = new SubscribeAdapter(getActivity(), uid);
        adapter.setEmptyListener(this);
        adapter.setUnsubscribeListener(this);
        listView.setAdapter(adapter);
        // A tap on the empty view prompts login only in the logged-out own-list case; in every
        // other case the tap does nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOwnList() && !isLogined()) {
                    showLoginDialog();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the list each time the fragment comes back to the
        // front.
        load();
    }

    private boolean isOwnList() {
        // Checked before uid 0 is resolved, so a missing uid counts as one's own list even while
        // logged out.
        return uid == 0 || uid == CoreManager2.getAuthCore().getUserId();
    }

    private void load() {
        // Resetting from the arguments undoes the previous substitution, so after a logout and a
        // new login a 0 resolves to the new user's id.
        uid = getArguments() == null ? 0 : getArguments().getLong("extra_uid", 0);
        if (isOwnList() && !isLogined()) {
            // Clears rows left from the previous account before the login tip is shown.
            adapter.setItems(new java.util.ArrayList<AttentionFriendInfo>());
            showEmpty(R.string.subscribe_login_tip);
            return;
        }
        if (uid == 0) {
            uid = CoreManager2.getAuthCore().getUserId();
        }
        // Rows get the unfollow button only on one's own list.
        adapter.setDeleteEnabled(isOwnList());
        CoreManager.getCore(SubscribeService.class).queryAttentionFriendListInfoReq(uid, 1, PAGE_SIZE);
    }

    private void showEmpty(int tipRes) {
        // 0 means show the list; any other value is a string resource shown in the empty view.
        listView.setVisibility(tipRes == 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(tipRes == 0 ? View.GONE : View.VISIBLE);
        if (tipRes != 0) {
            tipView.setText(tipRes);
        }
    }

    @CoreEvent(IAttentionFriendClient.class)
    public void onQueryAttentionFriendListInfoResult(long uid, List<AttentionFriendInfo> list, boolean rst) {
        // Answers for another uid are dropped, for example a query sent before the account
        // switched, and so are answers that arrive after the fragment is gone.
        if (uid != this.uid || !isFragmentAlive() || adapter == null) {
            return;
        }
        // A null list counts as empty, so the empty tip appears; rst is not checked.
        adapter.setItems(list == null ? new java.util.ArrayList<AttentionFriendInfo>() : list);
        showEmpty(adapter.getCount() == 0 ? R.string.subscribe_empty_tip : 0);
    }

    @CoreEvent(IAttentionFriendClient.class)
    public void onUnAttentionFriendResult(long attentionUid, boolean rst) {
        // On success the row is removed by uid whenever the adapter exists, even if the fragment
        // is not alive; the failure toast appears only while the fragment is alive.
        if (rst && adapter != null) {
            adapter.removeItem(attentionUid);
        } else if (!rst && isFragmentAlive()) {
            toast(R.string.subscribe_unfollow_failed);
        }
    }

    @Override
    public void onLoginSucceed(long logonUid) {
        super.onLoginSucceed(logonUid);
        // Only a resumed fragment reloads here; a paused one reloads later in onResume.
        if (isFragmentAlive() && isResumed()) {
            load();
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        if (isFragmentAlive() && isResumed()) {
            load();
        }
    }

    /** The unfollow button of a row. */
    @Override
    public void onUnsubscribe(long uid) {
        // The request goes out only when checkNetToast returns true, and the row stays until
        // onUnAttentionFriendResult reports success.
        if (checkNetToast()) {
            CoreManager.getCore(SubscribeService.class).unAttentionFriendReq(uid);
        }
    }

    /** The list became empty. */
    @Override
    public void onValue(Integer count) {
        // The count is ignored, so an emptied list always shows the empty tip, for example after
        // the last row is unfollowed.
        showEmpty(R.string.subscribe_empty_tip);
    }
}
