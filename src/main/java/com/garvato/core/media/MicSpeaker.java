/*
 * Tracks one speaker's mic state and times, and picks speakers from a list by those times.
 * markMicOpened and markSpeaking flip micOpened and stamp speakStartTime or speakStopTime, both
 * also setting updateTime; enterTime is fixed by the first open. The static finders filter or copy
 * the given list, sort it with EnterTimeComparator or UpdateTimeComparator and take one end, never
 * reordering the caller's list.
 */
package com.garvato.core.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One user in the free-mode speaker list. Equal by uid, so a bare new MicSpeaker(uid, "", "")
 * finds the listed entry. micOpened is set while the user's voice runs (voice start) and cleared
 * when it stops, which also stamps the last speak time.
 */
public class MicSpeaker {
    private final int uid;
    private String nickName;
    private String iconUrl;
    /**
     * 0 until the first markMicOpened, which sets it once; later opens leave it alone.
     */
    long enterTime;
    long updateTime;
    private long speakStartTime;
    private long speakStopTime;
    private boolean micOpened;

    public MicSpeaker(int uid, String nickName, String iconUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.iconUrl = iconUrl;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isMicOpened() {
        return micOpened;
    }

    public boolean isSpeaking() {
        return micOpened;
    }

    public long getSpeakStartTime() {
        return speakStartTime;
    }

    public long getSpeakStopTime() {
        return speakStopTime;
    }

    /**
     * Same value as getSpeakStopTime: the time the voice last stopped, 0 before any stop.
     */
    public long getLastSpeakTime() {
        return speakStopTime;
    }

    /** The voice started. */
    public void markMicOpened() {
        micOpened = true;
        speakStartTime = updateTime = System.currentTimeMillis();
        // Only the first open sets enterTime, e.g. opens at 1000 and then 5000 ms leave enterTime
        // 1000 but speakStartTime 5000.
        if (enterTime == 0) {
            enterTime = speakStartTime;
        }
    }

    /** The voice stopped: the user has spoken until now. */
    public void markSpeaking() {
        micOpened = false;
        speakStopTime = updateTime = System.currentTimeMillis();
    }

    /** The entry not speaking now that changed longest ago, or null. */
    public static MicSpeaker findFurthestNoSpeaker(List<MicSpeaker> speakers) {
        // Keeps only entries with micOpened false and takes the last of the UpdateTimeComparator
        // order; an empty or all-speaking list gives null.
        return last(speakers, false, new UpdateTimeComparator());
    }

    /** The speaking entry that came in longest ago, or null. */
    public static MicSpeaker findFurthestSpeaker(List<MicSpeaker> speakers) {
        return last(speakers, true, new EnterTimeComparator());
    }

    /** The entry that changed last, or null. */
    public static MicSpeaker findRecentSpeaker(List<MicSpeaker> speakers) {
        // Copies first so the caller's list keeps its order; unlike last(), this takes index 0 of
        // the UpdateTimeComparator order, the opposite end from findFurthestNoSpeaker, and looks
        // at every entry whatever its micOpened.
        List<MicSpeaker> sorted = new ArrayList<>(speakers);
        Collections.sort(sorted, new UpdateTimeComparator());
        return sorted.isEmpty() ? null : sorted.get(0);
    }

    private static MicSpeaker last(List<MicSpeaker> speakers, boolean speaking, java.util.Comparator comparator) {
        List<MicSpeaker> found = new ArrayList<>();
        for (MicSpeaker speaker : speakers) {
            // Keeps the entries whose micOpened equals the wanted state; the sort then runs on
            // this new list only.
            if (speaker.micOpened == speaking) {
                found.add(speaker);
            }
        }
        Collections.sort(found, comparator);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MicSpeaker && ((MicSpeaker) o).uid == uid;
    }

    @Override
    public int hashCode() {
        // The uid itself as hash, matching equals, so HashSet and HashMap lookups with a bare uid
        // instance find the stored entry.
        return uid;
    }
}
