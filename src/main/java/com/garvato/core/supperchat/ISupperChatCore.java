package com.garvato.core.supperchat;

import com.garvato.core.ICoreModule;

/**
 * 超级弹窗能力核心层
 */
public interface ISupperChatCore extends ICoreModule {

    /** Asks whether the super popup chat is open to this user; ISupperChatClient.onQuerySupperChatOpen answers. */
    void reqSupperChatOpen();
}
