/*
 * Adds mic-queue fields to AudienceInfo: a time value, a speaking flag and a multiMic flag. equals
 * and hashCode defer to the parent class.
 */
package com.garvato.core.channel.micinfo;

import com.garvato.core.channel.audience.AudienceInfo;

final public class MicTopInfo extends AudienceInfo {
    public int time = 0;
    /**
     *  是否在发言中
     */
    public boolean speaking=false;
    public boolean multiMic=false;

    /**
     * The added time, speaking and multiMic fields play no part in hashing or equality, so two
     * entries that differ only in speaking state match whenever the parent fields match.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "MicTopInfo{" +
                " uid = " + uid +
                " name = " + name +
                " ismultiMic=" + multiMic +
                " isSpeaking=" + speaking +
                " time=" + time +
                " portraitUrl = " + portraitUrl +
                " portraitIndex = " + portraitIndex +
                " nobleLevel = " +nobleLevel +
                " guardianLevel = " + guardianLevel +
                '}';
    }
}
