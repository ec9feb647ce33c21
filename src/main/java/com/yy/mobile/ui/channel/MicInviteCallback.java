/*
 * Both buttons log with the anchor id and then dismiss through the fragment's dialog manager;
 * neither changes any other state.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.yy.mobile.util.log.Logger2;

/**
 * The answer to a chorus (multi-mic) invitation from the anchor anchorId; the dialog closes
 * either way. The SDK has no reply request, so the answer is only logged.
 */
final class MicInviteCallback implements DialogActionListener {
    final AudienceFragment fragment;
    /**
     * Used only in the log lines, so accepted and refused invitations can be told apart for each
     * anchor.
     */
    final int anchorId;

    MicInviteCallback(AudienceFragment fragment, int anchorId) {
        this.fragment = fragment;
        this.anchorId = anchorId;
    }

    @Override
    public final void onOk() {
        Logger2.info(this, "accept chorus invitation of " + anchorId);
        fragment.getDialogManager().dismissDialog();
    }

    @Override
    public final void onCancel() {
        Logger2.info(this, "refuse chorus invitation of " + anchorId);
        fragment.getDialogManager().dismissDialog();
    }
}
