/*
 * Builds an anchor's profile page that fills in as separate asynchronous replies arrive.
 * onCreateView reads the anchor uid from the arguments and inflates three hidden channel rows and
 * three hidden care rows. It wires the click handlers and fires the profile, true-love,
 * channel-list, subscribe-count and subscribe-list requests. The @ClientEvent callbacks then bind
 * each reply into the views, and most of them drop replies whose uid differs from anchorUid. The
 * sorted channel list is kept in channelList so that the later living-status reply can update
 * entries and rebind the first three rows. updateOpenState picks which of the open, renew and
 * fans-count views show, and runs again on resume, unhide, login and true-love updates.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.ui.utils.AvatarBitmapHelper;
import com.yy.mobile.ui.utils.BirthdayFormatter;
import com.yy.mobile.ui.widget.headerviewpager.HeaderPagerDelegate;
import com.yy.mobile.ui.widget.headerviewpager.HeaderPagerView;
import com.yy.mobile.ui.widget.headerviewpager.HeaderPagerViewDelegate;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.provincecity.ProvinceCityHelper;
import com.garvato.core.ApiUrls;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelIdInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileChannelInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.truelove.ITrueLoveClient;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;
import com.garvato.core.truelove.TrueLoveRecord;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfo.Gender;
import com.garvato.core.utils.StringChecker;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorDocumentFragment extends BaseFragment implements HeaderPagerView<ScrollView> {
    /**
     * Stays 0 until onCreateView reads it from the arguments; the callbacks compare incoming ids
     * with it to ignore replies meant for other anchors.
     */
    long anchorUid = 0;
    /**
     * Replaced by every profile reply received while resumed; onRequestProfile does not check
     * whose profile it is.
     */
    EntUserInfo profileInfo;
    /** 用户信息 */
    UserInfo userInfo;

    private TextView fansCountText;
    private PullToRefreshScrollView scrollView;
    private HeaderPagerDelegate headerDelegate = new HeaderPagerDelegate();
    /**
     * Starts true so replies that arrive before the first onResume are still shown; onPause clears
     * it, and onRequestProfile and onRequestDetailUserInfo drop replies while it is false.
     */
    private boolean resumed = true;
    /**
     * Set once in onCreateView and used only to pick the label texts; updateOpenState and
     * onTrueLoveInfo compare anchorUid with the logged-in id again on each call.
     */
    private boolean isSelf = false;
    boolean pendingFlag = false;

    private View fansEntry;
    private View subscribeEntry;
    View chatEntry;
    View moreEntry;
    TextView tipText;
    private ViewGroup channelContainer;
    private ViewGroup careContainer;
    /** 开通按钮 */
    private View openView;
    private View renewView;
    private TextView openText;
    private TextView priceText;
    private TextView expireText;

    /**
     * Holds the last channel reply after it is sorted by channelId in descending order;
     * updateChannelLiveStatus changes its entries in place and rebinds rows from it.
     */
    List<ProfileChannelInfo> channelList = new ArrayList<>();
    /**
     * Replaced wholesale on each matching onGetSubscribeList reply that is not null.
     */
    List<SubscribeInfo> subscribeList = new ArrayList<>();

    /**
     * Created with the fragment itself, so they exist before requestBaike hands them to the
     * request manager.
     */
    ResponseListener<String> baikeCallback = new BaikeResponseListener(this);
    ErrorListener baikeErrorCallback = new BaikeErrorListener(this);
    
    private View rootView;

    /**
     * Sends anchorUid as a decimal string under the anchorUid parameter; the reply goes to
     * baikeCallback and failures go to baikeErrorCallback. It reads anchorUid at call time, so
     * calling it before onCreateView sends 0.
     */
    static void requestBaike(AnchorDocumentFragment fragment) {
        Logger2.info("AnchorProfile", "requestBaike anchorUid=" + fragment.anchorUid);
        RequestParams params = new RequestParamsImpl();
        params.put("anchorUid", Long.toString(fragment.anchorUid));
        String url = ApiUrls.baikeShowByUid;
        ResponseListener<String> callback = fragment.baikeCallback;
        ErrorListener errorCallback = fragment.baikeErrorCallback;
        RequestManager.getInstance().addStringRequest(url, params, callback, errorCallback);
    }

    /**
     * Stores the uid under extra_anchor_uid, the key onCreateView reads; a fragment created
     * without this factory keeps anchorUid at 0.
     */
    public static AnchorDocumentFragment newInstance(long anchorUid) {
        AnchorDocumentFragment fragment = new AnchorDocumentFragment();
        Bundle args = new Bundle();
        args.putLong("extra_anchor_uid", anchorUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fmt_anchor_document, container, false);
        if(rootView != null) {
            if (getArguments() != null) {
                anchorUid = getArguments().getLong("extra_anchor_uid");
            }
            // Compared with the logged-in id only once here, so it only affects which label set is
            // chosen below.
            isSelf = (anchorUid == CoreManager2.getAuthCore().getUserId());

            fansCountText = (TextView) rootView.findViewById(R.id.fans_count);
            TextView trueloveLabel = (TextView) rootView.findViewById(R.id.truelove_label);
            TextView nobleLabel = (TextView) rootView.findViewById(R.id.noble_label);
            TextView channelLabel = (TextView) rootView.findViewById(R.id.channel_label);
            TextView subscribeLabel = (TextView) rootView.findViewById(R.id.care_label);
            if (isSelf) {
                trueloveLabel.setText(getResources().getString(R.string.fans_label_1));
                nobleLabel.setText(getResources().getString(R.string.fans_label_2));
                channelLabel.setText(getResources().getString(R.string.fans_label_3));
                subscribeLabel.setText(getResources().getString(R.string.fans_label_4));
            } else {
                trueloveLabel.setText(getResources().getString(R.string.anchor_label_1));
                nobleLabel.setText(getResources().getString(R.string.anchor_label_2));
                channelLabel.setText(getResources().getString(R.string.anchor_label_3));
                subscribeLabel.setText(getResources().getString(R.string.anchor_label_4));
            }

            priceText = (TextView) rootView.findViewById(R.id.price_text);
            // Depends on the viewer's own noble state, not on the anchor shown.
            if (!EntIdentity.isNobleActive()) {
                priceText.setText("为Ta开通");
            } else {
                priceText.setText("续费");
            }

            fansEntry = rootView.findViewById(R.id.fans_entry);
            subscribeEntry = rootView.findViewById(R.id.subscribe_entry);
            openView = rootView.findViewById(R.id.open_fans_container);
            chatEntry = rootView.findViewById(R.id.photo_container);
            moreEntry = rootView.findViewById(R.id.more_container);
            tipText = (TextView) rootView.findViewById(R.id.tip_text);
            scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_scroll_view);

            // 频道
            channelContainer = (ViewGroup) rootView.findViewById(R.id.channel_container);
            // Exactly three rows are created and later found again by the tags channel_item_0 to
            // channel_item_2; bindChannelItem, hideChannelItems and the min-of-three counts all
            // rely on these tags and this count.
            for (int i = 0; i < 3; i++) {
                String tag = "channel_item_" + i;
                LayoutInflater from = getActivity().getLayoutInflater();
                // Inflated without a parent, so the LayoutParams below supply the full width and
                // the 60dp height.
                View child = from.inflate(R.layout.item_profile_channel, null);
                child.setTag(tag);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(60, getContext()));
                child.setLayoutParams(lp);
                channelContainer.addView(child);
                child.setOnClickListener(channelClickListener);
                child.setVisibility(View.GONE);
            }

            // 关注
            careContainer = (ViewGroup) rootView.findViewById(R.id.care_container);
            // Same scheme as the channel rows, with the tags care_item_0 to care_item_2 that
            // onGetSubscribeList looks up.
            for (int i = 0; i < 3; i++) {
                String tag = "care_item_" + i;
                LayoutInflater from = getActivity().getLayoutInflater();
                View child = from.inflate(R.layout.item_profile_care, null);
                child.setTag(tag);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(60, getContext()));
                child.setLayoutParams(lp);
                careContainer.addView(child);
                child.setOnClickListener(careClickListener);
                child.setVisibility(View.GONE);
            }

            chatEntry.setOnClickListener(new AnchorDocumentPhotoClick(this));

            moreEntry.setOnClickListener(new AnchorDocumentBaikeLinkClick(this));
            View followEntry = rootView.findViewById(R.id.follow_container);
            followEntry.setOnClickListener(new AnchorDocumentFollowClick(this));
            View shareEntry = rootView.findViewById(R.id.share_container);
            shareEntry.setOnClickListener(new AnchorDocumentShareClick(this));

            // Load profiles
            CoreManager.getCore(ProfileCore.class).requestProfile(anchorUid);
            CoreManager2.getCore(TrueLoveCore.class).requestInfo();
            // Posted rather than run, so it executes after onCreateView has returned.
            getHandler().post(new AnchorDocumentRefreshRunnable(this));

            CoreManager2.getChannelCore().reqChannelListById(anchorUid);
            long mYyNo = anchorUid;
            CoreManager.getCore(SubscribeService.class).querySubscribeNum(mYyNo);
            // Whatever the reply size, onGetSubscribeList shows at most three entries.
            CoreManager.getCore(SubscribeService.class).requestSubscribeList( mYyNo, 1, 3);

            // These must be assigned before updateOpenState runs at the end, because it changes
            // their visibility and text.
            renewView = rootView.findViewById(R.id.renew_container);
            expireText = (TextView) rootView.findViewById(R.id.expire_text);
            openText = (TextView) rootView.findViewById(R.id.open_text);
            fansEntry.setOnClickListener(new AnchorDocumentFansClick(this));
            subscribeEntry.setOnClickListener(new AnchorDocumentSubscribeClick(this));
            openView.setOnClickListener(new TrueLoveClickListener(this));
            priceText.setOnClickListener(new NobleClickListener(this));

            updateOpenState();
        }
        return rootView;
    }

    /**
     * On the viewer's own page it hides the open, renew and openText views and leaves
     * fansCountText to onAnchorFansNum. On another anchor's page it hides fansCountText, shows
     * openView, then looks up the cached record keyed by the anchor uid. A record with level 7 or
     * lower shows renewView with the expiry date. A higher level or a null record shows the
     * already-opened text. No record, or no login, shows the open-for-them text.
     */
    private void updateOpenState() {
        if (anchorUid == CoreManager2.getAuthCore().getUserId()) {
            TrueLoveCore trueLoveCore = CoreManager2.getCore(TrueLoveCore.class);
            // On the own page this only asks for fresh data; onTrueLoveInfo skips the own page, so
            // the reply does not call back into this method.
            trueLoveCore.requestInfo();
            openView.setVisibility(View.GONE);
            openText.setVisibility(View.GONE);
            renewView.setVisibility(View.GONE);
        } else {
            fansCountText.setVisibility(View.GONE);
            openView.setVisibility(View.VISIBLE);
            renewView.setVisibility(View.GONE);
            if (isLogined()) {
                if (TrueLoveInfo.hasRecord(Uint32.toUInt(anchorUid))) {
                    TrueLoveRecord record = TrueLoveInfo.records.get(Uint32.toUInt(anchorUid));
                    if (record != null && record.level.intValue() <= 7) {
                        openText.setVisibility(View.GONE);
                        renewView.setVisibility(View.VISIBLE);
                        String expireDate = record.extendInfo.get("expire_date");
                        // When expire_date is empty, expireText keeps whatever it showed before.
                        if (!StringChecker.isEmpty(expireDate))
                            expireText.setText(expireDate + "到期，");
                    } else {
                        openText.setVisibility(View.VISIBLE);
                        openText.setText("已开通");
                    }
                } else {
                    openText.setVisibility(View.VISIBLE);
                    openText.setText("为Ta开通");
                }
            } else {
                openText.setVisibility(View.VISIBLE);
                openText.setText("为Ta开通");
            }
        }
    }

    /** 查询频道回调 */
    public void onQueryChannelList(int error, List<ProfileChannelInfo> channelInfoList) {
        if (channelInfoList != null) {
            if (rootView != null) {
                TextView channelCountView = (TextView) rootView.findViewById(R.id.channel_count);
                channelCountView.setText("(" + channelInfoList.size() + ")");
            }
            // 按 channelId 降序排列
            for (int i = 0; i < channelInfoList.size() - 1; i++) {
                for (int j = 1; j < channelInfoList.size() - i; j++) {
                    if (channelInfoList.get(j - 1).channelId < channelInfoList.get(j).channelId) {
                        ProfileChannelInfo tmp = channelInfoList.get(j - 1);
                        channelInfoList.set(j - 1, channelInfoList.get(j));
                        channelInfoList.set(j, tmp);
                    }
                }
            }
            channelList.clear();
            channelList.addAll(channelInfoList);

            // 只显示三个
            hideChannelItems();
            int size = (channelInfoList.size() > 3) ? 3 : channelInfoList.size();
            for (int i = 0; i < size; i++) {
                if (channelInfoList.get(i) != null)
                    bindChannelItem(channelInfoList.get(i), "channel_item_" + i);
            }
        }
        // Living status is asked for every channel, not only the three shown; the reply is matched
        // back in updateChannelLiveStatus through the channel id string.
        if (error == 0 && !CollectionUtils.isEmpty(channelInfoList)) {
            List<ChannelIdInfo> idList = new ArrayList<>();
            for (ProfileChannelInfo item : channelInfoList) {
                ChannelIdInfo key = new ChannelIdInfo();
                key.topSid = Uint32.toUInt(item.getChannelId()).longValue();
                key.subSid = Uint32.toUInt(item.getSubChannelId()).longValue();
                idList.add(key);
            }
            Logger2.info(this, "onQueryChannelList idList.size=" + idList.size());
            CoreManager2.getChannelCore().queryChannelLivingStatus(idList);
        }
    }

    @ClientEvent(IChannelClient.class)
    public void onQueryChannelListById(int error, long anchorYYId, List<ProfileChannelInfo> channelInfoList) {
        if (anchorUid == anchorYYId) {
            onQueryChannelList(error, channelInfoList);
        }
    }

    @ClientEvent(IChannelClient.class)
    public void onQueryChannelLivingStatusRsp(int error, Map<String, Boolean> chanelLiveStatus) {
        Logger2.info(this, "onQueryChannelLivingStatusRsp result=" + error + ",chanelLiveStatus="
                + chanelLiveStatus);
        if (error == 0) {
            updateChannelLiveStatus(chanelLiveStatus);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateOpenState();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            updateOpenState();
        }
    }

    @Override
    public void onLogout() {
        fansCountText.setVisibility(View.GONE);
        openView.setVisibility(View.VISIBLE);
        openText.setVisibility(View.VISIBLE);
        renewView.setVisibility(View.GONE);
        openText.setText("为Ta开通");
    }

    @Override
    public void onLoginSucceed(long loginSucceed) {
        updateOpenState();
    }

    @ClientEvent(IProfileClient.class)
    public void onRequestProfile(EntUserInfo info) {
        if (resumed && info != null) {
            profileInfo = info;
            if (rootView != null) {
                if (StringChecker.isEmpty(profileInfo.signCh))
                    ((TextView) rootView.findViewById(R.id.sign_text)).setText("未知");
                else
                    ((TextView) rootView.findViewById(R.id.sign_text)).setText(profileInfo.signCh);
            }
        }
    }

    @ClientEvent(IUserClient.class)
    public void onRequestDetailUserInfo(long requestUid, UserInfo userInfo, boolean flag, CoreError error) {
        if (resumed && anchorUid == requestUid) {
            this.userInfo = userInfo;
            if (userInfo != null && rootView != null && getContext() != null) {
                if (userInfo.birthday > 0)
                    ((TextView) rootView.findViewById(R.id.birth_text)).setText(BirthdayFormatter.format(userInfo.birthday));
                else
                    ((TextView) rootView.findViewById(R.id.birth_text)).setText("未知");
                // 156: 中国
                if (userInfo.area == 156) {
                    if (userInfo.province >= 0 && userInfo.city >= 0) {
                        TextView addressText = (TextView) rootView.findViewById(R.id.address_text);
                        // init is called before each lookup on the helper.
                        ProvinceCityHelper.init(getContext());
                        String province = ProvinceCityHelper.getProvinceName(userInfo.province);
                        ProvinceCityHelper.init(getContext());
                        String city = ProvinceCityHelper.getCityName(userInfo.province, userInfo.city);
                        addressText.setText(province + " " + city);
                    }
                } else {
                    ((TextView) rootView.findViewById(R.id.address_text)).setText("未知");
                }
            }
        }
    }


    @ClientEvent(value = ISubscribeClient.class)
    public void onGetSubscribeList(final long uid, final List<SubscribeInfo> list, boolean hasNext) {
        if (anchorUid == uid && list != null) {
            subscribeList.clear();
            subscribeList.addAll(list);

            int i;
            for (i = 0; i < 3; i++) {
                View child = careContainer.findViewWithTag("care_item_" + i);
                if (child != null)
                    child.setVisibility(View.GONE);
            }

            int size = (list.size() > 3) ? 3 : list.size();
            for (i = 0; i < size; i++) {
                if (list.get(i) != null) {
                    SubscribeInfo subscribeInfo = list.get(i);
                    String tag = "care_item_" + i;
                    View child = careContainer.findViewWithTag(tag);
                    if (child != null && subscribeInfo != null) {
                        ImageView lvImage = (ImageView) child.findViewById(R.id.lv_image);
                        CircleImageView headImage = (CircleImageView) child.findViewById(R.id.head_image);
                        TextView nicknameText = (TextView) child.findViewById(R.id.nickname_text);
                        // This local shadows the fragment's fansCountText field and refers to the
                        // row's own count view.
                        TextView fansCountText = (TextView) child.findViewById(R.id.fans_count_text);
                        ImageView streamImage = (ImageView) child.findViewById(R.id.stream_image);

                        FaceHelper.show(subscribeInfo.faceUrl, subscribeInfo.faceType,
                                FaceType.FriendFace, headImage,
                                ImageOptions.getDefaultOptions(), R.drawable.ic_default_avatar_male);
                        nicknameText.setText(subscribeInfo.nickName);
                        fansCountText.setText("" + subscribeInfo.fansCount);
                        lvImage.setVisibility(View.GONE);
                        // Only clickable entries get a live-room button that carries their uid and
                        // sid; INVISIBLE keeps the row layout unchanged when it is hidden.
                        if (subscribeInfo.clickable) {
                            streamImage.setVisibility(View.VISIBLE);
                            streamImage.setOnClickListener(new AnchorDocumentLiveRoomClick(this, subscribeInfo.uid, subscribeInfo.sid));
                        } else {
                            streamImage.setVisibility(View.INVISIBLE);
                        }

                        child.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @ClientEvent(value = ISubscribeClient.class)
    public void onQuerySubscribeNumResult(final long uid, final long num) {
        if (anchorUid == uid && rootView != null) {
            TextView countView = (TextView) rootView.findViewById(R.id.care_count);
            countView.setText("(" + num + ")");
        }
    }

    @Override
    public HeaderPagerViewDelegate<ScrollView> getViewDelegate() {
        return headerDelegate;
    }

    @Override
    public ScrollView getDelegateView() {
        return scrollView.getRefreshableView();
    }

    @ClientEvent(ITrueLoveClient.class)
    public void onTrueLoveInfo() {
        // Another anchor's page shows my record with them; my own page asks again on each update.
        if (anchorUid != CoreManager2.getAuthCore().getUserId()) {
            updateOpenState();
        }
    }

    @ClientEvent(ITrueLoveClient.class)
    public void onAnchorFansNum(Uint32 code, final long anchorId, final long fansNum, Map<String, String> extras) {
        if (code.intValue() == 0 && anchorId == anchorUid) {
            fansCountText.setText("(" + fansNum + ")");
            fansCountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field initializers run during construction, so these exist before onCreateView attaches them
     * to the rows.
     */
    private View.OnClickListener channelClickListener = new AnchorDocumentChannelClick(this);
    private View.OnClickListener careClickListener = new AnchorDocumentCareClick(this);

    /** 绑定数据 */
    private void bindChannelItem(ProfileChannelInfo channelInfo, String tag) {
        View child = channelContainer.findViewWithTag(tag);
        if (child != null && channelInfo != null) {
            TextView audienceText = (TextView) child.findViewById(R.id.audience_text);
            TextView nameText = (TextView) child.findViewById(R.id.name_text);
            TextView beartText = (TextView) child.findViewById(R.id.heart_text);
            RecycleImageView headImage = (RecycleImageView) child.findViewById(R.id.channel_icon);
            ImageView streamImage = (ImageView) child.findViewById(R.id.living_image);
            ImageView genderImage = (ImageView) child.findViewById(R.id.gender_image);

            if (!StringChecker.isEmpty(channelInfo.getIconUrl())) {
                ImageLoader.getInstance().display(channelInfo.getIconUrl(), headImage,
                        ImageOptions.getDefaultOptions(), R.drawable.ic_default_channel);
            } else {
                headImage.setImageResource(R.drawable.ic_default_channel);
            }

            nameText.setText(channelInfo.getName());
            audienceText.setText(String.valueOf(channelInfo.getViewerCount()));
            if (channelInfo.isLiving()) {
                streamImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                // channel is live.
                streamImage.setVisibility(View.INVISIBLE);
            }

            beartText.setText(String.valueOf(channelInfo.getScore()));

            // Defaults to male when userInfo has not arrived yet; the gender bitmap is built from
            // the channelId.
            boolean isMale = (userInfo != null) ? userInfo.gender == Gender.Male : true;
            genderImage.setImageBitmap(AvatarBitmapHelper.createAvatar(channelInfo.channelId, isMale, false));

            child.setVisibility(View.VISIBLE);
        }
    }

    /** 隐藏频道项 */
    private void hideChannelItems() {
        for (int i = 0; i < 3; i++) {
            View child = channelContainer.findViewWithTag("channel_item_" + i);
            if (child != null)
                child.setVisibility(View.GONE);
        }
    }

    /** 更改频道的直播状态 */
    private void updateChannelLiveStatus(Map<String, Boolean> chanelLiveStatus) {
        if (channelList != null && chanelLiveStatus != null && !chanelLiveStatus.isEmpty()) {
            for (ProfileChannelInfo info : channelList) {
                final String key = String.valueOf(info.getChannelId());
                if (chanelLiveStatus.containsKey(key)) {
                    info.setLiving(chanelLiveStatus.get(key));
                }
            }
            int size = (channelList.size() > 3) ? 3 : channelList.size();
            for (int i = 0; i < size; i++) {
                if (channelList.get(i) != null)
                    bindChannelItem(channelList.get(i), "channel_item_" + i);
            }
        }
    }
}
