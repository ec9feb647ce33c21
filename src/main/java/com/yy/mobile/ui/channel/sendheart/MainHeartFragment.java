/*
 * Hosts the send-heart panel inside ChannelActivity, where the heart and noble radio buttons and
 * the artist-sign entry switch between child fragments tagged tag_heart, tag_noble and
 * tag_artist_sign. The package's click listeners call gotoPage, which hides the other children and
 * attaches, adds or shows the chosen one in a single transaction. Artist-sign info is requested on
 * view creation, when the panel becomes visible again and after a successful channel join. The
 * reply decides whether the artist entry shows. A back-key listener is registered with the
 * activity in onActivityCreated and removed in onDestroyView.
 */
package com.yy.mobile.ui.channel.sendheart;

import com.duowan.mobile.jlmusic.R;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.channel.KeyEventListener;
import com.yy.mobile.ui.channel.artist.ArtistSignFragment;
import com.yy.mobile.ui.channel.noble.NobleFragment;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artist.ArtistSignInfo;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.utils.IConnectivityCore;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MainHeartFragment extends BaseFragment {
    /**
     * Read in onCreateView from the force_show argument; it is false when the fragment was built
     * without arguments.
     */
    private boolean forceShow = false;
    private KeyEventListener keyListener;
    /**
     * Assigned in onCreateView; NobleTabClickListener reads it to compare the top mic id with the
     * channel anchor id.
     */
    ChannelCore channelCore;

    private View rootView;
    private RadioGroup radioGroup;
    /**
     * Package-visible so NobleTabClickListener can re-check or uncheck the buttons when it refuses
     * the noble tab.
     */
    RadioButton heartRadio;
    RadioButton nobleRadio;
    private View artistSignView;
    private View closeButton, tipsView;
    /**
     * Tag of the child last requested through gotoPage. It starts on the heart tab, and
     * onCreateView opens that tab first.
     */
    public String currentTab = "tag_heart";
    private final String tagTips = "tag_tips";
    /**
     * The isOw value from the last successful onArtistSignInfo reply, passed to
     * ArtistSignFragment.setIsOw each time the artist tab opens; it is 0 until such a reply
     * arrives.
     */
    private int artistOw = 0;

    public MainHeartFragment() {
        // Required empty public constructor
    }


    /**
     * Builds the fragment with no arguments, so forceShow ends up false.
     */
    public static MainHeartFragment newInstance() {
        MainHeartFragment fragment = new MainHeartFragment();
        return fragment;
    }

    /**
     * Stores the flag in the arguments bundle under force_show so onCreateView can read it back,
     * including after the fragment is recreated.
     */
    public static MainHeartFragment newInstance(boolean forceShow) {
        MainHeartFragment fragment = new MainHeartFragment();
        Bundle b = new Bundle();
        b.putBoolean("force_show", forceShow);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.yz_fragment_send_heart_layout, container, false);
        channelCore = CoreManager2.getChannelCore();
        closeButton = rootView.findViewById(R.id.yz_go_ow_iv);
        // The close icon, the back icon and the tips view each get a listener that calls
        // ChannelActivity.hideSendHeart when the activity is valid.
        closeButton.setOnClickListener(new OuterCloseClickListener(this));
        rootView.findViewById(R.id.back_iv).setOnClickListener(new BackCloseClickListener(this));
        radioGroup = (RadioGroup) rootView.findViewById(R.id.yz_tab_group);
        // Cleared here because gotoPage below checks the button for the starting tab.
        radioGroup.clearCheck();
        heartRadio = (RadioButton) rootView.findViewById(R.id.yz_rb_heart);
        nobleRadio = (RadioButton) rootView.findViewById(R.id.yz_rb_noble);
        artistSignView = rootView.findViewById(R.id.yz_artist_sign_rl);
        tipsView = rootView.findViewById(R.id.tips_view);

        heartRadio.setOnClickListener(new HeartTabClickListener(this));
        nobleRadio.setOnClickListener(new NobleTabClickListener(this));
        artistSignView.setOnClickListener(new ArtistSignClickListener(this));

        TextView artistSignTitle = (TextView) rootView.findViewById(R.id.artist_sign_tv);
        // The artist entry title shows the current time as formatted by TimeUtils.
        artistSignTitle.setText("" + TimeUtils.formatTime(System.currentTimeMillis()));

        Set<Uint32> uidlist = new HashSet<>();
        // Requests artist-sign info with an empty uid set. The answer comes back through
        // onArtistSignInfo, which shows or hides the artist entry.
        CoreManager.getCore(ArtistCore.class).questArtistSignInfo(0, uidlist, "", 1, 1, 1, 1);
        tipsView.setOnClickListener(new CloseSendHeartClickListener(this));
        forceShow = getArguments() != null && getArguments().getBoolean("force_show");
        // Must come after the view lookups above, since gotoPage uses the radio buttons and the
        // artist entry.
        gotoPage(currentTab);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created once and kept until onDestroyView clears it, so a repeated onActivityCreated
        // reuses the same listener.
        if (this.keyListener == null) {
            this.keyListener = new NormalModeKeyListener(this);
        }
        // Registers the listener with ChannelActivity so the back key closes the panel while it is
        // visible.
        if (checkActivityValid()) {
            Logger2.info("shobal", "MainHeartFragment setNormalMode");
            ((ChannelActivity) getActivity()).setIKeyEvent(this.keyListener, 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the panel becomes visible again. It refreshes the artist-sign info and
        // makes an existing noble child reload its data.
        if (!hidden) {
            Logger2.info("hsj", "mainheart onHiddenChanged uid=" + CoreManager2.getAuthCore().getUserId());
            Set<Uint32> uidlist = new HashSet<>();
            CoreManager.getCore(ArtistCore.class).questArtistSignInfo(0, uidlist, "", 1, 1, 1, 1);
            FragmentManager fm = getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag("tag_noble");
            fm.beginTransaction();
            if (fragment != null) {
                ((NobleFragment) fragment).reload();
            }
        }
    }


    /**
     * Switches the panel to the child tagged tagname. Each of the three tag blocks either selects
     * its own tab and creates the fragment if it is missing, or hides its own fragment when that
     * fragment is not the target. For example, gotoPage("tag_noble") while the heart child is
     * shown hides tag_heart, leaves tag_artist_sign hidden, and on first use creates NobleFragment
     * and adds it to send_heart_view_main_heart under tag_noble.
     */
    public void gotoPage(String tagname) {
        Logger2.info("hsj", "mainheartfragment gotopage tabname=" + tagname);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment sendheartframgment = fm.findFragmentByTag("tag_heart");
        Fragment noblefragment = fm.findFragmentByTag("tag_noble");
        Fragment artistsignf = fm.findFragmentByTag("tag_artist_sign");

        // The target, looked up by the requested tag. It is null the first time a tab opens, until
        // the matching branch below creates it.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagname);

        currentTab = tagname;
        // Resets the artist entry to its unselected look; only the artist branch switches it to
        // the highlighted look.
        applyTabTheme(false);
        if (tagname.equals("tag_heart")) {
            heartRadio.setChecked(true);

            if (fragment == null) {
                fragment = SendHeartFragment.newInstance();
            }

        } else {

            if (sendheartframgment != fragment) {

                if (sendheartframgment != null) {
                    ft.hide(sendheartframgment);
                }
            }
        }
        if (tagname.equals("tag_noble")) {

            nobleRadio.setChecked(true);

            if (fragment == null) {
                fragment = NobleFragment.newInstance();
            }
        } else {
            if (noblefragment != fragment) {

                if (noblefragment != null) {
                    ft.hide(noblefragment);
                }
            }
        }
        // The artist tab is taken only while the entry is visible, which onArtistSignInfo sets
        // after a reply with result code 0.
        if (tagname.equals("tag_artist_sign") && artistSignView.getVisibility() == View.VISIBLE) {

            radioGroup.clearCheck();

            applyTabTheme(true);
            if (fragment == null) {
                fragment = ArtistSignFragment.newInstance();

            }

            ((ArtistSignFragment) fragment).setIsOw(artistOw);
        } else {
            if (artistsignf != fragment) {

                if (artistsignf != null) {
                    ft.hide(artistsignf);
                }
            }
        }

        // A detached fragment is re-attached. A new one is added under its tag so later lookups
        // find it. An added but hidden one is shown.
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else {
            if (!fragment.isAdded()) {
                ft.add(R.id.send_heart_view_main_heart, fragment, tagname);
            } else {
                if (fragment.isHidden())
                    ft.show(fragment);
            }
        }

        // Without addToBackStack the commit returns a negative id, so the pending transaction is
        // then executed at once instead of later.
        int err = ft.commitAllowingStateLoss();
        if (err < 0) {
            fm.executePendingTransactions();
        }


    }


    /**
     * Loads slide_in_up on enter and slide_out_down on exit, ignoring transit and nextAnim. On API
     * 11 and later, a hardware layer is set on the view while it is hardware accelerated.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = enter ? AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_up) : AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.getView().isHardwareAccelerated()) {
            this.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return animation;
    }

    /**
     * Gives the artist entry its selected icon and #f39c12 text when isArtist is true, and
     * otherwise its unselected icon and text_color_333. The views are looked up on every call, so
     * rootView must already be inflated.
     */
    private void applyTabTheme(boolean isArtist) {
        RecycleImageView artist_icon = (RecycleImageView) rootView.findViewById(R.id.yz_artist_sign_iv);
        TextView tv = (TextView) rootView.findViewById(R.id.artist_sign_tv);
        TextView tv2 = (TextView) rootView.findViewById(R.id.artist_sign_desc_tv);
        if (isArtist) {
            ImageLoader.getInstance().loadImage(R.drawable.yz_artist_sign_icon, artist_icon, ImageOptions.defaultOptions());

            tv.setTextColor(Color.parseColor("#f39c12"));
            tv2.setTextColor(Color.parseColor("#f39c12"));
        } else {
            ImageLoader.getInstance().loadImage(R.drawable.yz_artist_sign_icon_unselected, artist_icon, ImageOptions.defaultOptions());
            tv.setTextColor(getResources().getColor(R.color.text_color_333));
            tv2.setTextColor(getResources().getColor(R.color.text_color_333));
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the key listener from the activity and clears it, so the next onActivityCreated
        // registers a fresh one. This is skipped when the activity is no longer valid.
        if (this.keyListener != null && checkActivityValid()) {
            ((ChannelActivity) getActivity()).removeIKeyEvent(this.keyListener);
            Logger2.info("shobal", "MainHeartFragment removeScreenPortraitKey");
            this.keyListener = null;
        }

    }


    @ClientEvent(IChannelClient.class)
    public void onChannelChanged(ChannelInfo channelInfo) {
        // Hides the tips view when the channel changes; it does nothing before onCreateView has
        // set the view.
        if (tipsView == null)
            return;
        if (tipsView.getVisibility() != View.GONE)
            tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState, IConnectivityCore.ConnectivityState currentState) {
        super.onConnectivityChange(previousState, currentState);
        // Hides the tips view only when the network becomes unavailable; other state changes leave
        // it as is.
        if (currentState == IConnectivityCore.ConnectivityState.NetworkUnavailable && tipsView != null) {
            if (tipsView.getVisibility() != View.GONE) {
                tipsView.setVisibility(View.GONE);
            }
        }

    }

    @ClientEvent(IArtistClient.class)
    public void onArtistSignInfo(int serviceResultCode, int messageId, long servicesUid, Set<Uint32> uids, String start, int totalSignCount, int serialSignCount, int signStatus, int realName, int isOw, Map<Uint32, ArtistSignInfo> infos, String msg) {
        // Result code 0 shows the artist entry and keeps isOw for gotoPage. Any other code hides
        // the entry, which also stops gotoPage from opening the artist tab.
        if (serviceResultCode == 0) {

            artistSignView.setVisibility(View.VISIBLE);
            artistOw = isOw;
        } else {

            artistSignView.setVisibility(View.GONE);
        }

    }

    @ClientEvent(IChannelClient.class)
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError coreError) {
        // A null error means the join succeeded, so artist-sign info is requested again for the
        // new channel.
        if (coreError == null) {
            Set<Uint32> uidlist = new HashSet<>();
            CoreManager.getCore(ArtistCore.class).questArtistSignInfo(0, uidlist, "", 1, 1, 1, 1);
        }
    }

}
