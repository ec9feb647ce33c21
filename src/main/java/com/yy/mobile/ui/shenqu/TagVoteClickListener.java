/*
 * Click handler for a tag-list row's share area. It passes the adapter's context, the bound
 * marshall and the bound text view to ShenquShareManager.shareShenqu.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;

final class TagVoteClickListener implements View.OnClickListener
{

    private ShenquProtocol.ShenquDetailMarshall marshall;
    /**
     * The adapter binds the row's share count view here, and that view's tag holds the raw share
     * count.
     */
    private TextView voteView;
    final ShenquTagAdapter adapter;

    TagVoteClickListener(ShenquTagAdapter shenquTagAdapter)
    {
        this.adapter = shenquTagAdapter;
    }

    @Override
    public void onClick(View view)
    {
        ShenquShareManager shenqushareManager = ShenquShareManager.getInstance();
        shenqushareManager.shareShenqu(adapter.context, marshall, voteView);
    }

    public void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall)
    {
        this.marshall = marshall;
    }

    public void setVoteView(TextView voteView)
    {
        this.voteView = voteView;
    }

}
