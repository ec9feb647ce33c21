/*
 * Client callback receiving the popup query's result and remaining time.
 */
package com.garvato.core.supperchat;

import com.garvato.core.ICoreClient;

/**
 * 超级弹窗能力
 */
public interface ISupperChatClient extends ICoreClient {

    public void onQuerySupperChatOpen(int result, int remainTime);
}
