/*
 * Holds the single channel the user is in and drives it with SessionRequests sent through
 * ProtocolFacade. joinChannel leaves any current channel and moves to Entering_Channel.
 * onJoinSucceed, reached from the static helpers for join and sub-channel answers, moves to
 * In_Channel and fires the follow-up queries for counts, queue, info, power and gifts.
 * resetChannelState wipes the per-sub-channel state on leave and on each sub-channel change. Two
 * mic countdowns run as self-reposting runnables on a main-thread Handler, and the live-state list
 * answer is turned into a map inline.
 */
package com.garvato.core.channel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.bratevik.protocol.ChangeFolderResponse;
import com.bratevik.protocol.GroupEntry;
import com.bratevik.protocol.GroupListInPacket;
import com.bratevik.protocol.JoinChannelResponse;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.protocol.SessionRequest;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.flower.IFlowerCore;
import com.yy.mobile.EventHandler;
import com.yy.mobile.EventMessage;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel core over the protocol SDK: requests go out as SessionRequests, and the SDK's
 * session and login events come back to ChannelEventHandler, which keeps the state here.
 */
public class ChannelCoreImpl extends BaseCore implements ChannelCore {
    /** Seconds after joining the mic queue in which the user cannot leave it. */
    private static final int ADD_MIC_WAIT = 3;
    /**
     * When appendChannelMessage adds the 201st line, the oldest is dropped, so the list never
     * holds more than 200.
     */
    private static final int MAX_MESSAGES = 200;

    /**
     * Written by joinChannel, leaveChannel and onJoinSucceed; the state checks in join, change and
     * leave all read it.
     */
    ChannelState channelState = ChannelState.No_Channel;
    /**
     * Replaced by a new object on every join and leave, so a caller holding an older reference
     * keeps the older values.
     */
    ChannelInfo currentChannelInfo = new ChannelInfo();
    /**
     * The fields without private are package-private, so other classes of this package can read
     * and fill them.
     */
    final List<ChannelInfo> channelInfoList = new ArrayList<>();
    final ChannelLoginUserPowerInfo currentChannelLoginUserPowerInfo = new ChannelLoginUserPowerInfo();
    final List<ChannelMessage> channelMessages = new ArrayList<>();
    final List<ChannelOneChat0neMessage> oneChatMessages = new ArrayList<>();
    /**
     * Uids as Integers in queue order; index 0 is the head that getCurrentTopMicId reports.
     */
    final List micQueue = new ArrayList<Integer>();
    final Map<Integer, Integer> mutiMicUsers = new HashMap<>();
    final Map<Integer, Integer> micTurnTimes = new HashMap<>();
    private final List<Integer> channelAppIds = new ArrayList<>();
    /**
     * Replaced rather than cleared on reset, so a SparseIntArray obtained earlier from
     * getSubChannelOnline keeps its old counts.
     */
    SparseIntArray subChannelOnlineCounts = new SparseIntArray();
    int onlineCount;
    boolean isMutiMic;
    boolean isMutiInviteAccepted;
    boolean isFavor;
    /**
     * Set only when a join or sub-channel change succeeds, and never cleared on leave, so
     * getPreSid still names the previous channel after leaving it.
     */
    long lastTopSid;
    long lastSubSid;
    private long anchorId;
    private boolean openMic;
    /**
     * Set only through the setters; leaving a channel does not reset the air-ticket flags.
     */
    private boolean airTicketTrans;
    private boolean airTicketLogin;
    private ChannelOneChat0neMessage lastOneChatMessage;
    /**
     * Seconds left in the current mic turn, counted down by onMicTimer.
     */
    private int topMicIntervall;
    private int topMicIntervaladdMic;
    final MicInfoCore micInfoCore;
    final IFlowerCore flowerCore;
    final ChannelRichestTopCore richestCore;
    /**
     * Bound to the main looper, so both countdowns tick on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each runnable is created once, so that removeCallbacks finds and cancels the same instance
     * that was posted.
     */
    final Runnable micTimerRunnable = this::onMicTimer;
    private final Runnable addMicTimerRunnable = this::onAddMicTimer;

