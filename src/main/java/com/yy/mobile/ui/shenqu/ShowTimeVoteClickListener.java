/*
 * Click handler for a hot-list row's share area. It passes the adapter's context, the bound
 * marshall and the bound text view to ShenquShareManager.shareShenqu.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;

/**
 * 最热分享
 */
final class ShowTimeVoteClickListener implements View.OnClickListener
{

    private ShenquProtocol.ShenquDetailMarshall marshall;
    /**
     * The adapter binds the row's share count view here, not its vote count view.
     */
    private TextView voteView;
    final ShenquShowTimeAdapter adapter;

    ShowTimeVoteClickListener(ShenquShowTimeAdapter shenquShowTimeAdapter)
    {
        this.adapter = shenquShowTimeAdapter;
    }

    @Override
    public void onClick(View view)
    {
        ShenquShareManager.getInstance().shareShenqu(adapter.context, marshall, voteView);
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
