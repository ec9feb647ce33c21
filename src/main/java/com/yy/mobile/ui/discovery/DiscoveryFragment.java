/*
 * Builds the Discovery list from a static feature map. It records each shown feature's row index
 * in a position field, so that DiscoveryAdapter and handleItemClick can map rows back to features.
 * The new-mark state comes from two sources: visited flags, read from SharedPrefs each time the
 * view is built, and the discovery core's callbacks, which onResume asks for by requesting new
 * messages. Every state change ends with notifyDataSetChanged so the rows are bound again.
 */
package com.yy.mobile.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.garvato.core.discovery.DiscoveryMessage;
import com.garvato.core.discovery.DiscoveryReportInfo;
import com.garvato.core.discovery.IDiscoveryClient;
import com.garvato.core.discovery.IDiscoveryCore;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.pref.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Discovery tab: the features that getDiscoveryConfig turns on, in a fixed order (1931
 * messages, momo, game center, app recommend, game live, activities), with their new marks,
 * dots and counts. DiscoveryAdapter binds each row by comparing its position with the position
 * fields here (-1: the feature is not shown).
 */
public class DiscoveryFragment extends BaseFragment implements IDiscoveryClient {
    /**
     * Static, so all instances share it and it is filled once per process. Its values are Booleans
     * and are read with Boolean.TRUE.equals.
     */
    private static final Map<String, Object> discoveryConfig = new HashMap<String, Object>();

    /**
     * Row indexes into discoveryItems, set by buildItems. A hidden feature keeps -1, which no list
     * row position can match.
     */
    int msgPosition = -1;
    int momoPosition = -1;
    int thirdPosition = -1;
    int fourthPosition = -1;
    int fifthPosition = -1;
    int animItemPosition = -1;
    /**
     * Visited flags clear a feature's new mark and persist in SharedPrefs under the
     * PERF_DISCOVERY_VISITED_* keys; receiveNewMessage also sets msgVisited.
     */
    boolean msgVisited;
    boolean showMomoCount;
    /**
     * Set by receiveNewMessage from the momo message count; showMomoCount and momoHasNew both
     * follow whether that count is positive.
     */
    int momoCount;
    boolean momoHasNew;
    boolean thirdHasNew;
    boolean thirdVisited;
    boolean fourthVisited;
    boolean fifthVisited;
    boolean animItemHasDot;
    String animItemText = "";
    boolean animItemVisited;
    /**
     * Copied onto the activities row in buildItems, so it must be set before onCreateView to take
     * effect.
     */
    boolean displayWakangAnim;
    List<DiscoveryItem> discoveryItems = new ArrayList<DiscoveryItem>();
    private DiscoveryAdapter adapter;

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    /** Which features the tab shows, by key ("1931", "momo", "game", "app", "gamelive", "anim"). */
    public static Map<String, Object> getDiscoveryConfig() {
        // isEmpty is the only check, so the map is filled on first use and kept after that.
        if (discoveryConfig.isEmpty()) {
            configDiscovery();
        }
        return discoveryConfig;
    }

    /** Momo, the game center and the activities have nothing in the app to open, so they are not shown. */
    public static void configDiscovery() {
        discoveryConfig.put("1931", true);
        discoveryConfig.put("momo", false);
        discoveryConfig.put("game", false);
        discoveryConfig.put("app", true);
        discoveryConfig.put("gamelive", true);
        discoveryConfig.put("anim", false);
    }

    public void setDisplayWakangAnim(boolean display) {
        this.displayWakangAnim = display;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        ListView list = (ListView) view.findViewById(R.id.discovery_list);
        adapter = new DiscoveryAdapter(this, getActivity());
        // buildItems must run before setItems so that the adapter gets a filled list and the
        // position fields are set before any row is bound.
        buildItems();
        adapter.setItems(discoveryItems);
        list.setAdapter(adapter);
        return view;
    }

    private void buildItems() {
        Map<String, Object> config = getDiscoveryConfig();
        SharedPrefs prefs = SharedPrefs.getInstance();
        // Cleared first because onCreateView runs again each time the view is recreated; without
        // this the same list would grow with duplicate rows.
        discoveryItems.clear();
        // The call order fixes the row order, since each shown feature takes the next index. With
        // the current config, 1931 is row 0, app recommend is row 1 and game live is row 2, while
        // the other three positions stay -1.
        msgPosition = add(config, "1931", R.string.discovery_1931_messages, R.drawable.title_1931_logo);
        momoPosition = add(config, "momo", R.string.discovery_momo, R.drawable.dian_normal);
        thirdPosition = add(config, "game", R.string.discovery_game_center, R.drawable.kw_icon_game_default);
        fourthPosition = add(config, "app", R.string.discovery_app_recommend, R.drawable.dian_normal);
        fifthPosition = add(config, "gamelive", R.string.discovery_game_live, R.drawable.icon_huya_game_live);
        animItemPosition = add(config, "anim", R.string.discovery_activities, R.drawable.dian_normal);
        // Read again on every build, so a flag that a click stored shows up after the view is
        // recreated.
        msgVisited = prefs.getBoolean("PERF_DISCOVERY_VISITED_1931", false);
        thirdVisited = prefs.getBoolean("PERF_DISCOVERY_VISITED_GAME", false);
        fourthVisited = prefs.getBoolean("PERF_DISCOVERY_VISITED_APP", false);
        fifthVisited = prefs.getBoolean("PERF_DISCOVERY_VISITED_GAMELIVE", false);
        animItemVisited = prefs.getBoolean("PERF_DISCOVERY_VISITED_ANIM", false);
        // Guarded because the item exists only when the feature is shown.
        if (animItemPosition >= 0) {
            discoveryItems.get(animItemPosition).animating = displayWakangAnim;
        }
    }

