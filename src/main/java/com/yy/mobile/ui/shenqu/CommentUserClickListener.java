/*
 * Opens the profile of a comment's author when the name or the avatar is tapped, once the
 * fragment's network check passes. The same instance serves both views of a row, and the adapter
 * rebinds it on every getView, so setComment must run before a click.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;

final class CommentUserClickListener implements View.OnClickListener {
    final TanmuListAdapter adapter;
    private ShenquCommentMarshall comment;
    private int position;

    private CommentUserClickListener(TanmuListAdapter adapter) {
        this.adapter = adapter;
    }

    CommentUserClickListener(TanmuListAdapter adapter, byte ignored) {
        this(adapter);
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.fragment.checkNetToast()) {
            ActivityNavigator.openUserInfo(this.adapter.fragment.getActivity(), this.comment.getUid());
        }
    }

    public final void setComment(ShenquCommentMarshall comment) {
        this.comment = comment;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
