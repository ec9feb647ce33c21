/*
 * Four void event methods with no result; only onUserComment carries data, the comment text and an
 * index.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ICoreModule;

/**
 * Relays the player screen's events (play, share, a new comment, a hidden popup) to IShenquClient.
 */
public interface ShenquCommentCore extends ICoreModule {
    void onClickToPlay();

    void onUserComment(String comment, int index);

    void onHideDismiss();

    void onClickToShare();
}
