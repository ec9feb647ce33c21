/*
 * Handles a tap on a comment's delete button. It acts only when the fragment's network check
 * passes. It logs the comment id and the row position, then makes sure the fragment holds a shenqu
 * id and asks ShenquCore to delete the comment under that id.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class CommentDeleteClickListener implements View.OnClickListener {
    final TanmuListAdapter adapter;
    private long commentId;
    private int position;

    private CommentDeleteClickListener(TanmuListAdapter adapter, long commentId, int position) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.position = position;
    }

    CommentDeleteClickListener(TanmuListAdapter adapter, long commentId, int position, byte ignored) {
        this(adapter, commentId, position);
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.fragment.checkNetToast()) {
            Logger2.error("ShenquTanmuListFragment", "click to delete commet: commentId=" + this.commentId + ", index=" + this.position);
            // Zero means no id is known yet. The id comes from the activity's detail info, or from
            // the activity's own id when that info is null. It is written into the fragment's
            // field, so later clicks skip the lookup once a nonzero id is stored.
            if (this.adapter.fragment.shenquId == 0) {
                ShenquDetailMarshall info = this.adapter.fragment.getActivity(ShenquDisplayActivity.class).getShenquInfo();
                if (info != null) {
                    this.adapter.fragment.shenquId = info.resId.longValue();
                } else {
                    this.adapter.fragment.shenquId = this.adapter.fragment.getActivity(ShenquDisplayActivity.class).getShenquId();
                }
            }
            CoreManager2.getCore(ShenquCore.class).deleteComment(this.commentId, this.adapter.fragment.shenquId);
        }
    }
}
