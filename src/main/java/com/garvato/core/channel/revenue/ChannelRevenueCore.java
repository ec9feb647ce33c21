/*
 * Module interface of the room's revenue activities. Calls here start requests whose answers
 * arrive elsewhere; getMedalInfo and getCacheActData return state kept from earlier answers.
 */
package com.garvato.core.channel.revenue;

import com.garvato.core.ICoreModule;

import java.util.Map;

/**
 * The room's revenue activities: asks whether an activity panel is open, relays the panel's
 * JavaScript requests to the server, and keeps the medal info that gift requests carry.
 */
public interface ChannelRevenueCore extends ICoreModule {
    void reqIsChannelRevenueActShow(long topCid, long subCid, long topMicId);

    void reqRevenueActWebToServer(String jsonStr, String actName, String actId);

    Map<String, String> getMedalInfo();

    void cleadActInfo();

    Map<String, RevenueActInfo> getCacheActData();
}
