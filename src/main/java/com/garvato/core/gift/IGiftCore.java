package com.garvato.core.gift;

import com.garvato.core.ICoreModule;

/**
 * <p/>
 * 接口描述： 礼物协议，其中包括礼物的发送。
 */
public interface IGiftCore extends ICoreModule {

    /**
     * 连击礼物发送
     * @param type 礼物type;
     * @param toUid 接收方UID
     * @param combo 连击id
     * @param grade 礼物等级（收费）
     */
    public void fastSendGift(int type, long toUid, int combo, int grade);

    /**
     * 获取队列管理
     * ＠返回 队列管理
     */
    public GiftQueueManager getGiftContainer();

    /**
     * 获取免费礼物
     */
    public void queryFreeGift();

    /**
     * 普通礼物发送
     * @param type 礼物type;
     * @param toUid 接收方UID
     * @param grade 礼物等级（收费）
     * @param count 礼物数量
     */
    public void sendGift(int type, long toUid, int grade, int count);

    /**
     * 发送上一个礼物
     */
    public void sendLastGift();
}
