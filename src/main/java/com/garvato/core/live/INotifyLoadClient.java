/*
 * Lets a client be told, through one boolean callback, whether to load.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;

public interface INotifyLoadClient extends ICoreClient {

    void onNotifyLoad(boolean load);
}
