/*
 * Handles a tap on a comment's like button. The adapter creates one listener per comment row and
 * rebinds it on every getView, so setComment must have run before any click reaches onClick. Once
 * the fragment's network check passes there are three outcomes: an already liked comment only gets
 * a toast, a logged-in user sends a like request plus a statistics event, and anyone else sees the
 * login dialog.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;
import com.garvato.core.statistic.StatisticsClient;

final class CommentLikeClickListener implements View.OnClickListener {
    final TanmuListAdapter adapter;
    private ShenquCommentMarshall comment;
    private int position;

    private CommentLikeClickListener(TanmuListAdapter adapter) {
        this.adapter = adapter;
    }

    CommentLikeClickListener(TanmuListAdapter adapter, byte ignored) {
        this(adapter);
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.fragment.checkNetToast()) {
            if (this.comment.isLike()) {
                this.adapter.fragment.toast("你已经点过赞了！");
            } else if (this.adapter.fragment.isLogined()) {
                // The like is sent with the activity's shenqu id, not the id cached in the
                // fragment.
                CoreManager2.getCore(ShenquCore.class).likeComment(this.adapter.fragment.getActivity(ShenquDisplayActivity.class).getShenquId(), this.comment.getCommentId().longValue());
                CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuTanmuLikeClick", "TanmuZan");
            } else {
                this.adapter.fragment.showLoginDialog();
            }
        }
    }

    public final void setComment(ShenquCommentMarshall comment) {
        this.comment = comment;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