    public ChannelCoreImpl() {
        // The collaborating cores are fetched once, at construction.
        micInfoCore = CoreManager.getCore(MicInfoCore.class);
        flowerCore = CoreManager.getCore(IFlowerCore.class);
        richestCore = CoreManager.getCore(ChannelRichestTopCore.class);
        CoreManager2.register(this);
        sdkHandlerManager.register(new ChannelEventHandler(this));
        sdkHandlerManager.register(new EventHandler() {
            /** The live state list (mode 4): each channel's top sid (1) and whether it is live (7, 1). */
            @EventMessage(id = 10012)
            public void onLivingStatus(GroupListInPacket packet) {
                // Only mode 4 answers are turned into a map; list answers in other modes are
                // ignored here.
                if (packet.mode == 4) {
                    Map<String, Boolean> living = new HashMap<>();
                    for (GroupEntry entry : packet.groups) {
                        // The key is the unsigned top sid as a string, so an int of -2 becomes
                        // "4294967294"; the value is true only when field 7 equals 1.
                        living.put(String.valueOf(toUnsignedSid(entry.getInt(1))), entry.getInt(7) == 1);
                    }
                    notifyClients(IChannelClient.class, "onQueryChannelLivingStatusRsp", 0, living);
                }
            }
        });
    }

    /** SDK ids are unsigned 32-bit values carried in ints. */
    static long toUnsignedSid(int sid) {
        // For example, -1 becomes 4294967295.
        return sid & 0xFFFFFFFFL;
    }

    /** Ends the channel's voice in the media SDK (its stop). */
    static void stopVoice() {
        CoreManager.getMediaCore().requestVideoStatus();
    }

    /**
     * Logs every request. The return code is passed through, and joinChannel treats anything other
     * than 0 as a failed send.
     */
    private int send(SessionRequest request) {
        int rc = ProtocolFacade.getInstance().getSender().send(request);
        Logger2.info("ChannelCore", "send op = " + request.op + " topSid = " + request.topSid + " subSid = " + request.subSid + " rc = " + rc);
        return rc;
    }

    private int send(int op, long uid, String text, String context) {
        // Takes the sids from currentChannelInfo, so these requests go to whichever channel is
        // current at the moment of the call.
        SessionRequest request = new SessionRequest(op, currentChannelInfo.topSid, currentChannelInfo.subSid);
        request.uid = uid;
        request.text = text;
        request.context = context;
        return send(request);
    }

    @Override
    public ChannelState getChannelState() {
        return channelState;
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return currentChannelInfo;
    }

    @Override
    public ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo() {
        return currentChannelLoginUserPowerInfo;
    }

    @Override
    public long getPreSid() {
        return lastTopSid;
    }

    @Override
    public long getPreSubSid() {
        return lastSubSid;
    }

    @Override
    public void joinChannel(long topSid, long subSid, String password) {
        joinChannel(topSid, subSid, password, "", false);
    }

    /**
     * Joining the channel the user is already in only tells the clients so again, unless force is
     * set. A failure to send ends the join as a failed one (code 1002, as a timeout).
     */
    @Override
    public void joinChannel(long topSid, long subSid, String password, String context, boolean force) {
        Logger2.info("ChannelCore", "joinChannel topSid = " + topSid + " subSid = " + subSid + " force = " + force);
        // A subSid of 0 matches any sub-channel of the same top channel. In channel 100 / 105,
        // joining 100 with sub 0 only repeats onRequestJoinChannel, while joining 100 / 106 leaves
        // and rejoins.
        if (!force && channelState == ChannelState.In_Channel && topSid == currentChannelInfo.topSid
                && (subSid == currentChannelInfo.subSid || subSid == 0)) {
            notifyClients(IChannelClient.class, "onRequestJoinChannel", currentChannelInfo, null);
            return;
        }
        // Leaving first sends LEAVE for the old channel and clears its state, before the new
        // ChannelInfo is built.
        leaveChannel();
        channelState = ChannelState.Entering_Channel;
        currentChannelInfo = new ChannelInfo();
        currentChannelInfo.topSid = topSid;
        // A subSid of 0 means the top channel itself: topSid is stored as the sub, while the
        // request still carries 0.
        currentChannelInfo.subSid = subSid == 0 ? topSid : subSid;
        SessionRequest request = new SessionRequest(SessionRequest.JOIN, topSid, subSid);
        request.text = password == null ? "" : password;
        // An empty context becomes "app_join".
        request.context = TextUtils.isEmpty(context) ? "app_join" : context;
        if (send(request) != 0) {
            // After a failed send the state goes back to No_Channel, but currentChannelInfo keeps
            // the requested sids.
            channelState = ChannelState.No_Channel;
            notifyClients(IChannelClient.class, "onRequestJoinChannel", null, new CoreError(CoreError.Domain.Channel, 1002));
        }
    }

