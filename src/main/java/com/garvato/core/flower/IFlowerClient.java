/*
 * Listener callbacks fired by the flower core and refresh task; they are named by strings at the
 * call sites, so those strings must match these method names.
 */
package com.garvato.core.flower;

import com.garvato.core.ICoreClient;

public interface IFlowerClient extends ICoreClient {

    void onFlowerSendResult(int result, FlowerInfo flowerInfo);

    void onFlowerNumChange(int ownerNumBefore, int ownerNumNow);

    void onGetFlowerInfo(FlowerInfo flowerInfo);

    void onFlowerRemained(FlowerInfo flowerInfo, int remainedSeconds);

    void onFlowerGuideFinish();
}
