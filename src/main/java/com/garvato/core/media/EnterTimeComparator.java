/*
 * Orders MicSpeaker objects with the latest enterTime first, returning only the sign of the
 * reversed time difference.
 */
package com.garvato.core.media;

import java.util.Comparator;

final class EnterTimeComparator implements Comparator {
    // descending by enter time
    @Override
    public final int compare(Object o, Object o1) {
        MicSpeaker first = (MicSpeaker) o;
        return Long.signum(((MicSpeaker) o1).enterTime - first.enterTime);
    }
}
