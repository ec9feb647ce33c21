/*
 * Shows one tab of search results as a ListView: four fixed header views sit above a list of row
 * items. onCreateView inflates the headers, hides them, attaches the adapter, enters the loading
 * state and asks SearchCore for the last search of this tab. The ClientEvent handlers act only
 * when the tab index they receive equals the one read from the fragment arguments.
 * setSearchResultDatas hides every header and clears the shared items list, then shows the first
 * anchor, first song, channel entry or a no-result tip in one header view and appends the
 * remaining rows. When nothing matched, it falls back to at most ten live recommendations or hot
 * songs; the delayed timeout posted by showLoading is cancelled once data for the tab arrives.
 */
package com.yy.mobile.ui.search;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.home.SearchFragment;
import com.yy.mobile.ui.search.item.AnchorItem;
import com.yy.mobile.ui.search.item.HeaderItem;
import com.yy.mobile.ui.search.item.ListItem;
import com.yy.mobile.ui.search.item.LiveRecommendItem;
import com.yy.mobile.ui.search.item.MoreItem;
import com.yy.mobile.ui.search.item.RelatedSongItem;
import com.yy.mobile.ui.search.item.SearchSongItem;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.RecyleImageVIewWithSelector;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.ClientNotifier;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.data.AnchorData;
import com.garvato.core.search.data.HotTag;
import com.garvato.core.search.data.LiveRecommend;
import com.garvato.core.search.data.RelatedSongData;
import com.garvato.core.search.data.SearchChannelEntry;
import com.garvato.core.search.data.SearchResult;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends PagerFragment {

    /**
     * Log tag used by every Logger2 call here except the one in setUserVisibleHint, which passes
     * the fragment itself as the tag.
     */
    private static final String Tag = "[abc-mira]";

    /**
     * Last accepted search keyword, used for highlighting and for the no-result text; it starts
     * empty and each accepted setSearchResultDatas call replaces it.
     */
    String keyword = "";
    ListView listView;
    SearchResultAdapter2 adapter;
    /**
     * Last accepted result; it stays null until the first result arrives, and setUserVisibleHint
     * checks for that before reporting.
     */
    SearchResult searchResult;
    private View noResultView;

    /**
     * Header views created in onCreateView and added to listView; each has a header_wrapper child
     * whose visibility decides whether the header shows. They are null before onCreateView, so
     * resetHeaders and setSearchResultDatas need the view to exist.
     */
    private View anchorHeader;
    private View hotSongHeader;
    private View liveHeader;
    /**
     * Rows built by setSearchResultDatas; resetHeaders clears them and each accepted result fills
     * them afresh, after which the adapter is notified.
     */
    List<ListItem> items = new ArrayList<ListItem>();
    /**
     * Kept from the last result: tab 0 stores both lists, tab 1 only liveRecommends and tab 2 only
     * hotTags.
     */
    List<HotTag> hotTags = new ArrayList<HotTag>();
    List<LiveRecommend> liveRecommends = new ArrayList<LiveRecommend>();
    /**
     * Title of the live-recommendation header; each accepted setSearchResultDatas call replaces
     * the initial value with whatever the caller passes.
     */
    String hotSongTitle="热门神曲";

    /**
     * The tab this fragment shows, read from the arguments in onCreate and -1 until then; both
     * ClientEvent handlers compare incoming tab indices with it.
     */
    int tabIndex = -1;
    /**
     * A single instance, so that removeCallbacks in showLoading and setSearchResultDatas cancels
     * the same Runnable that postDelayed queued.
     */
    Runnable loadTimeoutTask = new LoadTimeoutTask(this);

    // 以下静态方法供列表项的点击监听器调用
    static void switchSearchTab(int tab) {
        // Asks clients registered under SearchFragment to run their setCurrentTab method with the
        // boxed tab index, so a row listener can change tabs without holding that fragment.
        ClientNotifier.notifyClients(SearchFragment.class, "setCurrentTab", Integer.valueOf(tab));
    }

    static void openUserInfo(SearchResultFragment fragment, long uid) {
        NavigationUtils.toUserInfo(fragment.getActivity(), uid);
    }

    /**
     * Navigates from the fragment's current activity and tags the channel entry with the source
     * string SEARCH; openUserInfo above uses the same activity lookup.
     */
    static void joinChannel(SearchResultFragment fragment, long sid, long ssid) {
        NavigationUtils.toChannel(fragment.getActivity(), sid, ssid, "SEARCH");
    }

    static void playSong(SearchResultFragment fragment, String songId, String url) {
        Logger2.info(Tag, "播放神曲");
        if (songId != null && url != null) {
            Logger2.info(Tag, "id=" + songId + " myUrl" + url);
            fragment.getActivity();
            StringUtils.parseSongId(songId);
        }
    }

    /**
     * Stores the tab index under EXTRA_INDEX in the arguments bundle, which Android keeps when it
     * recreates the fragment, so onCreate can read the index back after recreation too.
     */
    public static SearchResultFragment newInstance(int index) {
        SearchResultFragment f = new SearchResultFragment();
        Bundle arg = new Bundle(1);
        arg.putInt("EXTRA_INDEX", index);
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the index that newInstance stored; Bundle.getInt returns 0 when the key is absent,
        // which would select tab 0.
        tabIndex = getArguments().getInt("EXTRA_INDEX");
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Each call returns a new RetryClickListener holding this fragment.
        return new RetryClickListener(this);
    }

    @ClientEvent(coreClientClass = SearchResultFragment.class)
    public void showLoading(int tabIndex) {
        Logger2.info(Tag, "showLoading, tab=" + tabIndex);
        // A fragment reacts only to notifications for its own tab; the no-argument showLoading
        // sets the loading state, and this overload adds the tab filter and the timeout.
        if (this.tabIndex == tabIndex) {
            showLoading();

            // Removing before posting keeps at most one pending timeout: two calls 5 s apart leave
            // a single task due 15000 ms after the second call.
            getHandler().removeCallbacks(loadTimeoutTask);
            getHandler().postDelayed(loadTimeoutTask, 15000);
        }
    }

    @ClientEvent(coreClientClass = SearchResultFragment.class)
    public void setSearchResultDatas(String key, int tabIndex, int requestCount, SearchResult searchResult, List<LiveRecommend> recommends, List<HotTag> hotTags, String hotSongTitle) {
        // Start time for the duration logged at the end of the method.
        long timearider =  System.currentTimeMillis();
        Logger2.info(Tag, "setSearchResultDatas tab="+tabIndex+"key="+key);
        // Results for another tab are dropped before any field or view is touched.
        if (tabIndex != this.tabIndex)
            return;

        // Stored before the switch, so even a tab index with no case keeps the new keyword and
        // result.
        this.keyword = key;
        this.searchResult = searchResult;
        this.hotSongTitle = hotSongTitle;


        // Hides all four headers and empties items so nothing from an earlier result remains; each
        // tab branch below then shows exactly one header.
        resetHeaders();
        Boolean showUserUI = false;
        Boolean showSongUI = false;
        Boolean noResult = false;
        // noResult is true when neither anchors nor songs matched, and only the tab 0 channel
        // listeners receive it. The anchors and songs lists are read without null checks, so
        // searchResult and both lists must be non-null.
        if (searchResult.anchors.size() == 0 && searchResult.songs.size() == 0) {
            noResult = true;
        }
        // Tab 0 combines anchors, songs and an optional channel entry; tab 1 shows anchors only
        // and tab 2 songs only. Any other index gets headers hidden and items cleared, but nothing
        // is built.
        switch (this.tabIndex) {
            case 0: {
                // Data has arrived, so the pending load timeout is cancelled; tabs 1 and 2 do the
                // same at their start.
                getHandler().removeCallbacks(loadTimeoutTask);
                // The lists are stored even when null; the fallback blocks below check for null
                // before using them.
                liveRecommends = recommends;
                this.hotTags = hotTags;
                Boolean hideChannel = false;
                SearchChannelEntry entry = null;
                // Chooses between plain results and the channel entry: the entry shows only when
                // StringUtils.isChannelKeyword accepts the key and the first channel, if there is
                // one, does not have type "1". Example: a channel keyword with an empty channel
                // list keeps hideChannel false and entry null, which later shows the enter-channel
                // tip; a non-channel keyword hides the entry even when channels exist.
                if (!StringUtils.isChannelKeyword(key)) {
                    hideChannel = true;
                } else if (searchResult.channels.size() > 0) {
                    entry = searchResult.channels.get(0);
                    //类型为 "1" 时不显示频道入口
                    if (entry.type != null && entry.type.equals("1")) {
                        hideChannel = true;
                    }
                }

                if (hideChannel) {
                    //显示搜索结果
                    if (searchResult.anchors.size() == 0 && searchResult.songs.size() == 0) {
                        if (recommends != null && recommends.size() > 0) {
                            HeaderItem header = new HeaderItem();
                            header.title = hotSongTitle;
                            header.showDivider = true;
                            items.add(header);
                            // Caps the block at ten rows, so 15 recommendations give 10 rows and 4
                            // give 4; only the last row shown gets isLast.
                            int showLiveCount = 0;
                            if (recommends.size() < 10) {
                                showLiveCount = recommends.size();
                            } else {
                                showLiveCount = 10;
                            }
                            for (int index = 0; index < showLiveCount; index++) {
                                LiveRecommend liveRecommend = recommends.get(index);
                                LiveRecommendItem item = new LiveRecommendItem();
                                item.liveName = liveRecommend.liveName;
                                item.recommendation = liveRecommend.recommendation;
                                item.thumb = liveRecommend.thumb;
                                item.sid = liveRecommend.sid;
                                item.ssid = liveRecommend.ssid;
                                if (index == showLiveCount - 1)
                                    item.isLast = true;
                                items.add(item);
                            }

                        }
                        if (hotTags != null && hotTags.size() > 0) {
                            HeaderItem header = new HeaderItem();
                            header.title = "热门神曲";
                            // The hot-song header draws a divider only when no recommendation
                            // block came before it.
                            if (recommends == null || recommends.size() == 0)
                                header.showDivider = true;
                            items.add(header);
                            int showSongCount = 0;
                            if (hotTags.size() < 10)
                                showSongCount = hotTags.size();
                            else
                                showSongCount = 10;
                            for (int index = 0; index < showSongCount; index++) {
                                HotTag hotTag = hotTags.get(index);
                                SearchSongItem item = new SearchSongItem();
                                item.songName = hotTag.songName;
                                // Hot-song rows store the singer with a fixed label prefix, while
                                // RelatedSongItem rows store the singer as given.
                                item.singer = "歌手：" + hotTag.singer;
                                item.hotScore = hotTag.hotScore;
                                item.thumbUrl = hotTag.thumbUrl;
                                item.playUrl = hotTag.playUrl;
                                item.songId = hotTag.songId;
                                if (index == showSongCount - 1)
                                    item.isLast = true;
                                items.add(item);
                            }
                        }

                    } else {
                        // The first anchor goes into anchorHeader rather than the list, so the
                        // list header and rows appear only when there are two or more anchors.
                        // Example: 3 anchors put anchor 0 in the header view and anchors 1 and 2
                        // in rows, followed by a MoreItem of type 1.
                        if (searchResult.anchors.size() > 0) {
                            showUserUI = true;

                            if (searchResult.anchors.size() > 1) {
                                HeaderItem header = new HeaderItem();
                                header.title = "相关主播";
                                header.isRelated = true;
                                items.add(header);

                                for (int index = 1; index < searchResult.anchors.size(); index++) {
                                    //第一项放置到header中，而其他放置到listview中
                                    AnchorData data = searchResult.anchors.get(index);
                                    AnchorItem item = new AnchorItem();
                                    item.name = data.name;
                                    item.liveStatus = data.liveStatus;
                                    item.avatarUrl = data.avatarUrl;
                                    item.uid = data.uid;
                                    item.sid = data.sid;
                                    item.ssid = data.ssid;
                                    item.anchorId = data.anchorId;
                                    items.add(item);

                                }
                                // Type 1 marks the MoreItem that follows the anchor block; type 2
                                // is used after song blocks.
                                MoreItem more = new MoreItem();
                                more.type = 1;
                                items.add(more);

                            }

                        }
                        // Songs always get a list header here. Without anchors, the first song
                        // fills hotSongHeader, so rows start at index 1 and the header has no
                        // divider; with anchors, every song is listed from index 0. Example: no
                        // anchors and 1 song give the song header view, a list header, no song
                        // rows and a MoreItem.
                        if (searchResult.songs.size() > 0) {
                            showSongUI = true;
                            HeaderItem header = new HeaderItem();
                            header.title = "相关神曲";
                            header.showDivider = true;
                            header.isRelated = true;
                            items.add(header);
                            int index = 0;
                            if (!showUserUI) {
                                header.showDivider = false;
                                index = 1;
                            }
                            for (; index < searchResult.songs.size(); index++) {
                                RelatedSongData data = searchResult.songs.get(index);
                                RelatedSongItem item = new RelatedSongItem();
                                item.songName = data.songName;
                                item.songId = data.songId;
                                item.singer = data.singer;
                                item.thumbUrl = data.thumbUrl;
                                item.playUrl = data.playUrl;
                                item.hotScore = data.hotScore;
                                item.anchorId = data.anchorId;
                                item.anchorUid = data.anchorUid;
                                items.add(item);

                            }
                            MoreItem more = new MoreItem();
                            more.type = 2;
                            items.add(more);

                        }
                    }

                    // Picks the single visible header: the first anchor when there are anchors,
                    // else the first song, else the no-result tip. The first two report the same
                    // statistics event and the no-result case reports a different one, all with
                    // the current user id.
                    if (showUserUI) {
                        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"0603","0012");
                        anchorHeader.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);
                        // 初始化第一项
                        AnchorData data = searchResult.anchors.get(0);
                        ((TextView) anchorHeader.findViewById(R.id.anchor_name)).setText(StringUtils.highlight(data.name, keyword));
                        ((TextView) anchorHeader.findViewById(R.id.anchor_sid)).setText(String.format("ID：%s", data.anchorId));
                        ImageLoader.getInstance().loadImage(data.avatarUrl, (CircleImageView) anchorHeader.findViewById(R.id.top_anchor_icon)
                                , ImageOptions.defaultOptions(), R.drawable.default_avatar_circle);

                        // Only liveStatus "1" gets the enter button style and
                        // LiveEnterClickListener; any other value, including null, gets the
                        // resting style and RestTopClickListener.
                        if (data.liveStatus != null && data.liveStatus.equals("1")) {
                            LinearLayout button = (LinearLayout) anchorHeader.findViewById(R.id.top_anchor_press);
                            button.setBackgroundResource(R.drawable.anchor_btn_enter);
                            ((TextView) anchorHeader.findViewById(R.id.top_anchor_press_text)).setText("看直播");
                            button.setOnClickListener(new LiveEnterClickListener(this,data));
                        } else {
                            LinearLayout button = (LinearLayout) anchorHeader.findViewById(R.id.top_anchor_press);
                            button.setBackgroundResource(R.drawable.anchor_btn_bg);
                            ((TextView) anchorHeader.findViewById(R.id.top_anchor_press_text)).setText("休息中");
                            button.setOnClickListener(new RestTopClickListener(this));
                        }
                        anchorHeader.findViewById(R.id.anchor_info).setOnClickListener(new AvatarClickListener(this,data));
                        // The two-song strip shows only when both thumbnail URLs are non-empty; if
                        // either is missing, the whole strip is hidden.
                        if (!StringUtils.isEmpty(data.firstSongThumb) && !StringUtils.isEmpty(data.secondSongThumb)) {
                            anchorHeader.findViewById(R.id.anchor_song).setVisibility(View.VISIBLE);

                            ((TextView) anchorHeader.findViewById(R.id.anchor_first_song_name)).setText(data.firstSongName);
                            ((TextView) anchorHeader.findViewById(R.id.anchor_second_song_name)).setText(data.secondSongName);

                            ((TextView) anchorHeader.findViewById(R.id.anchor_first_hotscore)).setText(String.format("热度：%s", data.firstSongHot));
                            ((TextView) anchorHeader.findViewById(R.id.anchor_second_hotscore)).setText(String.format("热度：%s", data.secondSongHot));

                            RecyleImageVIewWithSelector imageView = (RecyleImageVIewWithSelector) anchorHeader.findViewById(R.id.anchor_first_tu);
                            ImageLoader.getInstance().loadImage(data.firstSongThumb, imageView, ImageOptions.defaultOptions(), R.drawable.default_share_image);

                            // Each thumbnail gets its own listener over the same AnchorData, one
                            // for each song slot.
                            imageView.setOnClickListener(new ThumbClickListener(this,data));
                            RecyleImageVIewWithSelector secondimageView = (RecyleImageVIewWithSelector) anchorHeader.findViewById(R.id.anchor_second_tu);
                            secondimageView.setOnClickListener(new SecondThumbClickListener(this,data));
                            ImageLoader.getInstance().loadImage(data.secondSongThumb, secondimageView, ImageOptions.defaultOptions(), R.drawable.default_share_image);

                        } else {
                            anchorHeader.findViewById(R.id.anchor_song).setVisibility(View.GONE);
                        }

                    } else if (showSongUI) {
                        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"0603","0012");
                        hotSongHeader.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);

                        // 初始化第一项
                        RelatedSongData data = searchResult.songs.get(0);
                        ((TextView) hotSongHeader.findViewById(R.id.song_name)).setText(StringUtils.highlight(data.songName, keyword));
                        ((TextView) hotSongHeader.findViewById(R.id.song_nickname)).setText(StringUtils.highlight(data.singer, keyword));
                        ((TextView) hotSongHeader.findViewById(R.id.song_hot)).setText(String.format("热度：%s", data.hotScore));
                        ImageLoader.getInstance().loadImage(data.thumbUrl, (RecycleImageView) hotSongHeader.findViewById(R.id.anchor_top_icon)
                                , ImageOptions.defaultOptions(), R.drawable.default_share_image);
                        // A click anywhere on the header wrapper goes to SongDetailClickListener
                        // for the first song.
                        hotSongHeader.findViewById(R.id.header_wrapper).setOnClickListener(new SongDetailClickListener(this,data));

                    } else {
                        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"0604","0001");
                        this.noResultView.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);
                        // Only a keyword longer than 8 characters goes through
                        // StringUtils.ellipsize with limit 8; a 5-character keyword is used
                        // unchanged. The text is HTML-encoded before it goes into the font markup,
                        // so characters such as < or & show literally instead of being parsed by
                        // Html.fromHtml.
                        String target = keyword;
                        if (keyword != null && keyword.length() > 8) {
                            target = StringUtils.ellipsize(keyword, 8, "...");
                        }

                        ((TextView) this.noResultView.findViewById(R.id.no_result_tip2)).setText(Html.fromHtml(String.format("<font color='#000000'>对不起，没有找到“</font><font color='#ff8900'>%s</font><font color='#000000'>”</font>", target == null ? null : TextUtils.htmlEncode(target))));
                    }

                } else {//显示频道入口

                    // In the channel entry branch liveHeader is the only visible header. Its icon
                    // is first reset to the default live drawable, so an icon from an earlier
                    // result does not remain before a new one loads.
                    liveHeader.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);
                    ((RecycleImageView) liveHeader.findViewById(R.id.channel_icon)).setImageResource(R.drawable.live);

                    // A channel entry with an id shows its name and description; otherwise the tip
                    // offers to enter a channel named after the keyword.
                    if (entry != null && entry.channelId != null) {
                        liveHeader.findViewById(R.id.channel_tip).setVisibility(View.GONE);
                        liveHeader.findViewById(R.id.channel_top_content).setVisibility(View.VISIBLE);
                        //显示频道信息
                        String name = entry.name;
                        // The display name falls back from name to description to channelId, and
                        // the description line falls back from description to channelId. Example:
                        // an empty name with description "abc" shows abc on both lines; if only
                        // the id is set, the id shows on both lines.
                        if (StringUtils.isEmpty(name)) {
                            name = entry.description;
                            if (StringUtils.isEmpty(name)) {
                                name = entry.channelId;
                            }
                        }
                        ((TextView) liveHeader.findViewById(R.id.channel_name)).setText(name);
                        String des = entry.description;
                        if (StringUtils.isEmpty(des)) {
                            des = entry.channelId;
                        }
                        ((TextView) liveHeader.findViewById(R.id.channel_dec)).setText(StringUtils.highlight(des, keyword));

                        // The remote icon loads only when a URL exists; the default live drawable
                        // also serves as the loader's placeholder.
                        if (!StringUtils.isEmpty(entry.iconUrl))
                            ImageLoader.getInstance().loadImage(entry.iconUrl, (RecycleImageView) liveHeader.findViewById(R.id.channel_icon)
                                    , ImageOptions.defaultOptions(), R.drawable.live);
                        // TopHitClickListener receives noResult, computed before the switch from
                        // the raw result lists, together with the entry.
                        liveHeader.findViewById(R.id.header_wrapper).setOnClickListener(new TopHitClickListener(this,noResult,entry));

                    } else {
                        //显示进入频道提示
                        liveHeader.findViewById(R.id.channel_tip).setVisibility(View.VISIBLE);
                        liveHeader.findViewById(R.id.channel_top_content).setVisibility(View.GONE);
                        // The keyword is ellipsized with limit 12 for the tip, and the highlight
                        // uses that shortened text inside the formatted message.
                        String shortKey = StringUtils.ellipsize(keyword, 12, "...");
                        ((TextView) liveHeader.findViewById(R.id.channel_message)).setText(StringUtils.highlight(String.format("进入频道“%s”", shortKey), shortKey));
                        liveHeader.findViewById(R.id.header_wrapper).setOnClickListener(new ChannelEnterClickListener(this,noResult,keyword));
                    }
                    // Rows below the channel header: the no-match fallback is the same as in the
                    // plain branch. When anything matched, every anchor and every song is listed
                    // from index 0, because no anchor or song header view is used in this branch.
                    if (searchResult.anchors.size() == 0 && searchResult.songs.size() == 0) {
                        //无结果
                        if (recommends != null && recommends.size() > 0) {
                            HeaderItem header = new HeaderItem();
                            header.title = hotSongTitle;
                            header.showDivider = true;
                            items.add(header);
                            int showLiveCount = 0;
                            if (recommends.size() < 10) {
                                showLiveCount = recommends.size();
                            } else {
                                showLiveCount = 10;
                            }
                            for (int index = 0; index < showLiveCount; index++) {
                                LiveRecommend liveRecommend = recommends.get(index);
                                LiveRecommendItem item = new LiveRecommendItem();
                                item.liveName = liveRecommend.liveName;
                                item.recommendation = liveRecommend.recommendation;
                                item.thumb = liveRecommend.thumb;
                                item.sid = liveRecommend.sid;
                                item.ssid = liveRecommend.ssid;
                                if (index == showLiveCount - 1)
                                    item.isLast = true;
                                items.add(item);
                            }

                        }
                        if (hotTags != null && hotTags.size() > 0) {
                            HeaderItem header = new HeaderItem();
                            header.title = "热门神曲";
                            if (recommends == null || recommends.size() == 0)
                                header.showDivider = true;
                            items.add(header);
                            int showSongCount = 0;
                            if (hotTags.size() < 10)
                                showSongCount = hotTags.size();
                            else
                                showSongCount = 10;
                            for (int index = 0; index < showSongCount; index++) {
                                HotTag hotTag = hotTags.get(index);
                                SearchSongItem item = new SearchSongItem();
                                item.songName = hotTag.songName;
                                item.singer = "歌手：" + hotTag.singer;
                                item.hotScore = hotTag.hotScore;
                                item.thumbUrl = hotTag.thumbUrl;
                                item.playUrl = hotTag.playUrl;
                                item.songId = hotTag.songId;
                                if (index == showSongCount - 1)
                                    item.isLast = true;
                                items.add(item);
                            }
                        }
                    } else {
                        Boolean hasAnchors = false;
                        if (searchResult.anchors.size() > 0) {
                            hasAnchors = true;

                            HeaderItem header = new HeaderItem();
                            header.title = "相关主播";
                            header.showDivider = true;
                            header.isRelated = true;
                            items.add(header);

                            for (int index = 0; index < searchResult.anchors.size(); index++) {
                                AnchorData data = searchResult.anchors.get(index);
                                AnchorItem item = new AnchorItem();
                                item.name = data.name;
                                item.liveStatus = data.liveStatus;
                                item.avatarUrl = data.avatarUrl;
                                item.uid = data.uid;
                                item.sid = data.sid;
                                item.ssid = data.ssid;
                                item.anchorId = data.anchorId;
                                items.add(item);

                            }
                            // The anchor block ends with a type 1 MoreItem, as in the plain
                            // branch.
                            MoreItem more = new MoreItem();
                            more.type = 1;
                            items.add(more);



                        }
                        if (searchResult.songs.size() > 0) {

                            HeaderItem header = new HeaderItem();
                            if (!hasAnchors) {
                                header.showDivider = true;
                            }
                            header.title = "相关神曲";
                            header.showDivider = true;
                            header.isRelated = true;
                            items.add(header);
                            for (int index = 0; index < searchResult.songs.size(); index++) {
                                RelatedSongData data = searchResult.songs.get(index);
                                RelatedSongItem item = new RelatedSongItem();
                                item.songName = data.songName;
                                item.songId = data.songId;
                                item.singer = data.singer;
                                item.thumbUrl = data.thumbUrl;
                                item.playUrl = data.playUrl;
                                item.hotScore = data.hotScore;
                                item.anchorId = data.anchorId;
                                item.anchorUid = data.anchorUid;
                                items.add(item);

                            }
                            MoreItem more = new MoreItem();
                            more.type = 2;
                            items.add(more);

                        }

                    }
                }

                // The adapter exists once onCreateView has run; listView is used without such a
                // check, so this method expects the view to have been created.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Jumps back to the first position, which is the header area, so a new result is
                // shown from the top.
                listView.setSelection(0);

                // Leaves the loading state entered by showLoading or onCreateView.
                hideStatus();
            }
            break;

            // Anchor tab: only liveRecommends is updated, and hot tags are not used.
            case 1: {//主播
                getHandler().removeCallbacks(loadTimeoutTask);

                liveRecommends = recommends;
                // No anchors: up to ten recommendations under a hotSongTitle header, with the same
                // ten-row cap as tab 0 and no hot-song block.
                if (searchResult.anchors.size() == 0) {

                    if (recommends != null && recommends.size() > 0) {
                        HeaderItem header = new HeaderItem();
                        header.title = hotSongTitle;
                        header.showDivider = true;
                        items.add(header);
                        int showLiveCount = 0;
                        if (recommends.size() < 10) {
                            showLiveCount = recommends.size();
                        } else {
                            showLiveCount = 10;
                        }
                        for (int index = 0; index < showLiveCount; index++) {
                            LiveRecommend liveRecommend = recommends.get(index);
                            LiveRecommendItem item = new LiveRecommendItem();
                            item.liveName = liveRecommend.liveName;
                            item.recommendation = liveRecommend.recommendation;
                            item.thumb = liveRecommend.thumb;
                            item.sid = liveRecommend.sid;
                            item.ssid = liveRecommend.ssid;
                            if (index == showLiveCount - 1)
                                item.isLast = true;
                            items.add(item);
                        }

                    }
                } else {
                    // The first anchor goes to anchorHeader and the rest become rows when there
                    // are two or more. Unlike tab 0, no MoreItem follows and no statistics event
                    // is reported here.
                    showUserUI = true;
                    if (searchResult.anchors.size() > 1) {
                        HeaderItem header = new HeaderItem();
                        header.title = "相关主播";
                        header.isRelated = true;
                        items.add(header);

                        for (int index = 1; index < searchResult.anchors.size(); index++) {
                            //第一项放置到header中，而其他放置到listview中
                            AnchorData data = searchResult.anchors.get(index);
                            AnchorItem item = new AnchorItem();
                            item.name = data.name;
                            item.liveStatus = data.liveStatus;
                            item.avatarUrl = data.avatarUrl;
                            item.uid = data.uid;
                            item.sid = data.sid;
                            item.ssid = data.ssid;
                            item.anchorId = data.anchorId;
                            items.add(item);

                        }
                    }

                }

                // Fills the anchor header as tab 0 does, but with RestHeaderClickListener,
                // AnchorHeaderClickListener and SongHeaderClickListener, and with the two-song
                // strip always hidden.
                if (showUserUI) {
                    anchorHeader.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);
                    // 初始化第一项
                    AnchorData data = searchResult.anchors.get(0);
                    ((TextView) anchorHeader.findViewById(R.id.anchor_name)).setText(StringUtils.highlight(data.name, keyword));
                    ((TextView) anchorHeader.findViewById(R.id.anchor_sid)).setText(String.format("ID：%s", data.anchorId));
                    ImageLoader.getInstance().loadImage(data.avatarUrl, (CircleImageView) anchorHeader.findViewById(R.id.top_anchor_icon)
                            , ImageOptions.defaultOptions(),  R.drawable.default_avatar_circle);

                    if (data.liveStatus != null && data.liveStatus.equals("1")) {
                        LinearLayout button = (LinearLayout) anchorHeader.findViewById(R.id.top_anchor_press);
                        button.setBackgroundResource(R.drawable.anchor_btn_enter);
                        ((TextView) anchorHeader.findViewById(R.id.top_anchor_press_text)).setText("看直播");
                        button.setOnClickListener(new RestHeaderClickListener(this,data));

                    } else {
                        LinearLayout button = (LinearLayout) anchorHeader.findViewById(R.id.top_anchor_press);
                        button.setBackgroundResource(R.drawable.anchor_btn_bg);
                        ((TextView) anchorHeader.findViewById(R.id.top_anchor_press_text)).setText("休息中");
                        button.setOnClickListener(new AnchorHeaderClickListener(this));

                    }
                    anchorHeader.findViewById(R.id.anchor_info).setOnClickListener(new SongHeaderClickListener(this,data));
                    anchorHeader.findViewById(R.id.anchor_song).setVisibility(View.GONE);


                } else {

                    // The same no-result tip as tab 0, with the same 8-character shortening and
                    // HTML encoding, but without a statistics report.
                    this.noResultView.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);

                    String temp = keyword;
                    if (keyword != null && keyword.length() > 8)
                        temp = StringUtils.ellipsize(keyword, 8, "...");
                    ((TextView) this.noResultView.findViewById(R.id.no_result_tip2)).setText(Html.fromHtml(String.format("<font color='#000000'>对不起，没有找到“</font><font color='#ff8900'>%s</font><font color='#000000'>”</font>", temp == null ? null : TextUtils.htmlEncode(temp))));
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setSelection(0);

                hideStatus();
            }
            break;

            // Song tab: only hotTags is updated.
            case 2: {
                getHandler().removeCallbacks(loadTimeoutTask);
                this.hotTags = hotTags;

                // No songs: up to ten hot songs under a fixed-title header with a divider.
                if (searchResult.songs.size() == 0) {

                    if (hotTags != null && hotTags.size() > 0) {
                        HeaderItem header = new HeaderItem();
                        header.title = "热门神曲";
                        header.showDivider = true;
                        items.add(header);
                        int showSongCount = 0;
                        if (hotTags.size() < 10)
                            showSongCount = hotTags.size();
                        else
                            showSongCount = 10;
                        for (int index = 0; index < showSongCount; index++) {
                            HotTag hotTag = hotTags.get(index);
                            SearchSongItem item = new SearchSongItem();
                            item.songName = hotTag.songName;
                            item.singer = "歌手：" + hotTag.singer;
                            item.hotScore = hotTag.hotScore;
                            item.thumbUrl = hotTag.thumbUrl;
                            item.playUrl = hotTag.playUrl;
                            item.songId = hotTag.songId;
                            if (index == showSongCount - 1)
                                item.isLast = true;
                            items.add(item);
                        }
                    }
                } else {
                    showSongUI = true;
                    // showUserUI is never set in this tab, so offset is always 1: songs[0] fills
                    // hotSongHeader and the rows start at songs[1]. Example: 3 songs give the
                    // header view plus a list header and rows for songs 1 and 2; 1 song gives only
                    // the header view, with no list header.
                    int offset = 0;
                    if (!showUserUI) {
                        offset = 1;
                    }
                    if (searchResult.songs.size() > 1) {
                        HeaderItem header = new HeaderItem();
                        header.title = "相关神曲";
                        header.showDivider = true;
                        header.isRelated = true;
                        items.add(header);
                        //第一项放置到header中，而其他放置到listview中
                        for (int index = offset; index < searchResult.songs.size(); index++) {
                            RelatedSongData data = searchResult.songs.get(index);
                            RelatedSongItem item = new RelatedSongItem();
                            item.songName = data.songName;
                            item.songId = data.songId;
                            item.singer = data.singer;
                            item.thumbUrl = data.thumbUrl;
                            item.playUrl = data.playUrl;
                            item.hotScore = data.hotScore;
                            item.anchorId = data.anchorId;
                            item.anchorUid = data.anchorUid;
                            items.add(item);

                        }
                    }



                }
                // This tab adds no MoreItem, and its header click goes to SongTabClickListener.
                if (showSongUI) {

                    hotSongHeader.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);

                    // 初始化第一项
                    RelatedSongData data = searchResult.songs.get(0);
                    ((TextView) hotSongHeader.findViewById(R.id.song_name)).setText(StringUtils.highlight(data.songName, keyword));
                    ((TextView) hotSongHeader.findViewById(R.id.song_nickname)).setText(StringUtils.highlight(data.singer, keyword));
                    ((TextView) hotSongHeader.findViewById(R.id.song_hot)).setText(String.format("热度：%s", data.hotScore));
                    ImageLoader.getInstance().loadImage(data.thumbUrl, (RecycleImageView) hotSongHeader.findViewById(R.id.anchor_top_icon)
                            , ImageOptions.defaultOptions(), R.drawable.default_share_image);

                    hotSongHeader.findViewById(R.id.header_wrapper).setOnClickListener(new SongTabClickListener(this,data));

                } else {

                    this.noResultView.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);
                    String temp = keyword;
                    if (keyword != null && keyword.length() > 8)
                        temp = StringUtils.ellipsize(keyword, 8, "...");
                    ((TextView) this.noResultView.findViewById(R.id.no_result_tip2)).setText(Html.fromHtml(String.format("<font color='#000000'>对不起，没有找到“</font><font color='#ff8900'>%s</font><font color='#000000'>”</font>", temp == null ? null : TextUtils.htmlEncode(temp))));
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setSelection(0);

                hideStatus();
            }
            break;
        }

        // Logs the milliseconds spent since timearider was taken.
        Logger2.info(Tag, "耗时:" + (System.currentTimeMillis() - timearider));
    }

    /**
     * Needs all four header views from onCreateView. It hides only their header_wrapper children,
     * so the header views stay attached to listView, and it empties items; callers notify the
     * adapter afterwards.
     */
    private void resetHeaders() {
        this.noResultView.findViewById(R.id.header_wrapper).setVisibility(View.GONE);
        anchorHeader.findViewById(R.id.header_wrapper).setVisibility(View.GONE);
        hotSongHeader.findViewById(R.id.header_wrapper).setVisibility(View.GONE);
        liveHeader.findViewById(R.id.header_wrapper).setVisibility(View.GONE);
        items.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Runs only when the tab becomes visible. It reports one statistics event for the anchor
        // tab when it has anchors and another for the song tab when it has songs. Tab 0 reports
        // nothing here, and nothing is reported before the first result arrives, because
        // searchResult is still null; a call before onCreate sees tabIndex -1 and also reports
        // nothing.
        if (visible) {
            Logger2.info(this,"[mira] setUserVisibleHint=true index="+tabIndex);
            //当前用户可见
            switch (tabIndex) {
                case 1: { //主播
                    if (searchResult!=null){
                        if (searchResult.anchors.size()>0){
                            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"0603","0010");
                        }
                    }

                }
                    break;
                case 2: {//歌曲

                    if (searchResult!=null){
                        if (searchResult.songs.size()>0){
                            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"0603","0011");
                        }
                    }
                }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with the container for layout parameters but not attached, since the framework
        // attaches the returned view.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_search_result, container, false);

        listView = (ListView) root.findViewById(R.id.search_result_list_view);
        // A null divider removes the list's own separators; HeaderItem rows carry a showDivider
        // flag instead.
        listView.setDivider(null);

        // The headers are inflated without a parent and added in this order: no-result, anchor,
        // hot song, channel. ListView shows them above the rows in the same order.
        noResultView = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_no_search_result, null, false);
        listView.addHeaderView(noResultView);

        anchorHeader = LayoutInflater.from(this.getContext()).inflate(R.layout.search_anchor_item, null, false);
        listView.addHeaderView(anchorHeader);

        hotSongHeader = LayoutInflater.from(this.getContext()).inflate(R.layout.search_song_item_header, null, false);
        listView.addHeaderView(hotSongHeader);

        liveHeader = LayoutInflater.from(this.getContext()).inflate(R.layout.search_channel_item, null, false);
        listView.addHeaderView(liveHeader);

        //初始化时隐藏所有 header
        this.resetHeaders();

        // The headers are added before setAdapter, which older Android versions require for
        // ListView headers; the adapter is given the fragment itself.
        adapter = new SearchResultAdapter2(this);
        listView.setAdapter(adapter);

        // Scroll events go to an ImageScrollListener that wraps the shared ImageLoader instance.
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance()));

        // Enters the loading state on the new root and asks SearchCore for the last search of this
        // tab, using tabIndex from onCreate. No timeout is posted on this path, and the list stays
        // empty until setSearchResultDatas accepts data for the tab.
        this.showLoading(root);
        CoreManager.getCore(SearchCore.class).reqLastV3Search(tabIndex);

        return root;
    }
}