    @Override
    public void foceJoinChannel(long topSid, long subSid, String password) {
        joinChannel(topSid, subSid, password, "", true);
    }

    @Override
    public void jumpChannel(long topSid, long subSid, String password) {
        // Behaves exactly as a non-forced join, which already leaves any current channel first.
        joinChannel(topSid, subSid, password);
    }

    @Override
    public void leaveChannel() {
        // Leaving is skipped only in No_Channel; during Entering_Channel a LEAVE is still sent.
        if (channelState == ChannelState.No_Channel) {
            return;
        }
        Logger2.info("ChannelCore", "leaveChannel topSid = " + currentChannelInfo.topSid + " subSid = " + currentChannelInfo.subSid);
        // LEAVE is sent while currentChannelInfo still holds the old sids, before the state is
        // reset below.
        send(SessionRequest.LEAVE, 0, "", "");
        stopVoice();
        closeMic();
        CoreManager.getMediaCore().resetAudioState();
        resetChannelState();
        channelMessages.clear();
        oneChatMessages.clear();
        lastOneChatMessage = null;
        anchorId = 0;
        micInfoCore.clear();
        CoreManager.getCore(MicCardCore.class).clear();
        channelState = ChannelState.No_Channel;
        // Clients receive onChannelChanged with an empty ChannelInfo whose sids are 0.
        currentChannelInfo = new ChannelInfo();
        notifyClients(IChannelClient.class, "onChannelChanged", currentChannelInfo);
    }

    /** What belongs to one sub-channel: its queue, chorus, turns, counts, list, the user's power and its activity panels. */
    void resetChannelState() {
        micQueue.clear();
        mutiMicUsers.clear();
        micTurnTimes.clear();
        isMutiMic = false;
        isMutiInviteAccepted = false;
        resetMicTurn();
        clearMicTurnTimer();
        onlineCount = 0;
        // A new array rather than a clear, for the reason given at the field.
        subChannelOnlineCounts = new SparseIntArray();
        channelInfoList.clear();
        ChannelInfoCache.clear();
        currentChannelLoginUserPowerInfo.reset();
        CoreManager.getCore(ChannelRevenueCore.class).cleadActInfo();
    }

    @Override
    public void changeSubChannel(long topSid, long subSid, boolean hasPassWord, String password) {
        changeSubChannel(topSid, subSid, hasPassWord, password, "");
    }

    @Override
    public void changeSubChannel(long topSid, long subSid, boolean hasPassWord, String password, String context) {
        // A different top channel, or any state other than In_Channel (Entering_Channel included),
        // turns the change into a full join.
        if (topSid != currentChannelInfo.topSid || channelState != ChannelState.In_Channel) {
            joinChannel(topSid, subSid, password, context, false);
            return;
        }
        SessionRequest request = new SessionRequest(SessionRequest.CHANGE_SUB, topSid, subSid);
        request.text = password == null ? "" : password;
        request.context = context;
        // The send result is ignored; the state stays In_Channel with the old sub until the answer
        // arrives at onJoinSucceed.
        send(request);
    }

