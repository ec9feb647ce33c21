/*
 * Core-module contract for noble features that mixes lookups returning a value at once (level by
 * uid, title check by sid) with request methods that return nothing, so their results must be
 * delivered outside these calls, plus callbacks the module receives when level or info changes.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ICoreModule;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public interface NobleService extends ICoreModule {
    /**
     * 获取贵族等级
     */
    int getNobleLevel(long uid);

    /**
     * 请求贵族用户信息
     */
    void requestNobleInfo();

    /**
     * 贵族等级变化
     */
    void onNobleLevelChanged(int nobleLevel);

    /**
     * 请求贵族成长信息
     */
    void requestGrowthInfo(long requestUid, List<Uint32> requestUids);

    /**
     * 发送贵族购买
     */
    void sendNobleUpgrade(String nobleId, String nobleName, long vipType, long month, long remoteOrderOperList, Map<String, String> extInfo);

    /**
     * 贵族信息更新
     */
    void onNobleInfoUpdate(Map<String, String> params);

    /**
     * 请求贵族用户列表
     */
    void requestNobleUsers(Vector<Uint32> uids);

    /**
     * 是否有贵族称号
     */
    boolean hasNobleTitle(String sid);

    /**
     * 显示贵族提示
     */
    void showNobleTip(String txt);

}
