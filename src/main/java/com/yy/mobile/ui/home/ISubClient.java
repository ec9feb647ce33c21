/*
 * A core client callback with one method. show is true to display the red point and false to clear
 * it.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.ICoreClient;

/**
 * Told when the red point of the followed anchors (something new) is to be shown or hidden.
 */
public interface ISubClient extends ICoreClient {

    void onShowRedPoint(boolean show);
}
