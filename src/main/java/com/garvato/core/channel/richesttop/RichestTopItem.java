/*
 * Holds the uid and nickname shared by both ranking row types, and the lenient number parser their
 * from methods use.
 */
package com.garvato.core.channel.richesttop;

/**
 * A row of the room's contribution ranking that opens a profile when tapped.
 */
public class RichestTopItem {
    public long uid;
    public String nickname;

    /**
     * Trims, then parses, giving 0 for null or unreadable text: " 42 " gives 42, "abc" gives 0.
     */
    static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
