/*
 * Collects the gift events a room shows and hands them to display code one at a time. The add
 * methods build GiftItem2, UnionGiftItem, GiftBroadcastItem or GiftChannelMessage records; when
 * the sender is the current user (CoreManager2.getAuthCore().getUserId()), they route the record
 * to a separate queue or to the head of a queue. pollGift, pollUnionGift and the channel polls let
 * display code take those records apart from the others or before them. Adding a graded or small
 * gift starts GiftQueueHandler, which trims queues that stop moving, and clearState stops it. Free
 * gift counts and their countdown are kept here too, with the countdown ticking on the main looper
 * through GiftCountDownTask.
 */
package com.garvato.core.gift;

import com.duowan.mobile.jlmusic.R;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.LooperHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public final class GiftQueueManager extends BaseCore {
    /**
     * Static codes set by every constructor call; until an instance is built, all of them are 0.
     */
    public static int sendGiftType = 0;
    static int fastSendGiftType;
    static int giftNotifyType;
    public static int giftAckType;
    public static int unionGiftType;
    public static int unionSendGiftType;
    public static int broadcastGiftType;
    public static int giftEffectType;
    public static int giftTimeoutType;
    protected static Map<Integer, Integer> pendingCountMap = new HashMap<>();
    protected static Map<Integer, Integer> countDownMap = new HashMap<>();
    /**
     * Lookups for grades 0 to 6 giving icon, background and color; the constructor fills them, so
     * the getGrade methods need an instance built first.
     */
    protected final static Map<Integer, Integer> gradeIconMap = new HashMap<>();
    protected final static Map<Integer, Integer> gradeBackgroundMap = new HashMap<>();
    protected final static Map<Integer, Integer> gradeColorMap = new HashMap<>();
    //普通礼物队列
    protected LinkedList<GiftItem2> sendQueue = new LinkedList<>();
    //先于sendQueue出队
    protected LinkedList<GiftItem2> priorityQueue = new LinkedList<>();
    //小礼物队列
    protected LinkedList<GiftItem2> smallGiftQueue = new LinkedList<>();
    /**
     * Union gifts whose fromId is the current user; pollUnionGift drains these before
     * unionOtherQueue.
     */
    protected LinkedList<UnionGiftItem> unionGiftQueue = new LinkedList<>();
    protected LinkedList<UnionGiftItem> unionOtherQueue = new LinkedList<>();
    //结盟
    protected LinkedList<UnionGiftItem> unionSendQueue = new LinkedList<>();

    /**
     * Read only through pollBroadcast; GiftQueueHandler does not trim it.
     */
    protected LinkedList<GiftBroadcastItem> broadcastQueue = new LinkedList<>();

    protected LinkedList<GiftChannelMessage> channelMessageQueue = new LinkedList<>();
    protected LinkedList<GiftChannelMessage> selfChannelMessageQueue = new LinkedList<>();
    protected boolean channelEnabled = false;
    protected boolean smallGiftEnabled = false;
    /**
     * Free gifts with a positive count, rebuilt by each setFreeGiftInfo call; getFreeGiftList
     * returns this list itself, not a copy.
     */
    protected List<GiftFreePropsItem> freeGiftList = new ArrayList<>();
    /**
     * Each positive countdown set by setFreeGiftCountDown, kept until clearState; computeCountDown
     * takes the largest.
     */
    protected ArrayList<Integer> countDownList = new ArrayList<>();

    /**
     * Seconds left; startCountDown resets it and GiftCountDownTask lowers it by one each second.
     */
    protected int countDown = 300;

    /**
     * Handler on the main looper, so countdown ticks run on the main thread whichever thread
     * starts them.
     */
    Handler uiHandler = new LooperHandler(Looper.getMainLooper());
    protected Runnable countDownTask = new GiftCountDownTask(this);

    protected GiftQueueHandler giftHandler;
    /**
     * Free gift map held back by setFreeGiftInfo while no free gift configs are loaded;
     * applyPendingFreeGifts replays it.
     */
    private Map<String, String> pendingFreeGiftInfo = new HashMap<>();

    /**
     * Resolves a color resource to its int value through the application context, which must be
     * available when the constructor runs.
     */
    private static Integer loadColor(int colorId) {
        return AppContextHolder.getInstance().getContext().getResources().getColor(colorId);
    }

    /**
     * Each construction writes the same values into the static type codes and grade maps again,
     * then builds the trimming handler.
     */
    public GiftQueueManager() {
        sendGiftType = 1156;
        fastSendGiftType = 1155;
        giftNotifyType = 1163;
        giftAckType = 1158;
        unionGiftType = 1160;
        unionSendGiftType = 1159;
        broadcastGiftType = 1161;
        giftEffectType = 1162;
        giftTimeoutType = 5060;

        gradeIconMap.put(0, 0);
        gradeIconMap.put(1, R.drawable.yyt_regular);
        gradeIconMap.put(2, R.drawable.yyt_fashion);
        gradeIconMap.put(3, R.drawable.yyt_gorgeous);
        gradeIconMap.put(4, R.drawable.yyt_romantic);
        gradeIconMap.put(5, R.drawable.yyt_extravagant);
        gradeIconMap.put(6, R.drawable.yyt_gorgeous_one);
        gradeBackgroundMap.put(0, 0);
        gradeBackgroundMap.put(1, R.drawable.zona_color2);
        gradeBackgroundMap.put(2, R.drawable.zona_color3);
        gradeBackgroundMap.put(3, R.drawable.zona_color4);
        gradeBackgroundMap.put(4, R.drawable.zona_color5);
        gradeBackgroundMap.put(5, R.drawable.zona_color6);
        gradeBackgroundMap.put(6, R.drawable.zona_color7);
        gradeColorMap.put(0, GiftQueueManager.loadColor(R.color.yyt_color_white));
        gradeColorMap.put(1, GiftQueueManager.loadColor(R.color.yyt_color_regular));
        gradeColorMap.put(2, GiftQueueManager.loadColor(R.color.yyt_color_fashion));
        gradeColorMap.put(3, GiftQueueManager.loadColor(R.color.yyt_color_gorgeous));
        gradeColorMap.put(4, GiftQueueManager.loadColor(R.color.yyt_color_romantic));
        gradeColorMap.put(5, GiftQueueManager.loadColor(R.color.yyt_color_extravagant));
        gradeColorMap.put(6, GiftQueueManager.loadColor(R.color.yyt_color_gorgeous_one));

        // The handler is built with no Looper argument, so its ticks run on the thread that builds
        // this manager, and that thread needs a Looper.
        this.giftHandler = new GiftQueueHandler(this);
    }

    /**
     * Grades outside 0 to 6 use the entry for 0: grade 9 or -1 returns 0 here, the value stored
     * for grade 0.
     */
    public static int getGradeIcon(int grade) {
        int index = grade;
        if (grade < 0 || grade > 6) index = 0;
        return gradeIconMap.get(index);
    }

    public static int getGradeBackground(int grade) {
        int index = grade;
        if (grade < 0 || grade > 6) index = 0;
        return gradeBackgroundMap.get(index);
    }

    /**
     * Same fallback as getGradeIcon; grade 0 and grades out of range give the color loaded from
     * yyt_color_white.
     */
    public static int getGradeColor(int grade) {
        int index = grade;
        if (grade < 0 || grade > 6) index = 0;
        return gradeColorMap.get(index);
    }

    public final void reset() {
        clearState();
    }

    /**
     * Removing the queued tick first keeps a single countdown chain; with countDown at 300, the
     * first notice carries 299 and is sent at once, and the last carries 0 about 299 seconds
     * later.
     */
    public final void startCountDown() {
        countDown = computeCountDown();
        uiHandler.removeCallbacks(countDownTask);
        uiHandler.post(countDownTask);
    }

    public final synchronized void addChannelMessage(GiftChannelMessage giftChannelMessage) {
        // Null messages, and any message while channelEnabled is false, are dropped without
        // notice.
        if ((giftChannelMessage == null) || !channelEnabled) return;
        if (giftChannelMessage.uid == CoreManager2.getAuthCore().getUserId())
            this.selfChannelMessageQueue.add(giftChannelMessage);
        else this.channelMessageQueue.add(giftChannelMessage);
    }

    public final void clearChannelMessages() {
        this.channelMessageQueue.clear();
        this.selfChannelMessageQueue.clear();
    }

    public final void setChannelEnabled(boolean enabled) {
        this.channelEnabled = enabled;
    }

    /**
     * Copies each argument into a GiftBroadcastItem field, sex into num and amount into count, and
     * queues the item for pollBroadcast; values are not checked and ticking is not started.
     */
    public final void addBroadcastGift(String nick, int type, int sex,
            int grade, int combo, int amount) {
        GiftBroadcastItem giftBroadcastItem = new GiftBroadcastItem();
        giftBroadcastItem.name = nick;
        giftBroadcastItem.typeId = type;
        giftBroadcastItem.num = sex;
        giftBroadcastItem.grade = grade;
        giftBroadcastItem.combo = combo;
        giftBroadcastItem.count = amount;
        addToBroadcastQueue(giftBroadcastItem);
    }

    /**
     * Arguments are stored by position into unionId, fromId and toId; the item goes to
     * unionGiftQueue when fromId, the second argument, equals the current user, and to
     * unionOtherQueue otherwise.
     */
    public final void addUnionGift(int fromUid, int toUid, int unionId, String fromNick, String toNick) {
        UnionGiftItem giftItem = new UnionGiftItem();
        giftItem.unionId = fromUid;
        giftItem.fromId = toUid;
        giftItem.toId = unionId;
        giftItem.fromName = fromNick;
        giftItem.toName = toNick;
        if (giftItem.fromId == CoreManager2.getAuthCore().getUserId())
            addToUnionPriorityQueue(giftItem);
        else addToUnionOtherQueue(giftItem);
    }

    /**
     * Same field mapping as addUnionGift, but every item goes to unionSendQueue, which
     * getMymphGift peeks at and pollUnionSend takes from; this queue is not trimmed.
     */
    public final void addUnionSendGift(int fromUid, int toUid, int unionId, String fromNick, String toNick) {
        UnionGiftItem giftItem = new UnionGiftItem();
        giftItem.unionId = fromUid;
        giftItem.fromId = toUid;
        giftItem.toId = unionId;
        giftItem.fromName = fromNick;
        giftItem.toName = toNick;
        unionSendQueue.add(giftItem);
    }

    /**
     * Queues a gift for the small-gift lane only when its computed grade is 0 and small gifts are
     * enabled; any other gift returns here without being queued.
     */
    public final void addSmallGift(String key, long uid, String name, long toUid, String toName, int amount, int giftId, String giftName) {
        int size3orgrade;
        int size6orgrade = GiftConfigManager.getInstance().getGradeOffset(giftId);
        // Amount tiers: under 10 gives no tier, 10-29 is 1, 30-65 is 2, 66-187 is 3, 188-519 is 4,
        // 520-1313 is 5, and 1314 and up is 6.
        if (amount >= 10) {
            if (10 <= amount && amount < 30)
                size3orgrade = 1;
            else if (30 <= amount && amount < 66)
                size3orgrade = 2;
            else if (66 <= amount && amount < 188)
                size3orgrade = 3;
            else if (188 <= amount && amount < 520)
                size3orgrade = 4;
            else if (520 <= amount && amount < 1314)
                size3orgrade = 5;
            else if (1314 <= amount)
                size3orgrade = 6;
            else
                size3orgrade = -1;
        } else
            size3orgrade = -1;
        // The final grade is tier plus offset minus 3, floored at 0, and 0 when there is no tier:
        // amount 50 (tier 2) with offset 1 gives 0 and is queued, while with offset 3 it gives 2
        // and is dropped.
        if (size3orgrade == -1)
            size3orgrade = 0;
        else if (size6orgrade + size3orgrade - 3 < 0)
            size3orgrade = 0;
        else
            size3orgrade += size6orgrade - 3;
        if (size3orgrade != 0 || !smallGiftEnabled) return;
        GiftItem2 giftItem = new GiftItem2();
        giftItem.fromUid = uid;
        giftItem.fromName = name;
        giftItem.toUid = toUid;
        giftItem.toName = toName;
        giftItem.num = amount;
        giftItem.type = giftId;
        giftItem.giftName = giftName;
        giftItem.grade = size3orgrade;
        giftItem.sourceKey = key;
        // The current user's gift goes to the head, so pollSmallGift returns it next.
        if (giftItem.fromUid == CoreManager2.getAuthCore().getUserId())
            addToSmallQueueFirst(giftItem);
        else addToSmallQueue(giftItem);
        Logger2.verbose("GIFT", "putSmallGiftInQueue, size: %d, item: %s", smallGiftQueue.size(), giftItem);
        // Starts trimming; repeated calls while the handler is ticking do nothing.
        giftHandler.startTicking();
    }

    /**
     * Only items with a grade above 0 are queued, the current user's into priorityQueue and others
     * into sendQueue; a grade of 0 or below is dropped and ticking is not started.
     */
    public final void addGiftItem(String key, int fromid, String fromName, int toUid, String toName, int giftId, int giftName, String amount, int combo, int sequence, int grade) {
        GiftItem2 giftItem = new GiftItem2();
        giftItem.fromUid = fromid;
        giftItem.fromName = fromName;
        giftItem.toUid = toUid;
        giftItem.toName = toName;
        giftItem.num = combo;
        giftItem.type = giftId;
        giftItem.giftName = amount;
        giftItem.grade = grade;
        giftItem.combo = giftName;
        giftItem.sequence = sequence;
        giftItem.sourceKey = key;
        if (giftItem.grade > 0) {
            if (giftItem.fromUid == CoreManager2.getAuthCore().getUserId())
                addToPriorityQueue(giftItem);
            else
                addToSendQueue(giftItem);
            giftHandler.startTicking();
        }
    }

    /**
     * Stops trimming, empties the collections below and removes every main-looper callback, which
     * also halts the countdown.
     */
    public final void clearState() {
        Logger2.verbose(this, "reset");
        unionSendQueue.clear();
        giftHandler.stopTicking();
        sendQueue.clear();
        priorityQueue.clear();
        smallGiftQueue.clear();
        freeGiftList.clear();
        unionGiftQueue.clear();
        pendingFreeGiftInfo.clear();
        channelMessageQueue.clear();
        selfChannelMessageQueue.clear();
        countDownList.clear();
        cancelPendingCallbacks();
    }

    /**
     * A null token removes every callback and message on uiHandler, including the posted
     * countDownTask.
     */
    public final void cancelPendingCallbacks() {
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Turning small gifts off also empties their queue, so nothing stale is shown when they are
     * turned back on.
     */
    public final void setSmallGiftEnabled(boolean enabled) {
        this.smallGiftEnabled = enabled;
        if (!enabled) {
            clearSmallGiftQueue();
        }
    }

    synchronized private void clearSmallGiftQueue() {
        this.smallGiftQueue.clear();
    }

    synchronized private void addToSendQueue(GiftItem2 giftItem) {
        sendQueue.add(giftItem);
    }

    synchronized private void addToPriorityQueue(GiftItem2 giftItem) {
        priorityQueue.add(giftItem);
    }

    synchronized private void addToBroadcastQueue(GiftBroadcastItem giftBroadcastItem) {
        broadcastQueue.add(giftBroadcastItem);
    }

    synchronized private void addToUnionOtherQueue(UnionGiftItem unionGiftItem) {
        unionOtherQueue.add(unionGiftItem);
    }

    synchronized private void addToUnionPriorityQueue(UnionGiftItem unionGiftItem) {
        unionGiftQueue.add(unionGiftItem);
    }

    public final synchronized GiftBroadcastItem pollBroadcast() {
        return broadcastQueue.poll();
    }

    /**
     * The current user's union gifts come first; unionOtherQueue is read only when unionGiftQueue
     * is empty, and null means both are empty.
     */
    public final synchronized UnionGiftItem pollUnionGift() {
        UnionGiftItem result = unionGiftQueue.poll();
        if (result == null) return unionOtherQueue.poll();
        return result;
    }

    /** The next queued song-invite combo gift, left in the queue (null when none). */
    public final synchronized UnionGiftItem getMymphGift() {
        return unionSendQueue.peek();
    }

    public final synchronized UnionGiftItem pollUnionSend() {
        return unionSendQueue.poll();
    }

    /** The next of the gifts shown before the others (null when none). */
    public final synchronized GiftItem2 pollPriorityGift() {
        return priorityQueue.poll();
    }

    /**
     * priorityQueue drains before sendQueue, and null means both are empty; GiftQueueHandler also
     * calls this when trimming the small queue.
     */
    public final synchronized GiftItem2 pollGift() {
        GiftItem2 giftItem = priorityQueue.poll();
        if (giftItem == null) return sendQueue.poll();
        return giftItem;
    }

    public final synchronized GiftChannelMessage pollChannelMessage() {
        return channelMessageQueue.poll();
    }

    public final synchronized GiftChannelMessage pollSelfChannelMessage() {
        return selfChannelMessageQueue.poll();
    }

    /**
     * Returns the live queue, not a copy, so changes made through it bypass this object's lock.
     */
    public final synchronized LinkedList<GiftChannelMessage> getChannelMessages() {
        return this.channelMessageQueue;
    }

    public final synchronized LinkedList<GiftChannelMessage> getSelfChannelMessages() {
        return this.selfChannelMessageQueue;
    }

    /**
     * Puts a message back at the head of its queue; unlike addChannelMessage, it ignores
     * channelEnabled and has no null check.
     */
    public final synchronized void addChannelMessageFirst(GiftChannelMessage giftChannelMessage) {
        if (giftChannelMessage.uid == CoreManager2.getAuthCore().getUserId())
            this.selfChannelMessageQueue.addFirst(giftChannelMessage);
        else this.channelMessageQueue.addFirst(giftChannelMessage);
    }

    synchronized private void addToSmallQueue(GiftItem2 giftItem) {
        smallGiftQueue.add(giftItem);
    }

    synchronized private void addToSmallQueueFirst(GiftItem2 giftItem) {
        smallGiftQueue.addFirst(giftItem);
    }

    public final synchronized GiftItem2 pollSmallGift() {
        return smallGiftQueue.poll();
    }

    /**
     * GiftQueueHandler reads this size to tell whether the small queue has moved between ticks.
     */
    public final synchronized int getSmallGiftCount() {
        return smallGiftQueue.size();
    }

    public final int getCountDown() {
        return countDown;
    }

    /**
     * With no countdowns recorded, it returns 30 on tablets and 300 otherwise; with [120, 45]
     * recorded, it returns 120.
     */
    public final int computeCountDown() {
        int defaultCountDown;
        if (countDownList.size() == 0) {
            //Tablet 30s
            if (AppContextHolder.getInstance().isTablet())
                defaultCountDown = 30;
            else
                defaultCountDown = 300;
        } else
            //取倒计时时间中的最大值
            defaultCountDown = Collections.max(countDownList);
        return defaultCountDown;
    }

    public final List<GiftFreePropsItem> getFreeGiftList() {
        return freeGiftList;
    }

    /**
     * Rebuilds freeGiftList from a map of gift id to count, both given as strings; if free gift
     * configs are not loaded yet, the map is kept in pendingFreeGiftInfo and nothing else changes.
     */
    public final void setFreeGiftInfo(Map<String, String> info) {
        Logger2.info(this, "huiping, setFreeGift propsInfoArray = " + info);
        if(info == null)
            return;
        if (GiftConfigManager.getInstance().getFreeGiftConfigs().size() == 0) {
            this.pendingFreeGiftInfo = info;
            return;
        }
        freeGiftList.clear();
        for (Map.Entry<String, String> pairs : info.entrySet()) {
            // Ids or counts that cannot be parsed become 0, and a count of 0 or less adds nothing.
            int giftId = parseInt(pairs.getKey());
            int freeGiftCount = parseInt(pairs.getValue());
            Logger2.info(this, "huiping, get free gift: TYPE:" + giftId + ", NUM:" + freeGiftCount);
            if (freeGiftCount > 0) {
                GiftFreePropsItem item = GiftConfigManager.getInstance().getFreeGiftConfig(giftId);
                if(item != null){
                    // The count is written onto the object the config lookup returns; ids with no
                    // config are skipped.
                    item.num = freeGiftCount;
                    freeGiftList.add(item);
                }
            }
        }
        Logger2.debug(this, "huiping, setFreeGift: " + freeGiftList.toString());
        // Cleared only after the loop, so applyPendingFreeGifts can pass pendingFreeGiftInfo
        // itself.
        pendingFreeGiftInfo.clear();
    }

    /**
     * Sets expiry times on gifts already in freeGiftList, so it must follow setFreeGiftInfo; with
     * an empty list or empty input, it does nothing.
     */
    public final void setFreeGiftCountDown(Map<String, String> countDownArray) {
        Logger2.info(this, "huiping, setFreeGift countDownArray = " + countDownArray);
        if (countDownArray != null && countDownArray.size() != 0 && freeGiftList.size() != 0) {
            for (Map.Entry<String, String> pairs : countDownArray.entrySet()) {
                int giftId = parseInt(pairs.getKey());
                int countDownCount = parseInt(pairs.getValue());
                Logger2.info(this, "huiping, get free gift: TYPE:" + giftId + ", NUM:" + countDownCount);
                if (countDownCount > 0) {
                    // Only the first gift with a matching id is updated, and ids not in the list
                    // add nothing to countDownList.
                    for (GiftFreePropsItem gift : freeGiftList) {
                        if (gift != null && gift.giftId == giftId) {
                            gift.countDown = countDownCount;
                            gift.isCountDown = false;
                            // Values pile up across calls until clearState, so a repeated id is
                            // added again; computeCountDown still takes the largest.
                            countDownList.add(countDownCount);
                            break;
                        }
                    }
                }
            }
            Logger2.debug(this, "huiping, setFreeGift: " + freeGiftList.toString());
        }
    }

    /**
     * Sums num over all free gifts except FlowerGiftPropsItem entries; an empty list gives 0.
     */
    public final int getFreeGiftCount() {
        int count = 0;
        for (int i = 0; i < freeGiftList.size(); i++) {
            if (! (freeGiftList.get(i) instanceof FlowerGiftPropsItem)) {
                count += freeGiftList.get(i).num;
            }
        }
        Logger2.debug(this, "huiping, getFreeGiftCount count = " + count);
        return count;
    }

    /**
     * Any parse failure, including a null value, is logged and yields 0.
     */
    private int parseInt(String value) {
        int id = 0;
        try {
            id = Integer.valueOf(value);
        } catch (Exception e) {
            Logger2.error(this, "parseInt error! " + e);
        }
        return id;
    }

    /**
     * Replays free gift info that arrived before the configs; call it once the configs are loaded.
     */
    public final void applyPendingFreeGifts() {
        if (!StringUtils2.isEmpty(pendingFreeGiftInfo))
            setFreeGiftInfo(pendingFreeGiftInfo);
    }
}
