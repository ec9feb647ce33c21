/*
 * Checks UAuthNative.loaded first, so before the native side is loaded it returns null without
 * calling getTicket.
 */
package com.duowan.mobile.uauth;

/**
 * The login ticket that web pages and HTTP requests carry; the SDK stores it in UAuthNative when
 * the server sends it after login. Null while nobody is logged in.
 */
public final class TicketManager {
    public static String getTicket() {
        return UAuthNative.loaded ? UAuthNative.getTicket() : null;
    }
}
