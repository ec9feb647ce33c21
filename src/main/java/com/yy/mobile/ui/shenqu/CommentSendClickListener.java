/*
 * Checks login, trims the input, requires a network connection, queues the text, clears the input
 * and asks ShenquCore to add the comment at the video's current second.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * Sends the comment input at the current play position; an empty or blank comment is not sent.
 * The text waits in pendingComments until onAddShenquComment answers.
 */
final class CommentSendClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    CommentSendClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLogined()) {
            fragment.showLoginDialog();
            return;
        }
        String text = fragment.commentInput.getText().toString().trim();
        // The network check runs only for non-blank text. When it fails, nothing is queued and the
        // input keeps what the user typed.
        if (text.length() == 0 || !fragment.checkNetToast()) {
            return;
        }
        // The text is queued before the request is sent, so it is already waiting when the answer
        // arrives. The input is cleared only after the text is queued.
        fragment.pendingComments.offer(text);
        fragment.commentInput.setText("");
        ShenquDisplayActivity activity = fragment.getActivity(ShenquDisplayActivity.class);
        // The second of the video the comment belongs to (the player reports ms, -1 when idle).
        int second = activity.videoFragment == null ? 0 : Math.max(activity.videoFragment.getCurrentTime(), 0) / 1000;
        // The player time arrives in milliseconds: 75300 gives second 75, and an idle -1 is
        // clamped to 0 before the division.
        CoreManager2.getCore(ShenquCore.class).addComment(fragment.shenquId, second, text);
    }
}
