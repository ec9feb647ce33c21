/*
 * Forwards four user actions to IShenquClient listeners through notifyClients, each under a fixed
 * callback name. onUserComment also passes the text and the number, boxing the int.
 */
package com.garvato.core.shenqu;

import com.garvato.core.BaseCore;

public class ShenquEventNotifier extends BaseCore implements ShenquCommentCore {
    @Override
    public final void onClickToPlay() {
        notifyClients(IShenquClient.class, "clickToPlay", new Object[0]);
    }

    @Override
    public final void onUserComment(String str, int i) {
        notifyClients(IShenquClient.class, "handlerUserComment", str, Integer.valueOf(i));
    }

    @Override
    public final void onHideDismiss() {
        notifyClients(IShenquClient.class, "hideDismiss", new Object[0]);
    }

    @Override
    public final void onClickToShare() {
        notifyClients(IShenquClient.class, "clickToShare", new Object[0]);
    }
}