    private int add(Map<String, Object> config, String key, int textId, int iconId) {
        // A missing key, null or a non-Boolean value all count as off.
        if (!Boolean.TRUE.equals(config.get(key))) {
            return -1;
        }
        DiscoveryItem item = new DiscoveryItem();
        item.text = getString(textId);
        item.backgroundRes = iconId;
        item.enabled = true;
        discoveryItems.add(item);
        // The index of the item just added, which is its row position.
        return discoveryItems.size() - 1;
    }

    /** Opens the feature of the row and drops its new mark. */
    static void handleItemClick(DiscoveryFragment fragment, int position) {
        SharedPrefs prefs = SharedPrefs.getInstance();
        // Hidden features hold -1 and shown features have distinct indexes, so a real row matches
        // at most one branch.
        if (position == fragment.msgPosition) {
            fragment.msgVisited = true;
            prefs.putBoolean("PERF_DISCOVERY_VISITED_1931", true);
            prefs.putBoolean("PERF_DISCOVERY_MSG_NUM_1931", false);
            open(fragment, "com.yy.mobile.ui.sharpgirls.SharpGirlsMainActivity");
        } else if (position == fragment.momoPosition) {
            // The momo, game center and activities branches only update marks and prefs; they open
            // nothing.
            fragment.momoHasNew = false;
            prefs.putBoolean("PERF_DISCOVERY_FRISTIME_MOMO", true);
        } else if (position == fragment.thirdPosition) {
            fragment.thirdVisited = true;
            fragment.thirdHasNew = false;
            prefs.putBoolean("PERF_DISCOVERY_VISITED_GAME", true);
        } else if (position == fragment.fourthPosition) {
            fragment.fourthVisited = true;
            prefs.putBoolean("PERF_DISCOVERY_VISITED_APP", true);
            // App recommend opens a web page through ActivityNavigator rather than an activity by
            // class name.
            ActivityNavigator.openWebPage(fragment.getActivity(), ApiUrls.appBoxPage);
        } else if (position == fragment.fifthPosition) {
            fragment.fifthVisited = true;
            prefs.putBoolean("PERF_DISCOVERY_VISITED_GAMELIVE", true);
            open(fragment, "com.yy.mobile.ui.gamelive.GameLiveActivity");
        } else if (position == fragment.animItemPosition) {
            fragment.animItemVisited = true;
            fragment.animItemHasDot = false;
            prefs.putBoolean("PERF_DISCOVERY_VISITED_ANIM", true);
        }
        // adapter is null until onCreateView, so without a view the call only updates the fields
        // and the prefs.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /** The features live in other parts of the app; they are started by class name. */
    private static void open(DiscoveryFragment fragment, String activity) {
        // A wrong class name fails only when startActivity runs, not at compile time.
        fragment.startActivity(new Intent().setClassName(fragment.getActivity(), activity));
    }

    @Override
    public void receiveNewMessage(IDiscoveryCore.MessageFrom from, DiscoveryMessage message) {
        if (from == IDiscoveryCore.MessageFrom.FROM_MOMO) {
            momoCount = message.count;
            momoHasNew = message.count > 0;
            showMomoCount = message.count > 0;
        } else if (from == IDiscoveryCore.MessageFrom.FROM_GAME_RECOMMEND) {
            thirdHasNew = message.count > 0;
        } else if (from == IDiscoveryCore.MessageFrom.FROM_1931) {
            msgVisited = message.count <= 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This callback and receiveNewConf are empty, so those core events change nothing on this tab.
     */
    @Override
    public void disMissDiscoveryRedDot(boolean dismiss) {
    }

    @Override
    public void receiveNewConf(List<DiscoveryReportInfo> reportInfos) {
    }

    @Override
    public void receiveNewUpdate(IDiscoveryCore.MessageFrom from, boolean haveNewUpdate) {
        if (from == IDiscoveryCore.MessageFrom.FROM_GAME_RECOMMEND) {
            thirdHasNew = haveNewUpdate;
        } else if (from == IDiscoveryCore.MessageFrom.FROM_MOMO) {
            momoHasNew = haveNewUpdate;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so the counts can refresh each time the tab is shown again.
        CoreManager2.getCore(IDiscoveryCore.class).requestNewMessages();
    }
}