    /** A join (20001) or sub-channel change (20039) that succeeded. */
    private void onJoinSucceed(long topAsid, long topSid, long subSid) {
        // After joinChannel the state is Entering_Channel, so this is true and leaveChannel has
        // already reset everything. A sub-channel change inside the current channel gives false
        // and is reset here instead.
        boolean newChannel = topSid != currentChannelInfo.topSid || channelState != ChannelState.In_Channel;
        if (!newChannel) {
            stopVoice();
            closeMic();
            channelMessages.clear();
            resetChannelState();
            CoreManager.getMediaCore().resetAudioState();
        }
        channelState = ChannelState.In_Channel;
        // Sub-channel answers pass 0, which keeps the topASid learned at join.
        if (topAsid != 0) {
            currentChannelInfo.topASid = topAsid;
        }
        currentChannelInfo.topSid = topSid;
        currentChannelInfo.subSid = subSid;
        // The entry time is in seconds since the epoch.
        currentChannelInfo.enterChannelTime = System.currentTimeMillis() / 1000L;
        lastTopSid = topSid;
        lastSubSid = subSid;
        Logger2.info("ChannelCore", "onJoinSucceed topAsid = " + topAsid + " topSid = " + topSid + " subSid = " + subSid);
        requestOnlineCount();
        requestMicQueue();
        requestChannelInfo();
        // Favourites, flowers, the richest-gift query and the user's power are asked for only when
        // logged in; the other queries go out either way.
        if (CoreManager.getAuthCore().isLogined()) {
            isFavorChannel();
            flowerCore.requestFlowerInfo();
            richestCore.queryChannelRichestGift(topSid, subSid, CoreManager.getAuthCore().getUserId());
            requestUserPower();
        }
        micInfoCore.queryTopMicInfo(topSid, subSid, Integer.MAX_VALUE);
        queryMicCard(topSid);
        richestCore.queryChannelRichestTop(topSid, subSid, CoreManager.getAuthCore().getUserId());
        // An empty ChannelMessage is sent along with the (now cleared) list, so clients redraw the
        // message view for the new channel.
        notifyClients(IChannelClient.class, "updateChannelMessage", new ChannelMessage(), channelMessages);
        notifyClients(IChannelClient.class, "onChannelChanged", currentChannelInfo);
        notifyClients(IChannelClient.class, "onRequestJoinChannel", currentChannelInfo, null);
    }

    /** A login inside a room keeps the channel: the user's flowers and own details are asked for then. */
    @ClientEvent(value = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        // A login made outside a channel does nothing here.
        if (channelState == ChannelState.In_Channel) {
            flowerCore.requestFlowerInfo();
            CoreManager.getUserCore().requestDetailUserInfo(uid, false);
        }
    }

    static void onJoinSucceed(ChannelCoreImpl core, JoinChannelResponse response) {
        core.onJoinSucceed(toUnsignedSid(response.topAsid), toUnsignedSid(response.topSid), toUnsignedSid(response.subSid));
    }

    static void onJoinSucceed(ChannelCoreImpl core, ChangeFolderResponse response) {
        // A sub-channel answer carries only the new sub sid, so the current top sid is reused and
        // topAsid 0 keeps the old one.
        core.onJoinSucceed(0, core.currentChannelInfo.topSid, toUnsignedSid(response.subSid));
    }

    /** The mic card of the head of the queue, for the channel shown without video. */
    void queryMicCard(long topSid) {
        CoreManager.getCore(MicCardCore.class).queryMicCard(topSid, currentChannelInfo.subSid, getCurrentTopMicId());
    }

    void requestOnlineCount() {
        send(SessionRequest.ONLINE, 0, "", "");
    }

    void requestMicQueue() {
        send(SessionRequest.MIC_QUEUE, 0, "", "");
    }

    void requestChannelInfo() {
        send(SessionRequest.INFO, 0, "", "");
    }

    /** The user's roles and bans in the channel (20045, 20040). */
    void requestUserPower() {
        // Sends the logged-in user's id; onJoinSucceed calls this only when logged in.
        send(SessionRequest.POWER, CoreManager.getAuthCore().getUserId(), "", "");
    }

    /** Asks for the favourite list; ChannelListCallback then tells whether this channel is one. */
    void isFavorChannel() {
        requestFavorChannelList(true);
    }

    @Override
    public List<ChannelInfo> getChannelInfoList() {
        return channelInfoList;
    }

    @Override
    public void requestChannelInfoList() {
        requestChannelInfo();
    }

    @Override
    public SparseIntArray getSubChannelOnline() {
        return subChannelOnlineCounts;
    }

    /** type is the kind of line the caller sends; every caller sends plain text (0). */
    @Override
    public void sendMessage(String text, int type) {
        // type is only logged; every line goes out as TEXT.
        Logger2.info("ChannelCore", "sendMessage type = " + type);
        send(SessionRequest.TEXT, 0, text, "");
    }

    /** Keeps the last MAX_MESSAGES lines and tells the clients of the new one. */
    @Override
    public void appendChannelMessage(ChannelMessage message) {
        channelMessages.add(message);
        // remove(0) drops the oldest line. With 200 held, adding one makes 201, and the first is
        // removed.
        if (channelMessages.size() > MAX_MESSAGES) {
            channelMessages.remove(0);
        }
        notifyClients(IChannelClient.class, "updateChannelMessage", message, channelMessages);
    }

