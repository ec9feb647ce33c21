/*
 * ChannelRevenueCoreImpl refers to these callbacks by string name in notifyClients calls, so a
 * rename here must change those strings too. The tag argument may be null.
 */
package com.garvato.core.channel.revenue;

import com.garvato.core.ICoreClient;

public interface IChannelRevenueClient extends ICoreClient {
    void showRevenueAct(String url, String jsonStr, MobileActTagInfo actTag);
    /**
     * 更新消息
     */
    void updateRevenueAct(String jsonStr, MobileActTagInfo actTag);
    boolean closeRevenueAct(MobileActTagInfo actTag);

    public void resWebToServer(String jsonStr, MobileActTagInfo actTag);
    
    public void showCombo();
    public void closeCombo();
}
