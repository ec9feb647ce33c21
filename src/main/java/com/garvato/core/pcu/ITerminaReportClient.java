/*
 * Two separate callbacks let clients tell the home live view from the one inside a channel.
 */
package com.garvato.core.pcu;

import com.garvato.core.ICoreClient;

/**
 * Told when the live view is shown, from the home screen or inside a channel.
 */
public interface ITerminaReportClient extends ICoreClient {
    void onShowLivingView();

    void onShowLivingViewInChannel();
}