    @Override
    public List<ChannelMessage> getMessageList() {
        return channelMessages;
    }

    /** The line goes with a context (JSON: text, toNickname, sid) that its answer (20047) brings back. */
    @Override
    public void sendChannelOneChat0ne(int toUid, String toNickname, String text) {
        ChannelOneChat0neMessage context = new ChannelOneChat0neMessage();
        context.text = text;
        context.toNickname = toNickname;
        context.sid = currentChannelInfo.subSid;
        // The context JSON records the current sub sid, the text and the receiver's nickname.
        send(SessionRequest.ONE_CHAT, toUid, text, JsonUtils.toJson(context));
    }

    /**
     * Unlike channel lines, one-to-one lines are not capped here; they are cleared only by
     * leaveChannel.
     */
    static void addOneChatMessage(ChannelCoreImpl core, ChannelOneChat0neMessage message) {
        core.oneChatMessages.add(message);
        core.notifyClients(IChannelClient.class, "updateChannelOneChat0neMessage", message, core.oneChatMessages);
    }

    @Override
    public List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList() {
        return oneChatMessages;
    }

    @Override
    public ChannelOneChat0neMessage getLastChannelOneChat0neMessage() {
        return lastOneChatMessage;
    }

    @Override
    public void setLastChannelOneChat0neMessage(ChannelOneChat0neMessage message) {
        lastOneChatMessage = message;
    }

    @Override
    public long getCurrentTopMicId() {
        // The raw list's head is cast to Integer and read as an unsigned uid.
        return micQueue.isEmpty() ? 0 : toUnsignedSid((Integer) micQueue.get(0));
    }

    @Override
    public long getCurrentChannelAuchorId() {
        return anchorId;
    }

    @Override
    public void setCurrentChannelAuchorId(long uid) {
        anchorId = uid;
    }

    @Override
    public List<Integer> getCurrentMicQueue() {
        return micQueue;
    }

    @Override
    public void sessMicJoinReq() {
        // Queue requests carry the logged-in user's id as uid.
        send(SessionRequest.MIC_JOIN, CoreManager.getAuthCore().getUserId(), "", "");
    }

    @Override
    public void sessMicLeaveReq() {
        send(SessionRequest.MIC_LEAVE, CoreManager.getAuthCore().getUserId(), "", "");
    }

    @Override
    public int getTopMicIntervall() {
        return topMicIntervall;
    }

    @Override
    public int getTopMicIntervaladdMic() {
        return topMicIntervaladdMic;
    }

    /** Starts the countdown of the current mic turn, time seconds. */
    static void startMicTimer(ChannelCoreImpl core, int time) {
        // Any pending tick is removed first, so only one countdown runs. The first tick comes one
        // second later.
        core.topMicIntervall = time;
        core.handler.removeCallbacks(core.micTimerRunnable);
        core.handler.postDelayed(core.micTimerRunnable, 1000L);
    }

    /**
     * Starting from 3, the ticks at 1, 2 and 3 seconds report 2, 1 and 0, and the third tick also
     * sends the stop. Starting from 0, the single tick sends only the stop.
     */
    private void onMicTimer() {
        if (topMicIntervall > 0) {
            topMicIntervall--;
            notifyClients(IChannelMicStateClient.class, "channelMicStateisFirstaMicUpdateClock", currentChannelInfo, topMicIntervall);
            if (topMicIntervall > 0) {
                handler.postDelayed(micTimerRunnable, 1000L);
                return;
            }
        }
        // The stop carries the head of the queue as an int.
        notifyClients(IChannelMicStateClient.class, "channelMicStateisFirstaMicStopUpdateClock", currentChannelInfo, (int) getCurrentTopMicId());
    }

    /** The user was put in the queue: a short wait before leaving it is allowed. */
    static void startAddMicTimer(ChannelCoreImpl core) {
        core.topMicIntervaladdMic = ADD_MIC_WAIT;
        core.handler.removeCallbacks(core.addMicTimerRunnable);
        core.handler.postDelayed(core.addMicTimerRunnable, 1000L);
    }

