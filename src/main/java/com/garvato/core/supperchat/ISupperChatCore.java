package com.garvato.core.supperchat;

import com.garvato.core.ICoreModule;

/**
 * 超级弹窗能力核心层
 */
public interface ISupperChatCore extends ICoreModule {

}
