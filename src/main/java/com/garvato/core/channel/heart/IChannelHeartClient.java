/*
 * Callback interface of the heart service: sending hearts and the intimacy, anchor and user
 * queries, plus one failure path. Each success method takes its answer's fields flat, so adding a
 * field to a response means changing the matching method here in count, type and order. Every
 * method a core calls by name must keep exactly that name.
 */
package com.garvato.core.channel.heart;

import com.garvato.core.ICoreClient;

/**
 * Answers of the heart service; ChannelHeartCoreImpl calls these by name through notifyClients,
 * with the arguments in the order of each response's fields.
 */
public interface IChannelHeartClient extends ICoreClient {
    /**
     * Mixes int and String parameters; each must keep its response field's type and place.
     */
    void onSendHeartSucceed(int anchorUid, int sendNum, int intimacyAdd, int anchorGrowthAdd, int leftHeartNum,
                            int intimacyLevel, String userExperience, String addHeartTotal, String nowGrade,
                            String renew1931show);

    void onQueryIntimacySucceed(int heartNum, int fansLevel, int intimacyLevel, int totalTask, int finishTask,
                                int fansExp, int distance);

    void onQueryAnchorPriceSucceed(int medals, int anchorUid, String level, String totalExp, String distance,
                                   String levelExp, String leaderPct, String broadCast);

    void onQueryUserInfoSucceed(int uid, int ballot, int quota, int grade, int experience, int expToUpgrade,
                                int totalExp);

    /**
     * value1 to value9 follow the response's field order; their meaning is set by that response.
     */
    void onQueryIntimacyInfoSucceed(int value1, int value2, int value3, int value4, int value5, int value6,
                                    int value7, int value8, int value9);

    /** Every non-zero result code of the heart answers. */
    void onHeartFailure(long result);
}