    private void onAddMicTimer() {
        // Starting from ADD_MIC_WAIT (3), the ticks at 1 and 2 seconds only count down to 2 and 1,
        // and the tick at 3 seconds sends the stop. Clients get no per-second update for this
        // wait.
        if (topMicIntervaladdMic > 0 && --topMicIntervaladdMic > 0) {
            handler.postDelayed(addMicTimerRunnable, 1000L);
            return;
        }
        notifyClients(IChannelMicStateClient.class, "channelMicStateisFirstaMicStopAddMicUpdateClock", currentChannelInfo,
                (int) CoreManager.getAuthCore().getUserId());
    }

    /** The user's own turn ended (left or kicked from the queue, or the queue cleared). */
    void resetMicTurn() {
        topMicIntervaladdMic = 0;
        // Removing the callback cancels a wait in progress, so no stop notification follows.
        handler.removeCallbacks(addMicTimerRunnable);
    }

    void clearMicTurnTimer() {
        topMicIntervall = 0;
        handler.removeCallbacks(micTimerRunnable);
    }

    @Override
    public boolean getMicisMulMic() {
        return isMutiMic;
    }

    @Override
    public boolean getMicisMulMicaccept() {
        return isMutiInviteAccepted;
    }

    @Override
    public boolean isOpenMic() {
        return openMic;
    }

    @Override
    public void openMic() {
        // Marks the mic open only if the media core reports success; a second call while open does
        // nothing.
        if (!openMic && CoreManager.getMediaCore().openMic()) {
            openMic = true;
            notifyClients(IChannelMicStateClient.class, "channelMicStateisOpen", currentChannelInfo);
        }
    }

    @Override
    public void closeMic() {
        // Closes the mic and notifies only when it was open, so leaveChannel sends
        // channelMicStateisColse only in that case.
        if (openMic) {
            openMic = false;
            CoreManager.getMediaCore().closeMic();
            notifyClients(IChannelMicStateClient.class, "channelMicStateisColse", currentChannelInfo);
        }
    }

    /** The mic is closed by the channel (queue, control, chorus); an administrator keeps speaking. */
    void adminCloseMic() {
        // Admin rights are looked up by the current top and sub sid; for an admin the mic stays
        // open.
        if (!ChannelLoginUserPowerInfo.isChannelAdmin(currentChannelInfo.topSid, currentChannelInfo.subSid)) {
            closeMic();
        }
    }

    @Override
    public List<Integer> getSpecificChannelAppIdInfo() {
        return channelAppIds;
    }

    @Override
    public void favorChannel(boolean favor) {
        // Adding or removing a favourite applies to the current channel, whose sids the send
        // helper fills in.
        send(favor ? SessionRequest.FAVOR_ADD : SessionRequest.FAVOR_DEL, 0, "", "");
    }

    @Override
    public void requestFavorChannelList(boolean loadAll) {
        // Sent with both sids 0, unlike the favourite add and remove, which carry the current
        // channel's sids.
        send(new SessionRequest(SessionRequest.LIST, 0, 0));
    }

    /** List mode 3 (request uid) with the owner's uid as subSid. */
    @Override
    public void reqChannelListById(long uid) {
        SessionRequest request = new SessionRequest(SessionRequest.LIST, 0, uid);
        request.uid = 3;
        send(request);
    }

    @Override
    public void reqChannelInfoList(List<? extends ChannelIdInfo> channels) {
    }

    /**
     * List mode 4 (live state) with the channels' top sids as text, comma-separated; the answer
     * (event 10012) goes to onQueryChannelLivingStatusRsp keyed by top sid.
     */
    @Override
    public void queryChannelLivingStatus(List<? extends ChannelIdInfo> channels) {
        StringBuilder sids = new StringBuilder();
        for (ChannelIdInfo channel : channels) {
            // The separator goes only between sids, so sids 1 and 2 give "1,2"; an empty list
            // still sends the request with empty text.
            sids.append(sids.length() == 0 ? "" : ",").append(channel.topSid);
        }
        SessionRequest request = new SessionRequest(SessionRequest.LIST, 0, 0);
        request.uid = 4;
        request.text = sids.toString();
        send(request);
    }

    @Override
    public boolean getAirTicketTans() {
        return airTicketTrans;
    }

    @Override
    public void setAirTicketTrans(boolean trans) {
        airTicketTrans = trans;
    }

    @Override
    public boolean getAirTicketLogin() {
        return airTicketLogin;
    }

    @Override
    public void setAirTicketLogin(boolean login) {
        airTicketLogin = login;
    }
}
