/*
 * Channel side panel that hosts a child WebViewFragment showing the noble page for the current
 * channel. The page URL is ApiUrls.nobleChannel with the login ticket, anchor id, topSid, subSid
 * and inChannel=1 as query parameters. It is rebuilt only while a current channel exists: on view
 * creation, when the panel is shown again, on reload and after a successful join. Showing the
 * panel, reload and a matching buy broadcast push the URL into the web fragment with setUrl(url,
 * true); a join only updates the stored URL. NobleWebViewCallback resizes containerView to the
 * height the page reports.
 */
package com.yy.mobile.ui.channel.noble;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.jlmusic.R;
import com.duowan.mobile.uauth.TicketManager;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ApiUrls;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleEntryNotice;
import com.garvato.core.utils.StringChecker;

import java.util.List;
import java.util.Map;

public class NobleFragment extends BaseFragment implements IEntIdentityClient {
    View containerView;
    private View rootView;
    /**
     * Stays empty if no current channel existed when it was last built; the refresh paths check
     * for emptiness and skip pushing an empty URL.
     */
    private String url = "";
    private WebViewFragment webFragment;

    public static NobleFragment newInstance() {
        return new NobleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_channel_right_noble, container, false);
        this.containerView = this.rootView.findViewById(R.id.simple_fragment_container);
        if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
            // Example: topSid 100 and subSid 200 give "...?ticket=<ticket>&piUid=<anchor
            // id>&topSid=100&subSid=200&inChannel=1".
            this.url = ApiUrls.nobleChannel + "?ticket=" + TicketManager.getTicket() + "&piUid=" + CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=1";
        }
        Logger2.info("noble_log", "KAITONG_NOBLE_LIVE: " + ApiUrls.nobleChannel);
        String uri = this.url;
        // A web fragment already held by the child fragment manager under this tag is reused and
        // given the new URL. Otherwise a new one is built with pull-to-refresh off and the resize
        // callback attached.
        WebViewFragment webFragment = (WebViewFragment) getChildFragmentManager().findFragmentByTag("NOBLE_WVFRAGMENT");
        if (webFragment != null) {
            webFragment.setUrl(uri);
        } else {
            webFragment = WebViewFragment.newInstance(uri, true);
            webFragment.setEnablePullRefresh(false);
            webFragment.setAppearanceCallback(new NobleWebViewCallback(this, getActivity()));
        }
        this.webFragment = webFragment;
        // A detached web fragment is re-attached, one not yet added is added under the tag, and an
        // already attached one leaves the transaction empty. commitAllowingStateLoss lets the
        // commit run even after state has been saved.
        if (isDetached() || this.containerView == null) {
            Logger2.warn(this, "Can't not show mWVFragment");
        } else {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (this.webFragment.isDetached()) {
                ft.attach(this.webFragment);
            } else if (!this.webFragment.isAdded()) {
                ft.add(R.id.simple_fragment_container, this.webFragment, "NOBLE_WVFRAGMENT");
            }
            ft.commitAllowingStateLoss();
        }
        return this.rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger2.info("noble_log", "onHiddenChanged：" + hidden);
        // Each time the panel becomes visible the URL is rebuilt with a fresh ticket and reloaded;
        // hiding the panel only logs.
        if (!hidden) {
            Logger2.info("noble_log", "refresh webview");
            if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
                this.url = ApiUrls.nobleChannel + "?ticket=" + TicketManager.getTicket() + "&piUid=" + CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=1";
                Logger2.info("noble_log", "refresh webview uri=" + ApiUrls.nobleChannel);
                if (!StringChecker.isEmpty(this.url) && this.webFragment != null) {
                    this.webFragment.setUrl(this.url, true);
                }
            }
        }
    }

    /**
     * Performs the same rebuild and push as showing the panel, for callers outside this fragment.
     */
    public void reload() {
        if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
            this.url = ApiUrls.nobleChannel + "?ticket=" + TicketManager.getTicket() + "&piUid=" + CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=1";
            Logger2.info("noble_log", "refresh webview uri=" + ApiUrls.nobleChannel);
            if (!StringChecker.isEmpty(this.url) && this.webFragment != null) {
                this.webFragment.setUrl(this.url, true);
            }
        }
    }

    @Override
    public void onNobleInfoRsp(int resCode, List<Map<Uint32, String>> list) {
    }

    @Override
    public void nobleChatSendResult(int resCode, int msgId, Map<Uint32, String> item) {
    }

    @Override
    public void onNobleChatRemainRsp(int result, long uid, int minNoble, int maxNoble, int ccnMode, int otherMode, Map<String, String> rel) {
    }

    @Override
    public void onNobleChatMsgBcForCommonChat(List<Map<Uint32, String>> msgs) {
    }

    @Override
    public void onNobleChatMsgBcForVideo(List<Map<Uint32, String>> msgs) {
    }

    @Override
    public void onBuyNobleBc(Map<Uint32, String> spendinfo) {
        // Only a broadcast whose listUri entry equals the signed-in user id, as a decimal string,
        // refreshes the page. It reuses the stored URL without rebuilding it.
        if (spendinfo != null && String.valueOf(CoreManager2.getAuthCore().getUserId()).equals(spendinfo.get(NobleEntryNotice.listUri))) {
            Logger2.info("noble_log", "onBuyNobleBc refresh webview");
            if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null && !StringChecker.isEmpty(this.url) && this.webFragment != null) {
                this.webFragment.setUrl(this.url, true);
            }
        }
    }

    @Override
    @ClientEvent(clazz = IEntIdentityClient.class)
    public void onNobleOverDue(int daysToBeDue, long uid, int nobleLevel, String nobleName, String nobleUrl, int noticeNo) {
    }

    @Override
    @ClientEvent(clazz = IEntIdentityClient.class)
    public void dismissNobleNoticeRedDot() {
    }

    /**
     * After a successful join only the stored URL is rebuilt for the new channel. The page reloads
     * the next time the panel is shown, reload is called or a matching broadcast arrives.
     */
    @ClientEvent(clazz = IChannelClient.class)
    public void onRequestJoinChannel(ChannelInfo result, CoreError error) {
        if (error == null) {
            Logger2.info("noble_log", "noblefragment onRequestJoinChannel");
            if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
                this.url = ApiUrls.nobleChannel + "?ticket=" + TicketManager.getTicket() + "&piUid=" + CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=1";
            }
        }
    }
}
