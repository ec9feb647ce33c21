/*
 * Load-more hook for a tanmu list. When more data may exist and checkNetToast() returns true, it
 * queries the next page; when no more exists, it declines and ends both indicators after 10 s.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreFactory;
import com.garvato.core.shenqu.ShenquCore;

/**
 * 弹幕的加载更多
 */
final class TanmuLoadMoreListener implements LoadDataListener
{
    final ShenquTanmuListFragment fragment;

    TanmuLoadMoreListener(ShenquTanmuListFragment tanmuListFragment)
    {
        fragment = tanmuListFragment;
    }

    @Override
    public void onLoadData()
    {
        if(fragment.checkNetToast())
        {
            // The add-comment flag is cleared here, while pull refresh sets it, and the shenqu id
            // is reread from the activity before each query.
            fragment.getActivity(ShenquDisplayActivity.class).setAddCommentSuccess(false);
            fragment.shenquId = fragment.getActivity(ShenquDisplayActivity.class).getShenquId();
            CoreFactory.getCore(ShenquCore.class).queryTanmuList(fragment.shenquId, fragment.pageNo, fragment.pageSize);
        }
    }

    @Override
    public boolean shouldLoadData()
    {
        if(fragment.noMoreData)
        {
            fragment.handler.postDelayed(new TanmuLoadDataRunnable(this), 10000L);
            return false;
        } else
        {
            return true;
        }
    }

}
