package com.garvato.core.live.gson;

/**
 * A followed anchor's channel in the "live now" list; liveType -1 marks the channel being watched
 * when it is not followed.
 */
public class SubscriptionInfo extends LiveInfo {
}
